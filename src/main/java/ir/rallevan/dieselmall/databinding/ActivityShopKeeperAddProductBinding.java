/*
 * Binds the shopkeeper's add-product form, which holds buttons, two image views, three radio
 * buttons, three selection labels and five text inputs. inflate builds
 * R.layout.activity_shop_keeper_add_product and passes its root to bind. bind looks up each child
 * by id in declaration order, uses the root itself as the refresh layout, and calls the private
 * constructor only after every lookup succeeds. Any absent child stops binding with an exception
 * that names its resource.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class ActivityShopKeeperAddProductBinding implements ViewBinding {
  /**
   * Shared with refresh, because bind passes the same cast root to both constructor parameters.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Button btnOK;

  /**
   * Declared as ImageView although it is named like a button; the layout's view with this id must
   * be an ImageView or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final ImageView imgMain;

  /**
   * Each of the three radio buttons is looked up and stored on its own; bind exposes no group
   * object for them.
   */
  @NonNull
  public final RadioButton radioStackMojud;

  @NonNull
  public final RadioButton radioStackNaMojud;

  @NonNull
  public final RadioButton radioStackNoTolid;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView txtSelectBrand;

  @NonNull
  public final TextView txtSelectCat;

  @NonNull
  public final TextView txtSelectColor;

  /**
   * The five EditText fields are held as views only; nothing here reads or validates their text.
   */
  @NonNull
  public final EditText txtdesc;

  @NonNull
  public final EditText txtguar;

  @NonNull
  public final EditText txtname;

  @NonNull
  public final EditText txtprice;

  @NonNull
  public final EditText txtstack;

  private ActivityShopKeeperAddProductBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Button btnOK, @NonNull ImageView btnRemove, @NonNull ImageView imgMain,
      @NonNull RadioButton radioStackMojud, @NonNull RadioButton radioStackNaMojud,
      @NonNull RadioButton radioStackNoTolid, @NonNull SwipeRefreshLayout refresh,
      @NonNull TextView txtSelectBrand, @NonNull TextView txtSelectCat,
      @NonNull TextView txtSelectColor, @NonNull EditText txtdesc, @NonNull EditText txtguar,
      @NonNull EditText txtname, @NonNull EditText txtprice, @NonNull EditText txtstack) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.btnRemove = btnRemove;
    this.imgMain = imgMain;
    this.radioStackMojud = radioStackMojud;
    this.radioStackNaMojud = radioStackNaMojud;
    this.radioStackNoTolid = radioStackNoTolid;
    this.refresh = refresh;
    this.txtSelectBrand = txtSelectBrand;
    this.txtSelectCat = txtSelectCat;
    this.txtSelectColor = txtSelectColor;
    this.txtdesc = txtdesc;
    this.txtguar = txtguar;
    this.txtname = txtname;
    this.txtprice = txtprice;
    this.txtstack = txtstack;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root gets no container layout parameters and is
   * not attached.
   */
  @NonNull
  public static ActivityShopKeeperAddProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopKeeperAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so the inflater returns the new root; when attachToParent is set,
    // the root is added afterwards with the parameters built from parent.
    View root = inflater.inflate(R.layout.activity_shop_keeper_add_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopKeeperAddProductBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.btnOK;
      Button btnOK = rootView.findViewById(id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      ImageView btnRemove = rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.imgMain;
      ImageView imgMain = rootView.findViewById(id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.radioStackMojud;
      RadioButton radioStackMojud = rootView.findViewById(id);
      if (radioStackMojud == null) {
        break missingId;
      }

      id = R.id.radioStackNaMojud;
      RadioButton radioStackNaMojud = rootView.findViewById(id);
      if (radioStackNaMojud == null) {
        break missingId;
      }

      id = R.id.radioStackNoTolid;
      RadioButton radioStackNoTolid = rootView.findViewById(id);
      if (radioStackNoTolid == null) {
        break missingId;
      }

      // No lookup here: the root is cast, so it must be a SwipeRefreshLayout, and refresh is the
      // very object stored as rootView.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.txtSelectBrand;
      TextView txtSelectBrand = rootView.findViewById(id);
      if (txtSelectBrand == null) {
        break missingId;
      }

      id = R.id.txtSelectCat;
      TextView txtSelectCat = rootView.findViewById(id);
      if (txtSelectCat == null) {
        break missingId;
      }

      id = R.id.txtSelectColor;
      TextView txtSelectColor = rootView.findViewById(id);
      if (txtSelectColor == null) {
        break missingId;
      }

      id = R.id.txtdesc;
      EditText txtdesc = rootView.findViewById(id);
      if (txtdesc == null) {
        break missingId;
      }

      id = R.id.txtguar;
      EditText txtguar = rootView.findViewById(id);
      if (txtguar == null) {
        break missingId;
      }

      id = R.id.txtname;
      EditText txtname = rootView.findViewById(id);
      if (txtname == null) {
        break missingId;
      }

      id = R.id.txtprice;
      EditText txtprice = rootView.findViewById(id);
      if (txtprice == null) {
        break missingId;
      }

      id = R.id.txtstack;
      EditText txtstack = rootView.findViewById(id);
      if (txtstack == null) {
        break missingId;
      }

      // Sixteen arguments, many of them of one type, so the order must match the constructor
      // exactly, since swapping two EditTexts or TextViews would still compile.
      return new ActivityShopKeeperAddProductBinding((SwipeRefreshLayout) rootView, btnOK, btnRemove,
          imgMain, radioStackMojud, radioStackNaMojud, radioStackNoTolid, refresh, txtSelectBrand,
          txtSelectCat, txtSelectColor, txtdesc, txtguar, txtname, txtprice, txtstack);
    }
    // id is the last value assigned before the break, which is the first absent view in lookup
    // order from btnOK through txtstack; getResourceName renders it as package:type/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
