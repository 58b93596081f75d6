/*
 * Binds the progrid_layout layout to the fields img and notConfirm: a ConstraintLayout holding one
 * image and one text view. Both inflate overloads funnel into bind, which must find both children
 * before the private constructor runs, so a binding never exists with either field null.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

/**
 * ConstraintLayout rootView
	 * imageView	img
	 * textView	notConfirm
 */
public final class ProgridLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * Filled from the layout id not_confirm, so the field and the id are spelled differently.
   */
  @NonNull
  public final TextView notConfirm;

  private ProgridLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull TextView notConfirm) {
    this.rootView = rootView;
    this.img = img;
    this.notConfirm = notConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. The attaching step below needs it
    // to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.progrid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgridLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      // If img was found but this lookup fails, id already holds R.id.not_confirm. The message
      // then names not_confirm, not notConfirm.
      id = R.id.not_confirm;
      TextView notConfirm = rootView.findViewById(id);
      if (notConfirm == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ProgridLayoutBinding((ConstraintLayout) rootView, img, notConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
