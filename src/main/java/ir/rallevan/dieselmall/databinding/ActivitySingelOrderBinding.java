/*
 * Holds typed references to the views of the activity_singel_order layout, so callers read them as
 * fields instead of looking each one up. Either inflate overload creates the view tree and passes
 * it to bind. bind can also be called directly on a tree inflated elsewhere. It finds every
 * required child by id, casts the root to ConstraintLayout and hands everything to the private
 * constructor. The fields are final and set once, so a binding stays tied to the tree it was built
 * from. A layout that drops or retypes one of these views makes bind throw rather than leave a
 * field null.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

/**
 * Every public field is non-null once an instance exists, because the only caller of the
 * constructor is bind, and it has already rejected every null lookup.
 */
public final class ActivitySingelOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnHistory;

  @NonNull
  public final Button btnLaqv;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final TextView cusname;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView fottertotal;

  @NonNull
  public final LinearLayout layfotter;

  @NonNull
  public final LinearLayout layheder;

  @NonNull
  public final LinearLayout laymainheder;

  @NonNull
  public final TextView lbltotal;

  @NonNull
  public final RecyclerView myrecycler;

  @NonNull
  public final TextView orderid;

  @NonNull
  public final ImageView orfrom;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtLaqv;

  @NonNull
  public final TextView txtcomment;

  @NonNull
  public final TextView txttasvie;

  @NonNull
  public final TextView txttitle;

  @NonNull
  public final TextView visitorname;

  /**
   * Private so that instances come only from bind; parameter order must match the call at the end
   * of bind, since many neighbouring parameters share a type and a swap would still compile.
   */
  private ActivitySingelOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnHistory, @NonNull Button btnLaqv,
      @NonNull Button btnPay, @NonNull TextView cusname, @NonNull TextView date,
      @NonNull TextView fottertotal, @NonNull LinearLayout layfotter,
      @NonNull LinearLayout layheder, @NonNull LinearLayout laymainheder,
      @NonNull TextView lbltotal, @NonNull RecyclerView myrecycler, @NonNull TextView orderid,
      @NonNull ImageView orfrom, @NonNull ProgressBar progressBar, @NonNull TextView txtLaqv,
      @NonNull TextView txtcomment, @NonNull TextView txttasvie, @NonNull TextView txttitle,
      @NonNull TextView visitorname) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnHistory = btnHistory;
    this.btnLaqv = btnLaqv;
    this.btnPay = btnPay;
    this.cusname = cusname;
    this.date = date;
    this.fottertotal = fottertotal;
    this.layfotter = layfotter;
    this.layheder = layheder;
    this.laymainheder = laymainheder;
    this.lbltotal = lbltotal;
    this.myrecycler = myrecycler;
    this.orderid = orderid;
    this.orfrom = orfrom;
    this.progressBar = progressBar;
    this.txtLaqv = txtLaqv;
    this.txtcomment = txtcomment;
    this.txttasvie = txttasvie;
    this.txttitle = txttitle;
    this.visitorname = visitorname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind was given, typed as ConstraintLayout; every other field is a
    // descendant of it or the view itself.
    return rootView;
  }

  @NonNull
  public static ActivitySingelOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the new tree gets no layout params from a parent and
    // is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingelOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params;
    // attaching is done by the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_singel_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingelOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding that view's id, which skips
    // the constructor; only a full pass through every lookup reaches the return.
    missingId: {
      // Lookups run in field order, so if both btnBack and btnPay are missing only btnBack is
      // reported, because the block is left at the first null.
      id = R.id.btnBack;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      ImageButton btnHistory = rootView.findViewById(id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btnLaqv;
      Button btnLaqv = rootView.findViewById(id);
      if (btnLaqv == null) {
        break missingId;
      }

      id = R.id.btnPay;
      Button btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.cusname;
      TextView cusname = rootView.findViewById(id);
      if (cusname == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.fottertotal;
      TextView fottertotal = rootView.findViewById(id);
      if (fottertotal == null) {
        break missingId;
      }

      id = R.id.layfotter;
      LinearLayout layfotter = rootView.findViewById(id);
      if (layfotter == null) {
        break missingId;
      }

      id = R.id.layheder;
      LinearLayout layheder = rootView.findViewById(id);
      if (layheder == null) {
        break missingId;
      }

      id = R.id.laymainheder;
      LinearLayout laymainheder = rootView.findViewById(id);
      if (laymainheder == null) {
        break missingId;
      }

      id = R.id.lbltotal;
      TextView lbltotal = rootView.findViewById(id);
      if (lbltotal == null) {
        break missingId;
      }

      id = R.id.myrecycler;
      // findViewById is generic, so assigning to RecyclerView casts the result; a view with this
      // id of another type throws ClassCastException instead of reaching the null check.
      RecyclerView myrecycler = rootView.findViewById(id);
      if (myrecycler == null) {
        break missingId;
      }

      id = R.id.orderid;
      TextView orderid = rootView.findViewById(id);
      if (orderid == null) {
        break missingId;
      }

      id = R.id.orfrom;
      ImageView orfrom = rootView.findViewById(id);
      if (orfrom == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtLaqv;
      TextView txtLaqv = rootView.findViewById(id);
      if (txtLaqv == null) {
        break missingId;
      }

      id = R.id.txtcomment;
      TextView txtcomment = rootView.findViewById(id);
      if (txtcomment == null) {
        break missingId;
      }

      id = R.id.txttasvie;
      TextView txttasvie = rootView.findViewById(id);
      if (txttasvie == null) {
        break missingId;
      }

      id = R.id.txttitle;
      TextView txttitle = rootView.findViewById(id);
      if (txttitle == null) {
        break missingId;
      }

      id = R.id.visitorname;
      TextView visitorname = rootView.findViewById(id);
      if (visitorname == null) {
        break missingId;
      }

      // The root is cast only after all children are found; a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new ActivitySingelOrderBinding((ConstraintLayout) rootView, btnBack, btnHistory,
          btnLaqv, btnPay, cusname, date, fottertotal, layfotter, layheder, laymainheder, lbltotal,
          myrecycler, orderid, orfrom, progressBar, txtLaqv, txtcomment, txttasvie, txttitle,
          visitorname);
    }
    // Turns the numeric id left by the failing lookup into its full resource name, e.g. a missing
    // btnPay is reported in the form package:id/btnPay rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time with the view's name, so a layout mismatch fails here instead of at the
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
