/*
 * Binds the views of the activity_pro_lists layout, under a LinearLayout root, to final fields;
 * the inflate methods build the tree and hand it to bind, which returns a binding only when every
 * looked-up view is present.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class ActivityProListsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView myRecycler;

    @NonNull
    public final SwipeRefreshLayout pullToRefresh;

    private ActivityProListsBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView myRecycler, @NonNull SwipeRefreshLayout pullToRefresh) {
        this.rootView = rootView;
        this.myRecycler = myRecycler;
        this.pullToRefresh = pullToRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent: the root is neither attached nor given layout params from a
     * parent, so the caller must place it.
     */
    @NonNull
    public static ActivityProListsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProListsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_pro_lists, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProListsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups run in field order, so when both views are missing the exception reports
        // myRecycler, the first one checked.
        missingId: {
            id = R.id.myRecycler;
            RecyclerView myRecycler = (RecyclerView) rootView.findViewById(id);
            if (myRecycler == null) {
                break missingId;
            }

            id = R.id.pullToRefresh;
            SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
            if (pullToRefresh == null) {
                break missingId;
            }

            return new ActivityProListsBinding((LinearLayout) rootView, myRecycler, pullToRefresh);
        }
        // Resolves the numeric id to its resource name for the message; id is the one set just
        // before the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
