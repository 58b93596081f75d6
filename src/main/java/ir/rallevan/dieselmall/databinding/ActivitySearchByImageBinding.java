/*
 * Binds the views of the activity_search_by_image layout, rooted at a LinearLayout, to public
 * final fields. inflate builds the tree and passes its own root to bind. bind checks for each view
 * in turn and returns the binding only when all of them are present; otherwise it throws naming
 * the first missing id.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class ActivitySearchByImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * btnRemove and imgMain are both plain ImageViews; they are told apart only by their ids,
     * R.id.btnRemove and R.id.imgMain.
     */
    @NonNull
    public final ImageView btnRemove;

    @NonNull
    public final ImageView imgMain;

    @NonNull
    public final RecyclerView myRecycler;

    @NonNull
    public final SwipeRefreshLayout refresh;

    @NonNull
    public final TextView txtinfo;

    private ActivitySearchByImageBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnRemove, @NonNull ImageView imgMain,
            @NonNull RecyclerView myRecycler, @NonNull SwipeRefreshLayout refresh,
            @NonNull TextView txtinfo) {
        this.rootView = rootView;
        this.btnRemove = btnRemove;
        this.imgMain = imgMain;
        this.myRecycler = myRecycler;
        this.refresh = refresh;
        this.txtinfo = txtinfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument form with no parent and no attaching.
     */
    @NonNull
    public static ActivitySearchByImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchByImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_search_by_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Must get the layout's own root, because after the cast to LinearLayout it becomes getRoot's
     * value; inflate passes root, not parent, for that reason.
     */
    @NonNull
    public static ActivitySearchByImageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Five lookups, with id reassigned before each, so when txtinfo alone is missing the four
        // views before it are found and the message names R.id.txtinfo.
        missingId: {
            id = R.id.btnRemove;
            ImageView btnRemove = (ImageView) rootView.findViewById(id);
            if (btnRemove == null) {
                break missingId;
            }

            id = R.id.imgMain;
            ImageView imgMain = (ImageView) rootView.findViewById(id);
            if (imgMain == null) {
                break missingId;
            }

            id = R.id.myRecycler;
            RecyclerView myRecycler = (RecyclerView) rootView.findViewById(id);
            if (myRecycler == null) {
                break missingId;
            }

            id = R.id.refresh;
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView.findViewById(id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.txtinfo;
            TextView txtinfo = (TextView) rootView.findViewById(id);
            if (txtinfo == null) {
                break missingId;
            }

            return new ActivitySearchByImageBinding((LinearLayout) rootView, btnRemove, imgMain,
                    myRecycler, refresh, txtinfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
