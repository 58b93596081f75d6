/*
 * Binds the views of the activity_add_to_basket layout to typed, non-null fields, so callers reach
 * each view without repeating lookups. An instance comes either from inflate, which inflates the
 * layout and then hands the root to bind, or from bind called directly on a tree that is already
 * inflated. bind looks up twenty-two child IDs in a fixed order and builds the object only when
 * every one is found. Otherwise it throws, naming the first ID it could not find. Every field is
 * final and set once by the private constructor, so an instance always refers to one view tree.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class ActivityAddToBasketBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind requires it to be a CardView. It is private and exposed through
   * getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView MainPrice;

  @NonNull
  public final Button btnAddtoadad;

  @NonNull
  public final Button btnAddtobox;

  @NonNull
  public final Button btnKamtoadad;

  @NonNull
  public final Button btnKamtobox;

  @NonNull
  public final Button btnaddtoorder;

  @NonNull
  public final Button btnno;

  @NonNull
  public final Button btnremtoorder;

  @NonNull
  public final Button btnyes;

  @NonNull
  public final LinearLayout khat;

  @NonNull
  public final LinearLayout laybox;

  @NonNull
  public final TextView lblname;

  @NonNull
  public final TextView lblstack;

  @NonNull
  public final LinearLayout mainLay;

  @NonNull
  public final TextView offPrice;

  @NonNull
  public final TextView pricehiden;

  @NonNull
  public final EditText txtAdad;

  @NonNull
  public final EditText txtBox;

  @NonNull
  public final EditText txtnumber;

  @NonNull
  public final TextView txttot;

  @NonNull
  public final TextView txtunit;

  @NonNull
  public final TextView unit;

  /**
   * Private, so instances are created only by bind, after every lookup has returned a non-null
   * view. The arguments map one-to-one onto the fields in the same order.
   */
  private ActivityAddToBasketBinding(@NonNull CardView rootView, @NonNull TextView MainPrice,
      @NonNull Button btnAddtoadad, @NonNull Button btnAddtobox, @NonNull Button btnKamtoadad,
      @NonNull Button btnKamtobox, @NonNull Button btnaddtoorder, @NonNull Button btnno,
      @NonNull Button btnremtoorder, @NonNull Button btnyes, @NonNull LinearLayout khat,
      @NonNull LinearLayout laybox, @NonNull TextView lblname, @NonNull TextView lblstack,
      @NonNull LinearLayout mainLay, @NonNull TextView offPrice, @NonNull TextView pricehiden,
      @NonNull EditText txtAdad, @NonNull EditText txtBox, @NonNull EditText txtnumber,
      @NonNull TextView txttot, @NonNull TextView txtunit, @NonNull TextView unit) {
    this.rootView = rootView;
    this.MainPrice = MainPrice;
    this.btnAddtoadad = btnAddtoadad;
    this.btnAddtobox = btnAddtobox;
    this.btnKamtoadad = btnKamtoadad;
    this.btnKamtobox = btnKamtobox;
    this.btnaddtoorder = btnaddtoorder;
    this.btnno = btnno;
    this.btnremtoorder = btnremtoorder;
    this.btnyes = btnyes;
    this.khat = khat;
    this.laybox = laybox;
    this.lblname = lblname;
    this.lblstack = lblstack;
    this.mainLay = mainLay;
    this.offPrice = offPrice;
    this.pricehiden = pricehiden;
    this.txtAdad = txtAdad;
    this.txtBox = txtBox;
    this.txtnumber = txtnumber;
    this.txttot = txttot;
    this.txtunit = txtunit;
    this.unit = unit;
  }

  /**
   * Returns the exact view object that was passed to bind, typed as CardView, for use as the
   * on-screen content.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Form with no parent. The root is inflated without parent layout params and is left detached.
   */
  @NonNull
  public static ActivityAddToBasketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddToBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false. parent only supplies layout params here, and the
    // call returns the layout's own root. With true it would return parent instead, and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.activity_add_to_basket, parent, false);
    // The attach is done by hand so bind still receives the inflated root. When attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddToBasketBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // Every failed lookup breaks out of this block. Passing all checks reaches the return, so the
    // code after the block runs only when a view is missing.
    missingId: {
      id = R.id.MainPrice;
      // findViewById searches rootView and its descendants. The assignment casts the result, so a
      // view with this ID but a different class throws ClassCastException instead of being
      // reported as missing.
      TextView MainPrice = rootView.findViewById(id);
      if (MainPrice == null) {
        break missingId;
      }

      id = R.id.btn_addtoadad;
      Button btnAddtoadad = rootView.findViewById(id);
      if (btnAddtoadad == null) {
        break missingId;
      }

      id = R.id.btn_addtobox;
      Button btnAddtobox = rootView.findViewById(id);
      if (btnAddtobox == null) {
        break missingId;
      }

      id = R.id.btn_kamtoadad;
      Button btnKamtoadad = rootView.findViewById(id);
      if (btnKamtoadad == null) {
        break missingId;
      }

      id = R.id.btn_kamtobox;
      Button btnKamtobox = rootView.findViewById(id);
      if (btnKamtobox == null) {
        break missingId;
      }

      id = R.id.btnaddtoorder;
      Button btnaddtoorder = rootView.findViewById(id);
      if (btnaddtoorder == null) {
        break missingId;
      }

      id = R.id.btnno;
      Button btnno = rootView.findViewById(id);
      if (btnno == null) {
        break missingId;
      }

      id = R.id.btnremtoorder;
      Button btnremtoorder = rootView.findViewById(id);
      if (btnremtoorder == null) {
        break missingId;
      }

      // Lookups run in declaration order and the first miss is the one reported. If btnyes were
      // absent, the eight lookups above succeed, id stays R.id.btnyes, and the thirteen lookups
      // below are never made.
      id = R.id.btnyes;
      Button btnyes = rootView.findViewById(id);
      if (btnyes == null) {
        break missingId;
      }

      id = R.id.khat;
      LinearLayout khat = rootView.findViewById(id);
      if (khat == null) {
        break missingId;
      }

      id = R.id.laybox;
      LinearLayout laybox = rootView.findViewById(id);
      if (laybox == null) {
        break missingId;
      }

      id = R.id.lblname;
      TextView lblname = rootView.findViewById(id);
      if (lblname == null) {
        break missingId;
      }

      id = R.id.lblstack;
      TextView lblstack = rootView.findViewById(id);
      if (lblstack == null) {
        break missingId;
      }

      id = R.id.mainLay;
      LinearLayout mainLay = rootView.findViewById(id);
      if (mainLay == null) {
        break missingId;
      }

      id = R.id.offPrice;
      TextView offPrice = rootView.findViewById(id);
      if (offPrice == null) {
        break missingId;
      }

      id = R.id.pricehiden;
      TextView pricehiden = rootView.findViewById(id);
      if (pricehiden == null) {
        break missingId;
      }

      id = R.id.txt_adad;
      EditText txtAdad = rootView.findViewById(id);
      if (txtAdad == null) {
        break missingId;
      }

      id = R.id.txt_box;
      EditText txtBox = rootView.findViewById(id);
      if (txtBox == null) {
        break missingId;
      }

      id = R.id.txtnumber;
      EditText txtnumber = rootView.findViewById(id);
      if (txtnumber == null) {
        break missingId;
      }

      id = R.id.txttot;
      TextView txttot = rootView.findViewById(id);
      if (txttot == null) {
        break missingId;
      }

      id = R.id.txtunit;
      TextView txtunit = rootView.findViewById(id);
      if (txtunit == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = rootView.findViewById(id);
      if (unit == null) {
        break missingId;
      }

      // The layout root must be a CardView. Any other root type throws ClassCastException here,
      // and this happens only after all twenty-two lookups have passed.
      return new ActivityAddToBasketBinding((CardView) rootView, MainPrice, btnAddtoadad,
          btnAddtobox, btnKamtoadad, btnKamtobox, btnaddtoorder, btnno, btnremtoorder, btnyes, khat,
          laybox, lblname, lblstack, mainLay, offPrice, pricehiden, txtAdad, txtBox, txtnumber,
          txttot, txtunit, unit);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a layout without one of these views fails when it is bound, not
    // later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
