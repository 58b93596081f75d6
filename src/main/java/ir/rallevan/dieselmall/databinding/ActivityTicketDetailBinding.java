/*
 * Inflates the activity_ticket_detail layout and gives typed references to its root LinearLayout
 * and eight child views: three image buttons, a RecyclerView, a SwipeRefreshLayout, two TextViews
 * and an EditText. Both inflate overloads end in bind, which finds each view by id in a fixed
 * order and builds the binding only when all eight exist. A missing view ends the search and
 * raises a NullPointerException naming its resource id.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class ActivityTicketDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAttach;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnSend;

  @NonNull
  public final RecyclerView myrecycler;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView subject;

  @NonNull
  public final EditText txtmessage;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityTicketDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnAttach, @NonNull ImageButton btnBack, @NonNull ImageButton btnSend,
      @NonNull RecyclerView myrecycler, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull TextView state, @NonNull TextView subject, @NonNull EditText txtmessage) {
    this.rootView = rootView;
    this.btnAttach = btnAttach;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.myrecycler = myrecycler;
    this.pullToRefresh = pullToRefresh;
    this.state = state;
    this.subject = subject;
    this.txtmessage = txtmessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done below with addView, which throws a
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_ticket_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A break leaves id at the first failed lookup; e.g. if btnAttach and btnBack are found but
    // btn_send is not, the message names btn_send and the remaining five views are not searched.
    missingId: {
      // The resource ids btn_attach and btn_send differ from their field names, and the error
      // message uses the resource name.
      id = R.id.btn_attach;
      ImageButton btnAttach = rootView.findViewById(id);
      if (btnAttach == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_send;
      ImageButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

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

      id = R.id.state;
      TextView state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = rootView.findViewById(id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.txtmessage;
      EditText txtmessage = rootView.findViewById(id);
      if (txtmessage == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; another type throws
      // ClassCastException.
      return new ActivityTicketDetailBinding((LinearLayout) rootView, btnAttach, btnBack, btnSend,
          myrecycler, pullToRefresh, state, subject, txtmessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
