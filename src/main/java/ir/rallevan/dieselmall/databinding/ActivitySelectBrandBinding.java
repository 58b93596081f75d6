/*
 * Binds the views of the activity_select_brand layout, whose root is a SwipeRefreshLayout, to
 * public final fields. inflate builds the tree and calls bind, which finds the buttons, the image
 * and the brand spinner by id and reuses the root as the refresh field. A binding is returned only
 * if every looked-up view exists; otherwise bind throws naming the first missing id.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jaredrummler.materialspinner.MaterialSpinner;

import ir.rallevan.dieselmall.R;

public final class ActivitySelectBrandBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnOK;

    @NonNull
    public final ImageView img;

    /**
     * Holds the same object as rootView, so setting a listener or the refreshing state through
     * refresh acts on the root itself.
     */
    @NonNull
    public final SwipeRefreshLayout refresh;

    @NonNull
    public final MaterialSpinner spinnerBrands;

    private ActivitySelectBrandBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull Button btnCancel, @NonNull Button btnOK, @NonNull ImageView img,
            @NonNull SwipeRefreshLayout refresh, @NonNull MaterialSpinner spinnerBrands) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOK = btnOK;
        this.img = img;
        this.refresh = refresh;
        this.spinnerBrands = spinnerBrands;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectBrandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectBrandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_select_brand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a SwipeRefreshLayout: it is cast twice, once for refresh and once for the
     * constructor, and any other type fails with ClassCastException.
     */
    @NonNull
    public static ActivitySelectBrandBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = (Button) rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnOK;
            Button btnOK = (Button) rootView.findViewById(id);
            if (btnOK == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = (ImageView) rootView.findViewById(id);
            if (img == null) {
                break missingId;
            }

            // The root layout itself is the refresh view.
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

            // id is not changed by the root cast above, so it still holds R.id.img until this
            // line; setting it here makes a missing spinner get reported as R.id.spinnerBrands.
            id = R.id.spinnerBrands;
            MaterialSpinner spinnerBrands = (MaterialSpinner) rootView.findViewById(id);
            if (spinnerBrands == null) {
                break missingId;
            }

            return new ActivitySelectBrandBinding((SwipeRefreshLayout) rootView, btnCancel, btnOK,
                    img, refresh, spinnerBrands);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
