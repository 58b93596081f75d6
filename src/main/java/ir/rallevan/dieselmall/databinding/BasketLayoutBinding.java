/*
 * Inflates the basket_layout layout and gives typed references to its root CardView, two buttons
 * and four TextViews. Both inflate overloads end in bind, which finds each view by id and returns
 * a binding only when all six exist. The first missing view raises a NullPointerException naming
 * its resource id.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class BasketLayoutBinding implements ViewBinding {
  /**
   * getRoot returns it typed as CardView, so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnaddtoorder;

  @NonNull
  public final Button btnremtoorder;

  @NonNull
  public final TextView lblfi;

  @NonNull
  public final TextView lblname;

  @NonNull
  public final TextView lblnumber;

  @NonNull
  public final TextView lbltotal;

  private BasketLayoutBinding(@NonNull CardView rootView, @NonNull Button btnaddtoorder,
      @NonNull Button btnremtoorder, @NonNull TextView lblfi, @NonNull TextView lblname,
      @NonNull TextView lblnumber, @NonNull TextView lbltotal) {
    this.rootView = rootView;
    this.btnaddtoorder = btnaddtoorder;
    this.btnremtoorder = btnremtoorder;
    this.lblfi = lblfi;
    this.lblname = lblname;
    this.lblnumber = lblnumber;
    this.lbltotal = lbltotal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; with attachToParent true and a null parent, it throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.basket_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // id is updated before each lookup, so a break names the first absent view; e.g. if both
    // buttons and lblfi exist but lblname does not, the message names lblname, and lblnumber and
    // lbltotal are never searched.
    missingId: {
      id = R.id.btnaddtoorder;
      Button btnaddtoorder = rootView.findViewById(id);
      if (btnaddtoorder == null) {
        break missingId;
      }

      id = R.id.btnremtoorder;
      Button btnremtoorder = rootView.findViewById(id);
      if (btnremtoorder == null) {
        break missingId;
      }

      id = R.id.lblfi;
      TextView lblfi = rootView.findViewById(id);
      if (lblfi == null) {
        break missingId;
      }

      id = R.id.lblname;
      TextView lblname = rootView.findViewById(id);
      if (lblname == null) {
        break missingId;
      }

      id = R.id.lblnumber;
      TextView lblnumber = rootView.findViewById(id);
      if (lblnumber == null) {
        break missingId;
      }

      id = R.id.lbltotal;
      TextView lbltotal = rootView.findViewById(id);
      if (lbltotal == null) {
        break missingId;
      }

      // The cast assumes a CardView root; any other root type throws ClassCastException.
      return new BasketLayoutBinding((CardView) rootView, btnaddtoorder, btnremtoorder, lblfi,
          lblname, lblnumber, lbltotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
