/*
 * Binds the lay_cat_act layout, a CardView root with the ImageView img and the TextView txtname.
 * Inflation always goes through bind, which checks img and then txtname and returns the binding
 * only if both exist.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class LayCatActBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView txtname;

  private LayCatActBinding(@NonNull CardView rootView, @NonNull ImageView img,
      @NonNull TextView txtname) {
    this.rootView = rootView;
    this.img = img;
    this.txtname = txtname;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayCatActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayCatActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, lets the root's layout attributes become layout params, while false
    // defers attaching to the addView call below.
    View root = inflater.inflate(R.layout.lay_cat_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayCatActBinding bind(@NonNull View rootView) {
    // Resolve each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // img is resolved first; if it is missing, the txtname lookup is never made and the message
      // names img.
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.txtname;
      TextView txtname = rootView.findViewById(id);
      if (txtname == null) {
        break missingId;
      }

      // The views are passed by position, so img and txtname must keep this order to match the
      // constructor.
      return new LayCatActBinding((CardView) rootView, img, txtname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
