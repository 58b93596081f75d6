/*
 * Gives typed access to the views of the prolist_layout_card resource, whose root is a CardView
 * and whose ids match the 22 looked up for prolist_layout. Each inflate overload passes its result
 * to bind, and bind can also be called directly on a root inflated elsewhere. bind resolves every
 * child view by id in a fixed order and only then calls the private constructor, so a binding
 * never holds a missing view. All fields are final, so a binding stays tied to the views it was
 * built from.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class ProlistLayoutCardBinding implements ViewBinding {
  /**
   * Holds the root that bind was given; getRoot returns it as a CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Like every public field here, set once by the constructor and non-null, since bind throws
   * before construction if any lookup fails.
   */
  @NonNull
  public final TextView ShowingPrice;

  @NonNull
  public final Button addtobasket;

  @NonNull
  public final ImageButton btnAddTo;

  @NonNull
  public final ImageButton btnPlus;

  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final TextView call;

  @NonNull
  public final Switch extra;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout layPlus;

  /**
   * Resolved from R.id.lay_price, the one id whose spelling differs from its field.
   */
  @NonNull
  public final LinearLayout layPrice;

  @NonNull
  public final LinearLayout layRemove;

  @NonNull
  public final LinearLayout laykhorder;

  @NonNull
  public final TextView lblEndPrice;

  @NonNull
  public final TextView lblEnded;

  @NonNull
  public final TextView lblPrice;

  @NonNull
  public final TextView lblPriceKhat;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView off;

  @NonNull
  public final LinearLayout priceKhat;

  @NonNull
  public final TextView tell;

  @NonNull
  public final TextView txtNumber;

  /**
   * Only bind calls this, after checking each view, so no argument is null. Arguments are
   * positional and many share a type, so the order here and in bind's call must stay the same.
   */
  private ProlistLayoutCardBinding(@NonNull CardView rootView, @NonNull TextView ShowingPrice,
      @NonNull Button addtobasket, @NonNull ImageButton btnAddTo, @NonNull ImageButton btnPlus,
      @NonNull ImageButton btnRemove, @NonNull TextView call, @NonNull Switch extra,
      @NonNull ImageView img, @NonNull LinearLayout layPlus, @NonNull LinearLayout layPrice,
      @NonNull LinearLayout layRemove, @NonNull LinearLayout laykhorder,
      @NonNull TextView lblEndPrice, @NonNull TextView lblEnded, @NonNull TextView lblPrice,
      @NonNull TextView lblPriceKhat, @NonNull LinearLayout linearLayout, @NonNull TextView name,
      @NonNull TextView off, @NonNull LinearLayout priceKhat, @NonNull TextView tell,
      @NonNull TextView txtNumber) {
    this.rootView = rootView;
    this.ShowingPrice = ShowingPrice;
    this.addtobasket = addtobasket;
    this.btnAddTo = btnAddTo;
    this.btnPlus = btnPlus;
    this.btnRemove = btnRemove;
    this.call = call;
    this.extra = extra;
    this.img = img;
    this.layPlus = layPlus;
    this.layPrice = layPrice;
    this.layRemove = layRemove;
    this.laykhorder = laykhorder;
    this.lblEndPrice = lblEndPrice;
    this.lblEnded = lblEnded;
    this.lblPrice = lblPrice;
    this.lblPriceKhat = lblPriceKhat;
    this.linearLayout = linearLayout;
    this.name = name;
    this.off = off;
    this.priceKhat = priceKhat;
    this.tell = tell;
    this.txtNumber = txtNumber;
  }

  /**
   * Returns the root as a CardView, narrowing the View type declared by ViewBinding.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProlistLayoutCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProlistLayoutCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate makes it return the inflated root rather than parent, which bind
    // needs; a non-null parent still sets the root's layout parameters.
    View root = inflater.inflate(R.layout.prolist_layout_card, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProlistLayoutCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Worked case: if the layout lacks tell, the first 20 lookups succeed, id becomes R.id.tell,
    // the lookup yields null, and the break leaves the block with that id for the message below.
    missingId: {
      id = R.id.ShowingPrice;
      // findViewById checks rootView and then its subtree and returns the first view carrying the
      // id; the assignment casts it to the declared type, so a view of another class here throws
      // ClassCastException.
      TextView ShowingPrice = rootView.findViewById(id);
      if (ShowingPrice == null) {
        break missingId;
      }

      id = R.id.addtobasket;
      Button addtobasket = rootView.findViewById(id);
      if (addtobasket == null) {
        break missingId;
      }

      id = R.id.btnAddTo;
      ImageButton btnAddTo = rootView.findViewById(id);
      if (btnAddTo == null) {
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

      id = R.id.call;
      TextView call = rootView.findViewById(id);
      if (call == null) {
        break missingId;
      }

      id = R.id.extra;
      Switch extra = rootView.findViewById(id);
      if (extra == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layPlus;
      LinearLayout layPlus = rootView.findViewById(id);
      if (layPlus == null) {
        break missingId;
      }

      id = R.id.lay_price;
      LinearLayout layPrice = rootView.findViewById(id);
      if (layPrice == null) {
        break missingId;
      }

      id = R.id.layRemove;
      LinearLayout layRemove = rootView.findViewById(id);
      if (layRemove == null) {
        break missingId;
      }

      id = R.id.laykhorder;
      LinearLayout laykhorder = rootView.findViewById(id);
      if (laykhorder == null) {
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

      id = R.id.lblPriceKhat;
      TextView lblPriceKhat = rootView.findViewById(id);
      if (lblPriceKhat == null) {
        break missingId;
      }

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

      id = R.id.off;
      TextView off = rootView.findViewById(id);
      if (off == null) {
        break missingId;
      }

      id = R.id.priceKhat;
      LinearLayout priceKhat = rootView.findViewById(id);
      if (priceKhat == null) {
        break missingId;
      }

      id = R.id.tell;
      TextView tell = rootView.findViewById(id);
      if (tell == null) {
        break missingId;
      }

      id = R.id.txtNumber;
      TextView txtNumber = rootView.findViewById(id);
      if (txtNumber == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeed; the CardView cast throws ClassCastException for
      // a root of any other type.
      return new ProlistLayoutCardBinding((CardView) rootView, ShowingPrice, addtobasket, btnAddTo,
          btnPlus, btnRemove, call, extra, img, layPlus, layPrice, layRemove, laykhorder,
          lblEndPrice, lblEnded, lblPrice, lblPriceKhat, linearLayout, name, off, priceKhat, tell,
          txtNumber);
    }
    // Only reached after a break; getResourceName maps the numeric id to its package:type/entry
    // name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, keeping bind's NonNull result true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
