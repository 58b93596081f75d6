/*
 * Binds the activity_basket layout's LinearLayout root and nine child views, including a
 * RecyclerView, to public final fields. inflate inflates the layout, attaches it by hand if asked,
 * and passes the root to bind. bind returns an instance only when all nine IDs resolve, and
 * otherwise throws naming the first missing one.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class ActivityBasketBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It must be a LinearLayout for bind to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnright;

  @NonNull
  public final TextView detail;

  @NonNull
  public final RecyclerView myRecycler;

  @NonNull
  public final Button savekon;

  @NonNull
  public final TextView txtend;

  @NonNull
  public final TextView txtextra;

  @NonNull
  public final TextView txtoff;

  @NonNull
  public final TextView txtpricebyextra;

  @NonNull
  public final TextView txttotal;

  /**
   * Reachable only through bind, so a constructed instance never holds a null view.
   */
  private ActivityBasketBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnright,
      @NonNull TextView detail, @NonNull RecyclerView myRecycler, @NonNull Button savekon,
      @NonNull TextView txtend, @NonNull TextView txtextra, @NonNull TextView txtoff,
      @NonNull TextView txtpricebyextra, @NonNull TextView txttotal) {
    this.rootView = rootView;
    this.btnright = btnright;
    this.detail = detail;
    this.myRecycler = myRecycler;
    this.savekon = savekon;
    this.txtend = txtend;
    this.txtextra = txtextra;
    this.txtoff = txtoff;
    this.txtpricebyextra = txtpricebyextra;
    this.txttotal = txttotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBasketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the call returns the layout root rather than parent.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_basket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasketBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. A break therefore leaves it holding the ID that was not
    // found.
    missingId: {
      id = R.id.btnright;
      ImageButton btnright = rootView.findViewById(id);
      if (btnright == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.myRecycler;
      RecyclerView myRecycler = rootView.findViewById(id);
      if (myRecycler == null) {
        break missingId;
      }

      id = R.id.savekon;
      Button savekon = rootView.findViewById(id);
      if (savekon == null) {
        break missingId;
      }

      id = R.id.txtend;
      TextView txtend = rootView.findViewById(id);
      if (txtend == null) {
        break missingId;
      }

      id = R.id.txtextra;
      TextView txtextra = rootView.findViewById(id);
      if (txtextra == null) {
        break missingId;
      }

      id = R.id.txtoff;
      TextView txtoff = rootView.findViewById(id);
      if (txtoff == null) {
        break missingId;
      }

      id = R.id.txtpricebyextra;
      TextView txtpricebyextra = rootView.findViewById(id);
      if (txtpricebyextra == null) {
        break missingId;
      }

      // txttotal is checked last, so its absence is reported only after all eight earlier lookups
      // succeed.
      id = R.id.txttotal;
      TextView txttotal = rootView.findViewById(id);
      if (txttotal == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. A different root class throws ClassCastException here,
      // after every lookup has passed.
      return new ActivityBasketBinding((LinearLayout) rootView, btnright, detail, myRecycler,
          savekon, txtend, txtextra, txtoff, txtpricebyextra, txttotal);
    }
    // The resource name, not the raw integer, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
