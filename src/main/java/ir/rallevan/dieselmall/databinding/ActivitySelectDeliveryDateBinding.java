/*
 * Gives typed access to the delivery-date screen's OK button and its two lists. inflate builds
 * R.layout.activity_select_delivery_date and passes the root to bind, which looks up the three
 * children by id and only then constructs the binding. An absent child aborts with an exception
 * naming it.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class ActivitySelectDeliveryDateBinding implements ViewBinding {
  /**
   * Unlike the category and colour bindings, the root here is a LinearLayoutCompat, and no refresh
   * layout is exposed.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final RecyclerView recyclerDates;

  @NonNull
  public final RecyclerView recyclerTimes;

  private ActivitySelectDeliveryDateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btnOK, @NonNull RecyclerView recyclerDates,
      @NonNull RecyclerView recyclerTimes) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.recyclerDates = recyclerDates;
    this.recyclerTimes = recyclerTimes;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDeliveryDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDeliveryDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root; attaching, if asked for,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.activity_select_delivery_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDeliveryDateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.btnOK;
      Button btnOK = rootView.findViewById(id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.recycler_dates;
      RecyclerView recyclerDates = rootView.findViewById(id);
      if (recyclerDates == null) {
        break missingId;
      }

      id = R.id.recycler_times;
      RecyclerView recyclerTimes = rootView.findViewById(id);
      if (recyclerTimes == null) {
        break missingId;
      }

      // The cast requires the layout's outer element to be a LinearLayoutCompat; otherwise it
      // throws ClassCastException after all three lookups have passed.
      return new ActivitySelectDeliveryDateBinding((LinearLayoutCompat) rootView, btnOK,
          recyclerDates, recyclerTimes);
    }
    // Only the first absent id in the order btnOK, recycler_dates, recycler_times is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
