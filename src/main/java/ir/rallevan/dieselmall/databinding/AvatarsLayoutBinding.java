/*
 * Inflates the avatars_layout layout and gives typed references to its root ConstraintLayout and a
 * CircleImageView inside it, exposing the root both through getRoot and as layBack. bind needs
 * only the image lookup to succeed; otherwise it throws a NullPointerException naming the missing
 * id.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.rallevan.dieselmall.R;

public final class AvatarsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView img;

  @NonNull
  public final ConstraintLayout layBack;

  private AvatarsLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView img,
      @NonNull ConstraintLayout layBack) {
    this.rootView = rootView;
    this.img = img;
    this.layBack = layBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avatars_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarsLayoutBinding bind(@NonNull View rootView) {
    // Only img is looked up, so the failure path can only report img's resource name.
    int id;
    missingId: {
      id = R.id.img;
      CircleImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      // The root layout itself is layBack.
      ConstraintLayout layBack = (ConstraintLayout) rootView;

      // rootView and layBack are the same object, already cast above, so a root that is not a
      // ConstraintLayout would have failed at that first cast.
      return new AvatarsLayoutBinding((ConstraintLayout) rootView, img, layBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
