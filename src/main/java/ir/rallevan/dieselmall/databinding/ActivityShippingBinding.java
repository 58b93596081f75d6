/*
 * Exposes the shipping screen's list and its pull-to-refresh container as typed fields. inflate
 * builds R.layout.activity_shipping and passes the root to bind, which finds both views by id
 * before constructing the binding, or throws an exception naming the first one that is absent.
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

public final class ActivityShippingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView myrecycler;

  /**
   * A descendant of the root found by id, not the root itself as in the bindings whose root is a
   * SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  private ActivityShippingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView myrecycler, @NonNull SwipeRefreshLayout pullToRefresh) {
    this.rootView = rootView;
    this.myrecycler = myrecycler;
    this.pullToRefresh = pullToRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShippingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so that bind receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_shipping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShippingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.myrecycler;
      RecyclerView myrecycler = rootView.findViewById(id);
      if (myrecycler == null) {
        break missingId;
      }

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = rootView.findViewById(id);
      if (pullToRefresh == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityShippingBinding((LinearLayout) rootView, myrecycler, pullToRefresh);
    }
    // If both views are absent, only myrecycler is named, since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
