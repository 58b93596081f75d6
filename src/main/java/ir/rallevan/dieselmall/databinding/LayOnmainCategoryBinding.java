/*
 * Binds the lay_onmain_category layout, a LinearLayout root with two nested LinearLayouts (back
 * and back1), a CircleImageView img and a TextView name. bind resolves them in that order and only
 * then constructs the binding. Both inflate overloads route through bind.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.rallevan.dieselmall.R;

public final class LayOnmainCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout back1;

  /**
   * Typed as CircleImageView from the de.hdodenhof library, so the view with ID img must be of
   * that class or bind throws ClassCastException at the lookup.
   */
  @NonNull
  public final CircleImageView img;

  @NonNull
  public final TextView name;

  private LayOnmainCategoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull LinearLayout back1, @NonNull CircleImageView img, @NonNull TextView name) {
    this.rootView = rootView;
    this.back = back;
    this.back1 = back1;
    this.img = img;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayOnmainCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The overload without a parent leaves the root without parent-derived layout params, so the
    // container it is later added to supplies default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayOnmainCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_onmain_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayOnmainCategoryBinding bind(@NonNull View rootView) {
    // Resolve each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // back and back1 are separate lookups, both searched below the root; neither is taken from
      // rootView by cast.
      id = R.id.back;
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back1;
      LinearLayout back1 = rootView.findViewById(id);
      if (back1 == null) {
        break missingId;
      }

      id = R.id.img;
      CircleImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and the arguments must follow the constructor's
      // order of back, back1, img, name.
      return new LayOnmainCategoryBinding((LinearLayout) rootView, back, back1, img, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
