/*
 * Binds the products_ordered_lay layout to final fields: a LinearLayout holding four text views
 * named count, price, sharh and total. inflate builds the view tree and hands it to bind. bind
 * looks up the four children in order and creates the binding through the private constructor only
 * when all four are found; otherwise it throws before any binding exists.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

/**
 * LinearLayout rootView
	 * textView	count
	 * textView	price
	 * textView	sharh
	 * textView	total
 */
public final class ProductsOrderedLayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView sharh;

  @NonNull
  public final TextView total;

  private ProductsOrderedLayBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull TextView price, @NonNull TextView sharh, @NonNull TextView total) {
    this.rootView = rootView;
    this.count = count;
    this.price = price;
    this.sharh = sharh;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsOrderedLayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is created without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsOrderedLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the root returned here is always the layout's
    // own LinearLayout.
    View root = inflater.inflate(R.layout.products_ordered_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsOrderedLayBinding bind(@NonNull View rootView) {
    int id;
    // Only the earliest missing child in the order count, price, sharh, total is reported. If both
    // sharh and total are absent, the exception names sharh and total is never searched.
    missingId: {
      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.sharh;
      TextView sharh = rootView.findViewById(id);
      if (sharh == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ProductsOrderedLayBinding((LinearLayout) rootView, count, price, sharh, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
