/*
 * Gives typed access to the lay_album layout, a ConstraintLayout root holding the ImageView
 * imgalbm. Both inflate overloads end in bind, which can also wrap a view that was inflated
 * elsewhere.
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

public final class LayAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgalbm;

  private LayAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgalbm) {
    this.rootView = rootView;
    this.imgalbm = imgalbm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params and the returned view is the
    // layout's own root; attaching is done separately below.
    View root = inflater.inflate(R.layout.lay_album, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayAlbumBinding bind(@NonNull View rootView) {
    // Resolve each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.imgalbm;
      ImageView imgalbm = rootView.findViewById(id);
      if (imgalbm == null) {
        break missingId;
      }

      return new LayAlbumBinding((ConstraintLayout) rootView, imgalbm);
    }
    // Reached only via break. For a missing imgalbm this gives a name like
    // ir.rallevan.dieselmall:id/imgalbm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
