/*
 * Gives typed access to the views of the prolist_layout_ver resource, whose root is a
 * ConstraintLayout and which holds a CardView child, layProduct. Both inflate overloads hand the
 * inflated root to bind, and bind can be used alone on a root inflated elsewhere. bind finds 24
 * child views by id in a fixed order, including btnBuy and imgwow, and calls the private
 * constructor only when all of them exist. The fields are final and set once, so the binding
 * always points at the views it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class ProlistLayoutVerBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it, not the layProduct card
   * inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is non-null once constructed, because bind throws before it would pass a
   * missing view.
   */
  @NonNull
  public final TextView ShowingPrice;

  @NonNull
  public final Button addtobasket;

  @NonNull
  public final ImageButton btnAddTo;

  @NonNull
  public final Button btnBuy;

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
  public final ImageView imgwow;

  @NonNull
  public final LinearLayout layPlus;

  /**
   * Looked up under R.id.lay_price, whose spelling differs from the field name.
   */
  @NonNull
  public final LinearLayout layPrice;

  /**
   * Typed as CardView, so the view under R.id.layProduct must be a CardView or the lookup in bind
   * throws ClassCastException.
   */
  @NonNull
  public final CardView layProduct;

  @NonNull
  public final LinearLayout layRemove;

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
   * Private so that only bind, after checking all 24 views, can build an instance. Arguments are
   * positional and many share a type, so a swap would still compile; the order here and in bind's
   * call must match.
   */
  private ProlistLayoutVerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ShowingPrice, @NonNull Button addtobasket, @NonNull ImageButton btnAddTo,
      @NonNull Button btnBuy, @NonNull ImageButton btnPlus, @NonNull ImageButton btnRemove,
      @NonNull TextView call, @NonNull Switch extra, @NonNull ImageView img,
      @NonNull ImageView imgwow, @NonNull LinearLayout layPlus, @NonNull LinearLayout layPrice,
      @NonNull CardView layProduct, @NonNull LinearLayout layRemove,
      @NonNull TextView lblEndPrice, @NonNull TextView lblEnded, @NonNull TextView lblPrice,
      @NonNull TextView lblPriceKhat, @NonNull LinearLayout linearLayout, @NonNull TextView name,
      @NonNull TextView off, @NonNull LinearLayout priceKhat, @NonNull TextView tell,
      @NonNull TextView txtNumber) {
    this.rootView = rootView;
    this.ShowingPrice = ShowingPrice;
    this.addtobasket = addtobasket;
    this.btnAddTo = btnAddTo;
    this.btnBuy = btnBuy;
    this.btnPlus = btnPlus;
    this.btnRemove = btnRemove;
    this.call = call;
    this.extra = extra;
    this.img = img;
    this.imgwow = imgwow;
    this.layPlus = layPlus;
    this.layPrice = layPrice;
    this.layProduct = layProduct;
    this.layRemove = layRemove;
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
   * Narrows ViewBinding.getRoot to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProlistLayoutVerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout attributes that need a parent are dropped and the
    // root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProlistLayoutVerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root instead of parent; a
    // non-null parent still provides the root's layout parameters.
    View root = inflater.inflate(R.layout.prolist_layout_ver, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProlistLayoutVerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Worked case: if the layout has no imgwow view, the nine lookups before it succeed, id
    // becomes R.id.imgwow, the lookup returns null, and the break leaves the block with that id.
    missingId: {
      id = R.id.ShowingPrice;
      // findViewById searches rootView and then its descendants and returns the first view with
      // the id; the assignment casts it to the declared type, so a view of another class throws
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

      id = R.id.btnBuy;
      Button btnBuy = rootView.findViewById(id);
      if (btnBuy == null) {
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

      id = R.id.imgwow;
      ImageView imgwow = rootView.findViewById(id);
      if (imgwow == null) {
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

      id = R.id.layProduct;
      CardView layProduct = rootView.findViewById(id);
      if (layProduct == null) {
        break missingId;
      }

      id = R.id.layRemove;
      LinearLayout layRemove = rootView.findViewById(id);
      if (layRemove == null) {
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

      // Reached only when all 24 lookups return views; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ProlistLayoutVerBinding((ConstraintLayout) rootView, ShowingPrice, addtobasket,
          btnAddTo, btnBuy, btnPlus, btnRemove, call, extra, img, imgwow, layPlus, layPrice,
          layProduct, layRemove, lblEndPrice, lblEnded, lblPrice, lblPriceKhat, linearLayout, name,
          off, priceKhat, tell, txtNumber);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, keeping bind's NonNull result true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
