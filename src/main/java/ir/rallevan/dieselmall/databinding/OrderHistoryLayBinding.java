/*
 * Binds the order_history_lay layout: inflate creates the tree and passes its root to bind, which
 * finds the two TextViews txtcomment and txtdate by id and stores them with the CardView root. The
 * root is exposed twice, privately for getRoot and publicly as layBack.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class OrderHistoryLayBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView layBack;

  @NonNull
  public final TextView txtcomment;

  @NonNull
  public final TextView txtdate;

  private OrderHistoryLayBinding(@NonNull CardView rootView, @NonNull CardView layBack,
      @NonNull TextView txtcomment, @NonNull TextView txtdate) {
    this.rootView = rootView;
    this.layBack = layBack;
    this.txtcomment = txtcomment;
    this.txtdate = txtdate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHistoryLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHistoryLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_history_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryLayBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports its id.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException even if
      // both text views exist.
      CardView layBack = (CardView) rootView;

      id = R.id.txtcomment;
      TextView txtcomment = rootView.findViewById(id);
      if (txtcomment == null) {
        break missingId;
      }

      id = R.id.txtdate;
      TextView txtdate = rootView.findViewById(id);
      if (txtdate == null) {
        break missingId;
      }

      return new OrderHistoryLayBinding((CardView) rootView, layBack, txtcomment, txtdate);
    }
    // When txtcomment is found but txtdate is not, id holds R.id.txtdate and the message names it;
    // if both are missing, only txtcomment is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
