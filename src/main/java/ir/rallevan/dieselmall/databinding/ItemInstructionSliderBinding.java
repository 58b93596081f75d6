/*
 * Binds item_instruction_slider, a RelativeLayout holding an image and two text views, to typed
 * fields. bind looks up the description and image, takes the root itself as lytParent, then looks
 * up the title, and hands them to the private constructor. A returned binding has every field set;
 * a missing id makes bind throw with that id's name.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class ItemInstructionSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  /**
   * Holds the root itself, so lytParent and getRoot return the same object.
   */
  @NonNull
  public final RelativeLayout lytParent;

  @NonNull
  public final TextView title;

  private ItemInstructionSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView description, @NonNull ImageView image, @NonNull RelativeLayout lytParent,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.lytParent = lytParent;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstructionSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the item is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstructionSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_instruction_slider, parent, false);
    if (attachToParent) {
      // The inflater never attaches, so the item joins parent only here, and only when asked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstructionSliderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The cast comes after the description and image lookups. A missing description is therefore
      // reported first, while a root of the wrong type with both views present throws a
      // ClassCastException here.
      RelativeLayout lytParent = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootView and lytParent are the same object, passed once as the root and once as a field.
      return new ItemInstructionSliderBinding((RelativeLayout) rootView, description, image,
          lytParent, title);
    }
    // id still holds the failed lookup; if title is missing, the message names R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
