/*
 * Binds the activity_address_confirm layout to twenty-nine typed child views plus a LinearLayout
 * root, held in public final fields. Callers use inflate to build the tree from the layout and
 * bind it in one step, or use bind on a root they already have. bind checks each ID in a fixed
 * order and stops at the first one that is absent. It then throws with that ID's resource name, so
 * a successful return means every field is non-null. Apart from the root, the views include plain
 * widgets, a RecyclerView, a SwipeRefreshLayout and a MaterialSpinner.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jaredrummler.materialspinner.MaterialSpinner;

import ir.rallevan.dieselmall.R;

public final class ActivityAddressConfirmBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind only accepts a root that is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnkopon;

  @NonNull
  public final ImageButton btnright;

  @NonNull
  public final CardView cardSenddate;

  @NonNull
  public final TextView kopon;

  @NonNull
  public final TextView koponprice;

  @NonNull
  public final TextView koponv;

  @NonNull
  public final CardView layMap;

  @NonNull
  public final CardView laySendTime;

  @NonNull
  public final CardView laypayment;

  @NonNull
  public final LinearLayout laytitleone;

  @NonNull
  public final LinearLayout laytitletwo;

  /**
   * Bound as an EditText, so it exposes the editing API even though its name uses the lbl prefix.
   */
  @NonNull
  public final EditText lbladdress;

  @NonNull
  public final ImageView map;

  @NonNull
  public final RecyclerView myrecycler;

  @NonNull
  public final TextView price;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final Button savekon;

  @NonNull
  public final TextView ship;

  @NonNull
  public final TextView shipping;

  /**
   * MaterialSpinner is from the com.jaredrummler.materialspinner library. The layout must place
   * that class at R.id.spinCity, or the cast in bind fails.
   */
  @NonNull
  public final MaterialSpinner spinCity;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView txtSenddate;

  @NonNull
  public final TextView txtSendingTimeSelection;

  @NonNull
  public final EditText txtcomment;

  /**
   * Unlike the other txt-prefixed fields in this class, this one is a plain TextView, not an
   * EditText.
   */
  @NonNull
  public final TextView txtcontact;

  @NonNull
  public final EditText txtkopon;

  @NonNull
  public final EditText txtmoblie;

  @NonNull
  public final EditText txtname;

  @NonNull
  public final EditText txtpostal;

  /**
   * Only bind calls this, after each of the twenty-nine lookups has returned a view. It stores
   * each argument in the field of the same name.
   */
  private ActivityAddressConfirmBinding(@NonNull LinearLayout rootView, @NonNull Button btnkopon,
      @NonNull ImageButton btnright, @NonNull CardView cardSenddate, @NonNull TextView kopon,
      @NonNull TextView koponprice, @NonNull TextView koponv, @NonNull CardView layMap,
      @NonNull CardView laySendTime, @NonNull CardView laypayment, @NonNull LinearLayout laytitleone,
      @NonNull LinearLayout laytitletwo, @NonNull EditText lbladdress, @NonNull ImageView map,
      @NonNull RecyclerView myrecycler, @NonNull TextView price,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull Button savekon, @NonNull TextView ship,
      @NonNull TextView shipping, @NonNull MaterialSpinner spinCity, @NonNull TextView total,
      @NonNull TextView txtSenddate, @NonNull TextView txtSendingTimeSelection,
      @NonNull EditText txtcomment, @NonNull TextView txtcontact, @NonNull EditText txtkopon,
      @NonNull EditText txtmoblie, @NonNull EditText txtname, @NonNull EditText txtpostal) {
    this.rootView = rootView;
    this.btnkopon = btnkopon;
    this.btnright = btnright;
    this.cardSenddate = cardSenddate;
    this.kopon = kopon;
    this.koponprice = koponprice;
    this.koponv = koponv;
    this.layMap = layMap;
    this.laySendTime = laySendTime;
    this.laypayment = laypayment;
    this.laytitleone = laytitleone;
    this.laytitletwo = laytitletwo;
    this.lbladdress = lbladdress;
    this.map = map;
    this.myrecycler = myrecycler;
    this.price = price;
    this.pullToRefresh = pullToRefresh;
    this.savekon = savekon;
    this.ship = ship;
    this.shipping = shipping;
    this.spinCity = spinCity;
    this.total = total;
    this.txtSenddate = txtSenddate;
    this.txtSendingTimeSelection = txtSendingTimeSelection;
    this.txtcomment = txtcomment;
    this.txtcontact = txtcontact;
    this.txtkopon = txtkopon;
    this.txtmoblie = txtmoblie;
    this.txtname = txtname;
    this.txtpostal = txtpostal;
  }

  /**
   * Typed as LinearLayout to match the cast bind applies to the root it was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach. The resulting root has no parent layout params and
   * is not added to any view group.
   */
  @NonNull
  public static ActivityAddressConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, whatever the caller asked for. This makes inflate
    // return the layout's root rather than parent, and that root is what bind must receive.
    View root = inflater.inflate(R.layout.activity_address_confirm, parent, false);
    // Attaching is a separate addView step. A call with attachToParent true and a null parent
    // throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressConfirmBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup, so after a break it names the view that was not found.
    int id;
    // Each null check leaves this labeled block early. Reaching its end means the return was
    // skipped, so a view is missing.
    missingId: {
      id = R.id.btnkopon;
      Button btnkopon = rootView.findViewById(id);
      if (btnkopon == null) {
        break missingId;
      }

      id = R.id.btnright;
      ImageButton btnright = rootView.findViewById(id);
      if (btnright == null) {
        break missingId;
      }

      // Layout IDs with underscores map to camel-case field names. For example, card_senddate
      // becomes cardSenddate and lay_send_time becomes laySendTime.
      id = R.id.card_senddate;
      CardView cardSenddate = rootView.findViewById(id);
      if (cardSenddate == null) {
        break missingId;
      }

      id = R.id.kopon;
      TextView kopon = rootView.findViewById(id);
      if (kopon == null) {
        break missingId;
      }

      id = R.id.koponprice;
      TextView koponprice = rootView.findViewById(id);
      if (koponprice == null) {
        break missingId;
      }

      id = R.id.koponv;
      TextView koponv = rootView.findViewById(id);
      if (koponv == null) {
        break missingId;
      }

      id = R.id.layMap;
      CardView layMap = rootView.findViewById(id);
      if (layMap == null) {
        break missingId;
      }

      id = R.id.lay_send_time;
      CardView laySendTime = rootView.findViewById(id);
      if (laySendTime == null) {
        break missingId;
      }

      id = R.id.laypayment;
      CardView laypayment = rootView.findViewById(id);
      if (laypayment == null) {
        break missingId;
      }

      id = R.id.laytitleone;
      LinearLayout laytitleone = rootView.findViewById(id);
      if (laytitleone == null) {
        break missingId;
      }

      id = R.id.laytitletwo;
      LinearLayout laytitletwo = rootView.findViewById(id);
      if (laytitletwo == null) {
        break missingId;
      }

      id = R.id.lbladdress;
      EditText lbladdress = rootView.findViewById(id);
      if (lbladdress == null) {
        break missingId;
      }

      id = R.id.map;
      ImageView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.myrecycler;
      RecyclerView myrecycler = rootView.findViewById(id);
      if (myrecycler == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      // The first miss decides the error. If pullToRefresh were absent, the fifteen lookups above
      // succeed, id keeps R.id.pullToRefresh, and the thirteen lookups after it are skipped.
      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = rootView.findViewById(id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.savekon;
      Button savekon = rootView.findViewById(id);
      if (savekon == null) {
        break missingId;
      }

      id = R.id.ship;
      TextView ship = rootView.findViewById(id);
      if (ship == null) {
        break missingId;
      }

      id = R.id.shipping;
      TextView shipping = rootView.findViewById(id);
      if (shipping == null) {
        break missingId;
      }

      id = R.id.spinCity;
      MaterialSpinner spinCity = rootView.findViewById(id);
      if (spinCity == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      id = R.id.txt_senddate;
      TextView txtSenddate = rootView.findViewById(id);
      if (txtSenddate == null) {
        break missingId;
      }

      id = R.id.txt_sending_time_selection;
      TextView txtSendingTimeSelection = rootView.findViewById(id);
      if (txtSendingTimeSelection == null) {
        break missingId;
      }

      id = R.id.txtcomment;
      EditText txtcomment = rootView.findViewById(id);
      if (txtcomment == null) {
        break missingId;
      }

      id = R.id.txtcontact;
      TextView txtcontact = rootView.findViewById(id);
      if (txtcontact == null) {
        break missingId;
      }

      id = R.id.txtkopon;
      EditText txtkopon = rootView.findViewById(id);
      if (txtkopon == null) {
        break missingId;
      }

      id = R.id.txtmoblie;
      EditText txtmoblie = rootView.findViewById(id);
      if (txtmoblie == null) {
        break missingId;
      }

      id = R.id.txtname;
      EditText txtname = rootView.findViewById(id);
      if (txtname == null) {
        break missingId;
      }

      id = R.id.txtpostal;
      EditText txtpostal = rootView.findViewById(id);
      if (txtpostal == null) {
        break missingId;
      }

      // The cast needs the root passed to bind to be a LinearLayout, otherwise a
      // ClassCastException is thrown even though every child was found.
      return new ActivityAddressConfirmBinding((LinearLayout) rootView, btnkopon, btnright,
          cardSenddate, kopon, koponprice, koponv, layMap, laySendTime, laypayment, laytitleone,
          laytitletwo, lbladdress, map, myrecycler, price, pullToRefresh, savekon, ship, shipping,
          spinCity, total, txtSenddate, txtSendingTimeSelection, txtcomment, txtcontact, txtkopon,
          txtmoblie, txtname, txtpostal);
    }
    // Converts the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException so a layout lacking one of these IDs fails when bound, not
    // on later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
