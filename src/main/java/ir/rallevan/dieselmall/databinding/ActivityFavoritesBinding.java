/*
 * Gives typed access to the views of the activity_favorites layout: a ConstraintLayout root, a
 * RecyclerView and a SwipeRefreshLayout. Both inflate methods build the view tree and pass its
 * root to bind. bind looks up each child by ID and is the only caller of the private constructor,
 * so every public field is non-null once an instance exists.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class ActivityFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView myRecycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  private ActivityFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView myRecycler, @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.myRecycler = myRecycler;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root pick up layout params suited to
    // that parent. The attach is done by hand below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoritesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      return new ActivityFavoritesBinding((ConstraintLayout) rootView, myRecycler, refresh);
    }
    // Example: with myRecycler present and refresh absent, id still holds R.id.refresh, so the
    // message names refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
