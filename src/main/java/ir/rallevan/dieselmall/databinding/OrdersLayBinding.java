/*
 * Binds the orders_lay layout, whose LinearLayout root is returned by getRoot. inflate builds the
 * tree from R.layout.orders_lay, adds it to a parent only on request, and passes the root to bind.
 * bind finds eight children by id, seven TextViews and the ImageView howbuy, and builds the
 * immutable binding only if all are present. The root has no public field of its own, so callers
 * reach it through getRoot.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class OrdersLayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView emer;

  @NonNull
  public final ImageView howbuy;

  @NonNull
  public final TextView orderid;

  @NonNull
  public final TextView sended;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView totalprice;

  @NonNull
  public final TextView visitorname;

  private OrdersLayBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView emer, @NonNull ImageView howbuy, @NonNull TextView orderid,
      @NonNull TextView sended, @NonNull TextView state, @NonNull TextView totalprice,
      @NonNull TextView visitorname) {
    this.rootView = rootView;
    this.date = date;
    this.emer = emer;
    this.howbuy = howbuy;
    this.orderid = orderid;
    this.sended = sended;
    this.state = state;
    this.totalprice = totalprice;
    this.visitorname = visitorname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdersLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrdersLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's root, not the parent, is returned. A non-null
    // parent only supplies its LayoutParams, and attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.orders_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdersLayBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports its id.
    int id;
    // Each lookup assigns id before searching, so at any break id names the view just found
    // missing; the order of the checks below decides which id is reported.
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.emer;
      TextView emer = rootView.findViewById(id);
      if (emer == null) {
        break missingId;
      }

      id = R.id.howbuy;
      ImageView howbuy = rootView.findViewById(id);
      if (howbuy == null) {
        break missingId;
      }

      id = R.id.orderid;
      TextView orderid = rootView.findViewById(id);
      if (orderid == null) {
        break missingId;
      }

      id = R.id.sended;
      TextView sended = rootView.findViewById(id);
      if (sended == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      id = R.id.totalprice;
      TextView totalprice = rootView.findViewById(id);
      if (totalprice == null) {
        break missingId;
      }

      id = R.id.visitorname;
      TextView visitorname = rootView.findViewById(id);
      if (visitorname == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a LinearLayout but
      // has all its children present throws ClassCastException at this point.
      return new OrdersLayBinding((LinearLayout) rootView, date, emer, howbuy, orderid, sended,
          state, totalprice, visitorname);
    }
    // For example, with date, emer and howbuy found but orderid missing, id equals R.id.orderid
    // and the exception message ends in its full name, such as package:id/orderid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
