/*
 * Binds fourteen views of the activity_search layout, under a ConstraintLayout root, to public
 * final fields. Callers get an instance from inflate, which builds the tree and hands it to bind,
 * or from bind on a tree they already hold. bind checks the views one at a time in field order and
 * throws at the first that is absent, so any binding that exists has every field set. Views from
 * other libraries, the Material BottomNavigationView and the MaterialSpinner, are bound the same
 * way as platform widgets.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaredrummler.materialspinner.MaterialSpinner;

import ir.rallevan.dieselmall.R;

public final class ActivitySearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnImageSearch;

    @NonNull
    public final ImageView btnScan;

    @NonNull
    public final Button btnsh;

    /**
     * Looked up by the id lay_cat, unlike layCat1 and layCat2, whose ids already match their field
     * names.
     */
    @NonNull
    public final LinearLayout layCat;

    @NonNull
    public final LinearLayout layCat1;

    @NonNull
    public final LinearLayout layCat2;

    @NonNull
    public final BottomNavigationView mainnavigation;

    @NonNull
    public final RecyclerView myRecycler;

    @NonNull
    public final TextView notfound;

    @NonNull
    public final SwipeRefreshLayout refresh;

    @NonNull
    public final MaterialSpinner spinnerCat1;

    @NonNull
    public final MaterialSpinner spinnerCat2;

    /**
     * Typed as the platform android.widget.Switch, so the layout must declare that class or a
     * subclass under R.id.swch, or the cast in bind fails.
     */
    @NonNull
    public final Switch swch;

    /**
     * Typed as AutoCompleteTextView, which is also an EditText, so callers can read its text or
     * give it a suggestion adapter.
     */
    @NonNull
    public final AutoCompleteTextView txtsh;

    /**
     * Parameter order matches field order and the lookup order in bind; a new view needs adding in
     * all three places.
     */
    private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnImageSearch, @NonNull ImageView btnScan, @NonNull Button btnsh,
            @NonNull LinearLayout layCat, @NonNull LinearLayout layCat1,
            @NonNull LinearLayout layCat2, @NonNull BottomNavigationView mainnavigation,
            @NonNull RecyclerView myRecycler, @NonNull TextView notfound,
            @NonNull SwipeRefreshLayout refresh, @NonNull MaterialSpinner spinnerCat1,
            @NonNull MaterialSpinner spinnerCat2, @NonNull Switch swch,
            @NonNull AutoCompleteTextView txtsh) {
        this.rootView = rootView;
        this.btnImageSearch = btnImageSearch;
        this.btnScan = btnScan;
        this.btnsh = btnsh;
        this.layCat = layCat;
        this.layCat1 = layCat1;
        this.layCat2 = layCat2;
        this.mainnavigation = mainnavigation;
        this.myRecycler = myRecycler;
        this.notfound = notfound;
        this.refresh = refresh;
        this.spinnerCat1 = spinnerCat1;
        this.spinnerCat2 = spinnerCat2;
        this.swch = swch;
        this.txtsh = txtsh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, the root is added with parent.addView, which puts it after the
     * parent's existing children; parent must then be non-null.
     */
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Fourteen lookups in field order, and reaching the return means every one succeeded; for
        // example, if spinnerCat2 is missing, the eleven views before it are found, id holds
        // R.id.spinnerCat2, and swch and txtsh are never searched.
        missingId: {
            id = R.id.btnImageSearch;
            ImageView btnImageSearch = (ImageView) rootView.findViewById(id);
            if (btnImageSearch == null) {
                break missingId;
            }

            id = R.id.btnScan;
            ImageView btnScan = (ImageView) rootView.findViewById(id);
            if (btnScan == null) {
                break missingId;
            }

            id = R.id.btnsh;
            Button btnsh = (Button) rootView.findViewById(id);
            if (btnsh == null) {
                break missingId;
            }

            id = R.id.lay_cat;
            LinearLayout layCat = (LinearLayout) rootView.findViewById(id);
            if (layCat == null) {
                break missingId;
            }

            id = R.id.layCat1;
            LinearLayout layCat1 = (LinearLayout) rootView.findViewById(id);
            if (layCat1 == null) {
                break missingId;
            }

            id = R.id.layCat2;
            LinearLayout layCat2 = (LinearLayout) rootView.findViewById(id);
            if (layCat2 == null) {
                break missingId;
            }

            id = R.id.mainnavigation;
            BottomNavigationView mainnavigation = (BottomNavigationView) rootView.findViewById(id);
            if (mainnavigation == null) {
                break missingId;
            }

            id = R.id.myRecycler;
            RecyclerView myRecycler = (RecyclerView) rootView.findViewById(id);
            if (myRecycler == null) {
                break missingId;
            }

            id = R.id.notfound;
            TextView notfound = (TextView) rootView.findViewById(id);
            if (notfound == null) {
                break missingId;
            }

            id = R.id.refresh;
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView.findViewById(id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.spinnerCat1;
            MaterialSpinner spinnerCat1 = (MaterialSpinner) rootView.findViewById(id);
            if (spinnerCat1 == null) {
                break missingId;
            }

            id = R.id.spinnerCat2;
            MaterialSpinner spinnerCat2 = (MaterialSpinner) rootView.findViewById(id);
            if (spinnerCat2 == null) {
                break missingId;
            }

            id = R.id.swch;
            Switch swch = (Switch) rootView.findViewById(id);
            if (swch == null) {
                break missingId;
            }

            id = R.id.txtsh;
            AutoCompleteTextView txtsh = (AutoCompleteTextView) rootView.findViewById(id);
            if (txtsh == null) {
                break missingId;
            }

            return new ActivitySearchBinding((ConstraintLayout) rootView, btnImageSearch, btnScan,
                    btnsh, layCat, layCat1, layCat2, mainnavigation, myRecycler, notfound, refresh,
                    spinnerCat1, spinnerCat2, swch, txtsh);
        }
        // getResourceName gives the full package:type/entry form, so for the example above the
        // message ends in ir.rallevan.dieselmall:id/spinnerCat2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
