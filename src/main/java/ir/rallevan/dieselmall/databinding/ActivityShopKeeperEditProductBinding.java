/*
 * Holds typed references to the views of the product edit screen, whose root is a
 * SwipeRefreshLayout that doubles as the refresh field. The inflate methods build the layout and
 * hand its root to bind, or a caller may pass an inflated root to bind directly. bind looks up
 * fifteen children by id in a fixed order, takes refresh from the root itself, and constructs the
 * binding only when every lookup succeeds. Otherwise it throws an exception naming the first id it
 * could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class ActivityShopKeeperEditProductBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot. It is the same object as the public refresh field.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView btnEditImage;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final RadioButton radioStackMojud;

  @NonNull
  public final RadioButton radioStackNaMojud;

  @NonNull
  public final RadioButton radioStackNoTolid;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Not looked up by id: bind assigns the cast root here, so refresh and getRoot() return one and
   * the same view.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView txtSelectBrand;

  @NonNull
  public final TextView txtSelectCat;

  @NonNull
  public final TextView txtSelectColor;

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

  /**
   * Only bind calls this, after each view argument has been checked for null.
   */
  private ActivityShopKeeperEditProductBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView btnEditImage, @NonNull Button btnOK, @NonNull ImageView imgMain,
      @NonNull RadioButton radioStackMojud, @NonNull RadioButton radioStackNaMojud,
      @NonNull RadioButton radioStackNoTolid, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout refresh, @NonNull TextView txtSelectBrand,
      @NonNull TextView txtSelectCat, @NonNull TextView txtSelectColor, @NonNull EditText txtdesc,
      @NonNull EditText txtguar, @NonNull EditText txtname, @NonNull EditText txtprice,
      @NonNull EditText txtstack) {
    this.rootView = rootView;
    this.btnEditImage = btnEditImage;
    this.btnOK = btnOK;
    this.imgMain = imgMain;
    this.radioStackMojud = radioStackMojud;
    this.radioStackNaMojud = radioStackNaMojud;
    this.radioStackNoTolid = radioStackNoTolid;
    this.recycler = recycler;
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

  @NonNull
  public static ActivityShopKeeperEditProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopKeeperEditProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root, then adds it by hand.
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_shop_keeper_edit_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopKeeperEditProductBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id that failed. The
    // constructor call is reached only after all fifteen lookups return a view.
    missingId: {
      id = R.id.btnEditImage;
      // A view found with this id but of a different type makes the cast throw ClassCastException
      // rather than take the break.
      ImageView btnEditImage = (ImageView) rootView.findViewById(id);
      if (btnEditImage == null) {
        break missingId;
      }

      id = R.id.btnOK;
      Button btnOK = (Button) rootView.findViewById(id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.imgMain;
      ImageView imgMain = (ImageView) rootView.findViewById(id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.radioStackMojud;
      RadioButton radioStackMojud = (RadioButton) rootView.findViewById(id);
      if (radioStackMojud == null) {
        break missingId;
      }

      id = R.id.radioStackNaMojud;
      RadioButton radioStackNaMojud = (RadioButton) rootView.findViewById(id);
      if (radioStackNaMojud == null) {
        break missingId;
      }

      id = R.id.radioStackNoTolid;
      RadioButton radioStackNoTolid = (RadioButton) rootView.findViewById(id);
      if (radioStackNoTolid == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // There is no lookup or null check here. At this point id still holds the recycler id, which
      // cannot be reported because this step never breaks.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.txtSelectBrand;
      TextView txtSelectBrand = (TextView) rootView.findViewById(id);
      if (txtSelectBrand == null) {
        break missingId;
      }

      id = R.id.txtSelectCat;
      TextView txtSelectCat = (TextView) rootView.findViewById(id);
      if (txtSelectCat == null) {
        break missingId;
      }

      id = R.id.txtSelectColor;
      TextView txtSelectColor = (TextView) rootView.findViewById(id);
      if (txtSelectColor == null) {
        break missingId;
      }

      id = R.id.txtdesc;
      EditText txtdesc = (EditText) rootView.findViewById(id);
      if (txtdesc == null) {
        break missingId;
      }

      id = R.id.txtguar;
      EditText txtguar = (EditText) rootView.findViewById(id);
      if (txtguar == null) {
        break missingId;
      }

      id = R.id.txtname;
      EditText txtname = (EditText) rootView.findViewById(id);
      if (txtname == null) {
        break missingId;
      }

      id = R.id.txtprice;
      EditText txtprice = (EditText) rootView.findViewById(id);
      if (txtprice == null) {
        break missingId;
      }

      id = R.id.txtstack;
      EditText txtstack = (EditText) rootView.findViewById(id);
      if (txtstack == null) {
        break missingId;
      }

      // Both this cast and the one for refresh need the layout's top-level element to be a
      // SwipeRefreshLayout, or a ClassCastException is thrown.
      return new ActivityShopKeeperEditProductBinding((SwipeRefreshLayout) rootView, btnEditImage,
          btnOK, imgMain, radioStackMojud, radioStackNaMojud, radioStackNoTolid, recycler, refresh,
          txtSelectBrand, txtSelectCat, txtSelectColor, txtdesc, txtguar, txtname, txtprice,
          txtstack);
    }
    // getResourceName gives the full package:id/name form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
