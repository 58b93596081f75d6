/*
 * Binds the lay_basket layout, a CardView root holding thirteen required child views: eight
 * TextViews, three ImageButtons, a Switch and a LinearLayout. Inflation feeds bind, which resolves
 * every child in a fixed order. The binding is only constructed once all thirteen are found, so
 * each public field is non-null on any instance.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class LayBasketBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView ShowingPrice;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnPlus;

  @NonNull
  public final ImageButton btnRemove;

  /**
   * Typed as android.widget.Switch, so bind throws ClassCastException at the lookup if the view
   * with ID extra has another class.
   */
  @NonNull
  public final Switch extra;

  @NonNull
  public final TextView lbl1;

  @NonNull
  public final TextView lbl2;

  @NonNull
  public final TextView lblEndPrice;

  @NonNull
  public final TextView lblEnded;

  @NonNull
  public final TextView lblPrice;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView txtNumber;

  /**
   * Takes the children in the same order bind finds them. When fields are added or removed, the
   * parameter order must still match the call at the end of bind.
   */
  private LayBasketBinding(@NonNull CardView rootView, @NonNull TextView ShowingPrice,
      @NonNull ImageButton btnDelete, @NonNull ImageButton btnPlus,
      @NonNull ImageButton btnRemove, @NonNull Switch extra, @NonNull TextView lbl1,
      @NonNull TextView lbl2, @NonNull TextView lblEndPrice, @NonNull TextView lblEnded,
      @NonNull TextView lblPrice, @NonNull LinearLayout linearLayout, @NonNull TextView name,
      @NonNull TextView txtNumber) {
    this.rootView = rootView;
    this.ShowingPrice = ShowingPrice;
    this.btnDelete = btnDelete;
    this.btnPlus = btnPlus;
    this.btnRemove = btnRemove;
    this.extra = extra;
    this.lbl1 = lbl1;
    this.lbl2 = lbl2;
    this.lblEndPrice = lblEndPrice;
    this.lblEnded = lblEnded;
    this.lblPrice = lblPrice;
    this.linearLayout = linearLayout;
    this.name = name;
    this.txtNumber = txtNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayBasketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. addView below attaches instead,
    // so the method returns the inflated root rather than parent.
    View root = inflater.inflate(R.layout.lay_basket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayBasketBinding bind(@NonNull View rootView) {
    // Resolve each required view in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the same order as the fields, and the first null one stops the chain. With
    // btnPlus and name both absent, only btnPlus is reported.
    missingId: {
      id = R.id.ShowingPrice;
      TextView ShowingPrice = rootView.findViewById(id);
      if (ShowingPrice == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageButton btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      ImageButton btnPlus = rootView.findViewById(id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      ImageButton btnRemove = rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.extra;
      Switch extra = rootView.findViewById(id);
      if (extra == null) {
        break missingId;
      }

      id = R.id.lbl1;
      TextView lbl1 = rootView.findViewById(id);
      if (lbl1 == null) {
        break missingId;
      }

      id = R.id.lbl2;
      TextView lbl2 = rootView.findViewById(id);
      if (lbl2 == null) {
        break missingId;
      }

      id = R.id.lblEndPrice;
      TextView lblEndPrice = rootView.findViewById(id);
      if (lblEndPrice == null) {
        break missingId;
      }

      id = R.id.lblEnded;
      TextView lblEnded = rootView.findViewById(id);
      if (lblEnded == null) {
        break missingId;
      }

      id = R.id.lblPrice;
      TextView lblPrice = rootView.findViewById(id);
      if (lblPrice == null) {
        break missingId;
      }

      // findViewById searches the whole tree under rootView, not just its direct children, so
      // these views may sit at any depth.
      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.txtNumber;
      TextView txtNumber = rootView.findViewById(id);
      if (txtNumber == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast to CardView can still throw if
      // rootView has another class.
      return new LayBasketBinding((CardView) rootView, ShowingPrice, btnDelete, btnPlus, btnRemove,
          extra, lbl1, lbl2, lblEndPrice, lblEnded, lblPrice, linearLayout, name, txtNumber);
    }
    // id holds whichever of the thirteen IDs failed, and getResourceName turns it into
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
