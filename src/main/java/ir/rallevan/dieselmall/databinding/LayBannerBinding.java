/*
 * Provides typed views for the lay_banner layout, a CardView root wrapping the ImageView
 * imgBanner. inflate creates the view tree and passes it to bind, which checks for the image and
 * returns the binding.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class LayBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgBanner;

  private LayBannerBinding(@NonNull CardView rootView, @NonNull ImageView imgBanner) {
    this.rootView = rootView;
    this.imgBanner = imgBanner;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView that inflate created or that was passed to bind. When inflate was
    // called without attaching, callers add this view to their hierarchy themselves.
    return rootView;
  }

  @NonNull
  public static LayBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayBannerBinding bind(@NonNull View rootView) {
    // Resolve each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.imgBanner;
      ImageView imgBanner = rootView.findViewById(id);
      if (imgBanner == null) {
        break missingId;
      }

      // rootView is cast to CardView, so bind only accepts the root of a layout whose top element
      // is a CardView.
      return new LayBannerBinding((CardView) rootView, imgBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
