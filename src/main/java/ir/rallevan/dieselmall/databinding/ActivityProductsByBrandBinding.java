/*
 * Binds the views of the activity_products_by_brand layout, rooted at a ConstraintLayout, to
 * public final fields. inflate builds the tree, optionally adds it to a parent, and passes it to
 * bind. bind finds each view by id and either builds the binding or throws naming the first id not
 * found.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.rallevan.dieselmall.R;

public final class ActivityProductsByBrandBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type is the concrete
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bind casts the found view to CircleImageView, so if the layout declares a plain ImageView
     * under this id, bind fails with ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final CircleImageView img;

    @NonNull
    public final ImageView info;

    @NonNull
    public final RecyclerView myRecycler;

    @NonNull
    public final TextView name;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final SwipeRefreshLayout refresh;

    /**
     * Takes views that bind has already checked are non-null; nothing else can call it.
     */
    private ActivityProductsByBrandBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleImageView img, @NonNull ImageView info, @NonNull RecyclerView myRecycler,
            @NonNull TextView name, @NonNull ProgressBar progress,
            @NonNull SwipeRefreshLayout refresh) {
        this.rootView = rootView;
        this.img = img;
        this.info = info;
        this.myRecycler = myRecycler;
        this.name = name;
        this.progress = progress;
        this.refresh = refresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProductsByBrandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false and then calling addView gives the same tree as attaching
     * directly, but lets bind always receive the layout's own root instead of the parent.
     */
    @NonNull
    public static ActivityProductsByBrandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_products_by_brand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProductsByBrandBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Six lookups in field order, and the first null ends the block, so later views are not
        // searched; for example, a missing name view means img, info and myRecycler were found,
        // while progress and refresh were never looked up.
        missingId: {
            id = R.id.img;
            CircleImageView img = (CircleImageView) rootView.findViewById(id);
            if (img == null) {
                break missingId;
            }

            id = R.id.info;
            ImageView info = (ImageView) rootView.findViewById(id);
            if (info == null) {
                break missingId;
            }

            id = R.id.myRecycler;
            RecyclerView myRecycler = (RecyclerView) rootView.findViewById(id);
            if (myRecycler == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = (ProgressBar) rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.refresh;
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView.findViewById(id);
            if (refresh == null) {
                break missingId;
            }

            return new ActivityProductsByBrandBinding((ConstraintLayout) rootView, img, info,
                    myRecycler, name, progress, refresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
