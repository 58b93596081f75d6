/*
 * Wraps the views of the category-selection screen's layout in typed, final fields so callers
 * reach them without repeated lookups. An instance comes either from inflate, which builds the
 * tree from R.layout.activity_select_cat and hands its root to bind, or from calling bind on a
 * tree that already exists. bind fetches each child by id, throws at the first one that is absent,
 * and passes all of them to the private constructor, so every field is set once and is non-null.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jaredrummler.materialspinner.MaterialSpinner;

import ir.rallevan.dieselmall.R;

public final class ActivitySelectCatBinding implements ViewBinding {
  /**
   * Same object as refresh, because bind uses the root itself as the refresh layout rather than
   * looking one up.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final LinearLayout layCat;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final MaterialSpinner spinnerCat1;

  @NonNull
  public final MaterialSpinner spinnerCat2;

  @NonNull
  public final MaterialSpinner spinnerCatMore;

  private ActivitySelectCatBinding(@NonNull SwipeRefreshLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnCancel, @NonNull Button btnOK, @NonNull LinearLayout layCat,
      @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout refresh,
      @NonNull MaterialSpinner spinnerCat1, @NonNull MaterialSpinner spinnerCat2,
      @NonNull MaterialSpinner spinnerCatMore) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.layCat = layCat;
    this.recycler = recycler;
    this.refresh = refresh;
    this.spinnerCat1 = spinnerCat1;
    this.spinnerCat2 = spinnerCat2;
    this.spinnerCatMore = spinnerCatMore;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept false here and done by hand below, because with true the inflater would
    // return the parent instead of the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_select_cat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCatBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.btnAdd;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOK;
      Button btnOK = rootView.findViewById(id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.lay_cat;
      LinearLayout layCat = rootView.findViewById(id);
      if (layCat == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // This view is not found by id but by casting the root, so the layout's outermost element
      // must be a SwipeRefreshLayout or a ClassCastException is thrown here.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.spinnerCat1;
      MaterialSpinner spinnerCat1 = rootView.findViewById(id);
      if (spinnerCat1 == null) {
        break missingId;
      }

      id = R.id.spinnerCat2;
      MaterialSpinner spinnerCat2 = rootView.findViewById(id);
      if (spinnerCat2 == null) {
        break missingId;
      }

      id = R.id.spinnerCatMore;
      MaterialSpinner spinnerCatMore = rootView.findViewById(id);
      if (spinnerCatMore == null) {
        break missingId;
      }

      return new ActivitySelectCatBinding((SwipeRefreshLayout) rootView, btnAdd, btnCancel, btnOK,
          layCat, recycler, refresh, spinnerCat1, spinnerCat2, spinnerCatMore);
    }
    // Reached only through a break, with id holding the first absent view; getResourceName turns
    // it into a package:type/entry name so the message is readable, and any later missing views go
    // unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
