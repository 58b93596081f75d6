/*
 * Holds typed references to the views of the activity_pro_by_cates layout, whose root is a
 * LinearLayout. Both inflate methods end in bind, and bind can also be called on a view tree the
 * caller already holds. bind looks up each view by id in a fixed order, then either returns a
 * binding whose fields are all non-null or throws naming the first id it could not find. The
 * private constructor sets every field once, so bind is the only way to get an instance.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jaredrummler.materialspinner.MaterialSpinner;

import ir.rallevan.dieselmall.R;

public final class ActivityProByCatesBinding implements ViewBinding {
    /**
     * The view given to bind, returned as is by getRoot; bind casts it to LinearLayout, so a tree
     * with another root type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final ImageView chngView;

    @NonNull
    public final RecyclerView myRecycler;

    @NonNull
    public final SwipeRefreshLayout myRefcat;

    @NonNull
    public final MaterialSpinner spinnerCat1;

    @NonNull
    public final TextView txttitle;

    private ActivityProByCatesBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton btnBack, @NonNull ImageView chngView,
            @NonNull RecyclerView myRecycler, @NonNull SwipeRefreshLayout myRefcat,
            @NonNull MaterialSpinner spinnerCat1, @NonNull TextView txttitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.chngView = chngView;
        this.myRecycler = myRecycler;
        this.myRefcat = myRefcat;
        this.spinnerCat1 = spinnerCat1;
        this.txttitle = txttitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProByCatesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates detached and adds the root to parent itself, and only when attachToParent is
     * true; passing parent still lets the inflater build the root's layout params from it. If
     * attachToParent is true, parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static ActivityProByCatesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_pro_by_cates, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProByCatesBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A break from this labeled block skips the return and reaches the throw with id still set
        // to the missing view; for example, if only myRecycler is absent, btnBack and chngView are
        // found first and the message names R.id.myRecycler.
        missingId: {
            id = R.id.btnBack;
            ImageButton btnBack = (ImageButton) rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.chngView;
            ImageView chngView = (ImageView) rootView.findViewById(id);
            if (chngView == null) {
                break missingId;
            }

            id = R.id.myRecycler;
            RecyclerView myRecycler = (RecyclerView) rootView.findViewById(id);
            if (myRecycler == null) {
                break missingId;
            }

            id = R.id.myRefcat;
            SwipeRefreshLayout myRefcat = (SwipeRefreshLayout) rootView.findViewById(id);
            if (myRefcat == null) {
                break missingId;
            }

            id = R.id.spinnerCat1;
            MaterialSpinner spinnerCat1 = (MaterialSpinner) rootView.findViewById(id);
            if (spinnerCat1 == null) {
                break missingId;
            }

            id = R.id.txttitle;
            TextView txttitle = (TextView) rootView.findViewById(id);
            if (txttitle == null) {
                break missingId;
            }

            return new ActivityProByCatesBinding((LinearLayout) rootView, btnBack, chngView,
                    myRecycler, myRefcat, spinnerCat1, txttitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
