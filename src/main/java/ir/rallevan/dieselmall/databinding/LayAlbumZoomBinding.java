/*
 * Binds the lay_album_zoom layout, exposing the ConstraintLayout bac and the ImageView
 * myZoomageView inside a ConstraintLayout root. Inflation and binding follow one path: inflate,
 * optionally attach, then bind resolves both children before building the object.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class LayAlbumZoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bac;

  @NonNull
  public final ImageView myZoomageView;

  private LayAlbumZoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bac, @NonNull ImageView myZoomageView) {
    this.rootView = rootView;
    this.bac = bac;
    this.myZoomageView = myZoomageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayAlbumZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayAlbumZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_album_zoom, parent, false);
    // Passing true with a null parent would call addView on null, so callers that pass true must
    // supply the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayAlbumZoomBinding bind(@NonNull View rootView) {
    // Resolve each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // bac is looked up first, so if both views are absent the exception names bac, not
      // myZoomageView.
      id = R.id.bac;
      ConstraintLayout bac = rootView.findViewById(id);
      if (bac == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so the error path below always reports the view that
      // just failed.
      id = R.id.myZoomageView;
      ImageView myZoomageView = rootView.findViewById(id);
      if (myZoomageView == null) {
        break missingId;
      }

      return new LayAlbumZoomBinding((ConstraintLayout) rootView, bac, myZoomageView);
    }
    // Builds a message such as Missing required view with ID:
    // ir.rallevan.dieselmall:id/myZoomageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
