/*
 * Inflates the activity_tickets layout and gives typed references to its root ConstraintLayout,
 * two buttons, an image button, a RecyclerView, a SwipeRefreshLayout, a TextView and the binding
 * of an included title bar. Both inflate overloads end in bind, which finds each view by id and
 * returns a binding only when none is missing. Otherwise it throws a NullPointerException naming
 * the first id that was not found.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class ActivityTicketsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCloses;

  @NonNull
  public final ImageButton btnNew;

  @NonNull
  public final Button btnOpens;

  /**
   * A nested binding built by TitlebarBinding.bind from the include2 root, not the root View
   * itself.
   */
  @NonNull
  public final TitlebarBinding include2;

  @NonNull
  public final RecyclerView myrecycler;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final TextView txtinfo;

  private ActivityTicketsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCloses,
      @NonNull ImageButton btnNew, @NonNull Button btnOpens, @NonNull TitlebarBinding include2,
      @NonNull RecyclerView myrecycler, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull TextView txtinfo) {
    this.rootView = rootView;
    this.btnCloses = btnCloses;
    this.btnNew = btnNew;
    this.btnOpens = btnOpens;
    this.include2 = include2;
    this.myrecycler = myrecycler;
    this.pullToRefresh = pullToRefresh;
    this.txtinfo = txtinfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; with attachToParent true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketsBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // id is set before every lookup, so a break reports the first missing view; e.g. if btnNew is
    // absent, the message names btnNew even when txtinfo is also absent, since later lookups do
    // not run.
    missingId: {
      id = R.id.btnCloses;
      Button btnCloses = rootView.findViewById(id);
      if (btnCloses == null) {
        break missingId;
      }

      id = R.id.btnNew;
      ImageButton btnNew = rootView.findViewById(id);
      if (btnNew == null) {
        break missingId;
      }

      id = R.id.btnOpens;
      Button btnOpens = rootView.findViewById(id);
      if (btnOpens == null) {
        break missingId;
      }

      id = R.id.include2;
      View include2 = rootView.findViewById(id);
      if (include2 == null) {
        break missingId;
      }
      // Reached only after include2 is found, so TitlebarBinding.bind never receives null.
      TitlebarBinding binding_include2 = TitlebarBinding.bind(include2);

      id = R.id.myrecycler;
      RecyclerView myrecycler = rootView.findViewById(id);
      if (myrecycler == null) {
        break missingId;
      }

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = rootView.findViewById(id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.txtinfo;
      TextView txtinfo = rootView.findViewById(id);
      if (txtinfo == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ActivityTicketsBinding((ConstraintLayout) rootView, btnCloses, btnNew, btnOpens,
          binding_include2, myrecycler, pullToRefresh, txtinfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
