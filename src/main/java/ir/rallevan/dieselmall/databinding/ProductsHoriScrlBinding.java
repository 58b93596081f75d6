/*
 * Binds the products_hori_scrl layout to final public fields: a ConstraintLayout holding a button,
 * an image, a linear layout and five text views. Both inflate overloads end in bind. bind finds
 * the eight children in a fixed order and calls the private constructor only after all are
 * present, so each field is set exactly once and none is null. After inflating or binding once,
 * callers read the fields directly, and getRoot gives the top view to display.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

/**
 * ConstraintLayout rootView
	 * textView	MainPrice
	 * button	addtobasket
	 * imageView	img
	 * linearLayout	khat
	 * textView	name
	 * textView	off
	 * textView	pricehiden
	 * textView	priceoff
 */
public final class ProductsHoriScrlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView MainPrice;

  @NonNull
  public final Button addtobasket;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout khat;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView off;

  @NonNull
  public final TextView pricehiden;

  @NonNull
  public final TextView priceoff;

  private ProductsHoriScrlBinding(@NonNull ConstraintLayout rootView, @NonNull TextView MainPrice,
      @NonNull Button addtobasket, @NonNull ImageView img, @NonNull LinearLayout khat,
      @NonNull TextView name, @NonNull TextView off, @NonNull TextView pricehiden,
      @NonNull TextView priceoff) {
    this.rootView = rootView;
    this.MainPrice = MainPrice;
    this.addtobasket = addtobasket;
    this.img = img;
    this.khat = khat;
    this.name = name;
    this.off = off;
    this.pricehiden = pricehiden;
    this.priceoff = priceoff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, not a copy or a new lookup.
    return rootView;
  }

  @NonNull
  public static ProductsHoriScrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsHoriScrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the returned View is the layout's own root, which is what
    // bind expects to search.
    View root = inflater.inflate(R.layout.products_hori_scrl, parent, false);
    // Attaching by hand calls parent.addView, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsHoriScrlBinding bind(@NonNull View rootView) {
    int id;
    // The findViewById calls search rootView and all its descendants. The first one that returns
    // null breaks out of the block with id still holding that child's id. When all eight are
    // found, control returns from inside the block, and the throwing code after it never runs.
    missingId: {
      id = R.id.MainPrice;
      TextView MainPrice = rootView.findViewById(id);
      if (MainPrice == null) {
        break missingId;
      }

      id = R.id.addtobasket;
      Button addtobasket = rootView.findViewById(id);
      if (addtobasket == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      // khat is looked up as a LinearLayout, so a view of another type under this id fails the
      // assignment with ClassCastException rather than breaking out.
      id = R.id.khat;
      LinearLayout khat = rootView.findViewById(id);
      if (khat == null) {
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

      id = R.id.pricehiden;
      TextView pricehiden = rootView.findViewById(id);
      if (pricehiden == null) {
        break missingId;
      }

      id = R.id.priceoff;
      TextView priceoff = rootView.findViewById(id);
      if (priceoff == null) {
        break missingId;
      }

      // Even when all eight children are present, the cast throws ClassCastException if the root
      // handed to bind is not a ConstraintLayout.
      return new ProductsHoriScrlBinding((ConstraintLayout) rootView, MainPrice, addtobasket, img,
          khat, name, off, pricehiden, priceoff);
    }
    // The message uses the resource name of the first missing child, for example name if MainPrice
    // through khat were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
