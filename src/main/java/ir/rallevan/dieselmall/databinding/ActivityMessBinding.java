/*
 * Binds the activity_mess layout: a LinearLayout root with a Button and two TextViews held in
 * public final fields. Either inflate overload creates the tree and calls bind. bind is the sole
 * path to the private constructor and checks btnOK, txtmessage and txttitle in that order.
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

public final class ActivityMessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final TextView txtmessage;

  @NonNull
  public final TextView txttitle;

  private ActivityMessBinding(@NonNull LinearLayout rootView, @NonNull Button btnOK,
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
  public static ActivityMessBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent and no attach, so the returned root has no parent until the
    // caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that yields null breaks out here; because id is updated first, the error path
    // knows which view was missing.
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

      return new ActivityMessBinding((LinearLayout) rootView, btnOK, txtmessage, txttitle);
    }
    // Example: a missing txtmessage stops the checks before txttitle, and the message names
    // txtmessage even if txttitle is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
