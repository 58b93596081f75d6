/*
 * Binds feed_layout, a CardView holding an image and two text views, to typed fields. Both inflate
 * forms end in bind, which resolves the three ids in order and either builds the binding through
 * the private constructor or throws naming the first id it could not find.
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

public final class FeedLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView title;

  private FeedLayoutBinding(@NonNull CardView rootView, @NonNull ImageView img,
      @NonNull TextView location, @NonNull TextView title) {
    this.rootView = rootView;
    this.img = img;
    this.location = location;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the card detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_layout, parent, false);
    if (attachToParent) {
      // The inflater never attaches, so this is the only place the card is added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Order matters only for reporting: if img and title are both missing, only img is named.
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to CardView only after all three lookups succeed; a root of another type
      // throws a ClassCastException here.
      return new FeedLayoutBinding((CardView) rootView, img, location, title);
    }
    // getResourceName returns the package:type/entry name of the failed id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
