/*
 * Binds the lay_kopons layout, a CardView root containing five TextViews, including btnCopy, which
 * is typed as TextView rather than as a button. inflate and bind share one path, and bind resolves
 * the views in field order, giving up at the first missing one.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class LayKoponsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as TextView, so callers get only TextView methods here even if the layout uses a
   * subclass.
   */
  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView txtExpire;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtKopon;

  @NonNull
  public final TextView txtUses;

  private LayKoponsBinding(@NonNull CardView rootView, @NonNull TextView btnCopy,
      @NonNull TextView txtExpire, @NonNull TextView txtInfo, @NonNull TextView txtKopon,
      @NonNull TextView txtUses) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.txtExpire = txtExpire;
    this.txtInfo = txtInfo;
    this.txtKopon = txtKopon;
    this.txtUses = txtUses;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayKoponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayKoponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No view is added to parent here; with attachToParent false the caller must add getRoot()
    // itself.
    View root = inflater.inflate(R.layout.lay_kopons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayKoponsBinding bind(@NonNull View rootView) {
    // Resolve each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The IDs use underscores, as in R.id.btn_copy, while the fields drop them in camel case, so
      // a field name is not its resource name.
      id = R.id.btn_copy;
      TextView btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.txt_expire;
      TextView txtExpire = rootView.findViewById(id);
      if (txtExpire == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = rootView.findViewById(id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txt_kopon;
      TextView txtKopon = rootView.findViewById(id);
      if (txtKopon == null) {
        break missingId;
      }

      id = R.id.txt_uses;
      TextView txtUses = rootView.findViewById(id);
      if (txtUses == null) {
        break missingId;
      }

      // All five lookups have passed at this point, so the binding holds only non-null views.
      return new LayKoponsBinding((CardView) rootView, btnCopy, txtExpire, txtInfo, txtKopon,
          txtUses);
    }
    // Underscored IDs appear as written, for example ir.rallevan.dieselmall:id/txt_expire when
    // that lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
