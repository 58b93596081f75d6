/*
 * Binds the activity_splash layout: inflate builds the tree and bind looks up its children by id,
 * in declaration order. bind hands them, together with the root cast to LinearLayout, to the
 * private constructor. Fields carry the types the code declares, so img3 is a TextView alongside
 * amatis and version.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amatis;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final TextView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final TextView version;

  private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull TextView amatis,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull TextView img3,
      @NonNull ImageView img4, @NonNull TextView version) {
    this.rootView = rootView;
    this.amatis = amatis;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with false: the tree is created detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false; attaching happens only through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Same labeled-block scheme: the first null lookup jumps past the constructor to the error
    // below, with id naming that view.
    missingId: {
      id = R.id.amatis;
      TextView amatis = rootView.findViewById(id);
      if (amatis == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      // Requested as a TextView, so the layout must declare img3 as one, or the implicit cast
      // throws ClassCastException.
      id = R.id.img3;
      TextView img3 = rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = rootView.findViewById(id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens only after all six lookups succeed.
      return new ActivitySplashBinding((LinearLayout) rootView, amatis, img1, img2, img3, img4,
          version);
    }
    // For example, if version is missing, id still holds the version id and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
