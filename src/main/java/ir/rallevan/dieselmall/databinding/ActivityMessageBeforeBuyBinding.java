/*
 * Binds the activity_message_before_buy layout, a LinearLayout root with one Button and two
 * TextViews, to typed fields. The inflate overloads produce the tree and hand it to bind. bind
 * resolves btnOK, txtmessage and txttitle one by one and builds the instance through the private
 * constructor only when every lookup succeeds.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class ActivityMessageBeforeBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final TextView txtmessage;

  @NonNull
  public final TextView txttitle;

  private ActivityMessageBeforeBuyBinding(@NonNull LinearLayout rootView, @NonNull Button btnOK,
      @NonNull TextView txtmessage, @NonNull TextView txttitle) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.txtmessage = txtmessage;
    this.txttitle = txttitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBeforeBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBeforeBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root's layout params be built for that parent, while
    // attachment is left to the check below.
    View root = inflater.inflate(R.layout.activity_message_before_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBeforeBuyBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block instead of nested ifs: a null result breaks out with id naming that view.
    missingId: {
      id = R.id.btnOK;
      Button btnOK = (Button) rootView.findViewById(id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.txtmessage;
      TextView txtmessage = (TextView) rootView.findViewById(id);
      if (txtmessage == null) {
        break missingId;
      }

      id = R.id.txttitle;
      TextView txttitle = (TextView) rootView.findViewById(id);
      if (txttitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other type fails this cast with
      // ClassCastException.
      return new ActivityMessageBeforeBuyBinding((LinearLayout) rootView, btnOK, txtmessage,
          txttitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
