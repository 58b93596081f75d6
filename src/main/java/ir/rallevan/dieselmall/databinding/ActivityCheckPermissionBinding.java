/*
 * Binds the activity_check_permission layout's two buttons and message text to fields. inflate
 * creates the tree, and bind checks btnCancel, btnOK and txtmessage in that order before building
 * the instance through the private constructor. The first id found missing ends the lookups with
 * an exception.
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

public final class ActivityCheckPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final TextView txtmessage;

  private ActivityCheckPermissionBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOK, @NonNull TextView txtmessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.txtmessage = txtmessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_check_permission, parent, false);
    // attachToParent true requires a non-null parent. The root is added before bind runs, so it
    // stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOK;
      Button btnOK = rootView.findViewById(id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.txtmessage;
      TextView txtmessage = rootView.findViewById(id);
      if (txtmessage == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityCheckPermissionBinding((LinearLayout) rootView, btnCancel, btnOK,
          txtmessage);
    }
    // id still holds the lookup that failed. In a layout lacking both btnOK and txtmessage, the
    // message names only btnOK, since the block is left at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
