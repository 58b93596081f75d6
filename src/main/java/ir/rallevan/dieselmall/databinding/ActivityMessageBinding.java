/*
 * Binds the activity_message layout, a LinearLayout root holding a Button and two TextViews, so
 * callers reach them through fields instead of repeated findViewById calls. Construction runs only
 * through bind, called directly or via either inflate overload. bind throws on the first of btnOK,
 * txtmessage or txttitle that cannot be found.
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

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final TextView txtmessage;

  @NonNull
  public final TextView txttitle;

  private ActivityMessageBinding(@NonNull LinearLayout rootView, @NonNull Button btnOK,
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
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent and was inflated without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still holds the one that
      // failed.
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

      return new ActivityMessageBinding((LinearLayout) rootView, btnOK, txtmessage, txttitle);
    }
    // Example: if btnOK is absent, neither TextView is looked up and the message names btnOK.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
