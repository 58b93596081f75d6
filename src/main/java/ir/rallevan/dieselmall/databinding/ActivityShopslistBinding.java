/*
 * Holds typed references to the views of the shop list screen, whose root is a LinearLayout.
 * inflate builds the layout and passes its root to bind, which looks up four children by id in
 * order and constructs the binding only when all of them are found. Otherwise it throws an
 * exception naming the first absent id.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class ActivityShopslistBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView recyclerStores;

  /**
   * Unlike the SwipeRefreshLayout-rooted screens, here refresh is a descendant looked up by id,
   * not the root.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final EditText txtSearch;

  private ActivityShopslistBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull RecyclerView recyclerStores, @NonNull SwipeRefreshLayout refresh,
      @NonNull EditText txtSearch) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.recyclerStores = recyclerStores;
    this.refresh = refresh;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopslistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that the root itself reaches bind. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_shopslist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopslistBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the view that was not found. The return
    // is reached only when all four lookups succeed.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.recyclerStores;
      RecyclerView recyclerStores = (RecyclerView) rootView.findViewById(id);
      if (recyclerStores == null) {
        break missingId;
      }

      id = R.id.refresh;
      // Found by searching under the root, so a null here means the layout has no view with this
      // id, and bind throws.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.txt_search;
      EditText txtSearch = (EditText) rootView.findViewById(id);
      if (txtSearch == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a LinearLayout, or a
      // ClassCastException is thrown.
      return new ActivityShopslistBinding((LinearLayout) rootView, btnBack, recyclerStores, refresh,
          txtSearch);
    }
    // Resolves the failing id to its resource name so the exception identifies which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
