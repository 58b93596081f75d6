/*
 * Binds the activity_confirmation layout's send button, progress bar and code input to fields.
 * inflate creates the tree and passes its root to bind. bind checks btn_send, progress_cir and
 * txtcode in that order and throws on the first one missing. Only bind reaches the private
 * constructor.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class ActivityConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ProgressBar progressCir;

  @NonNull
  public final EditText txtcode;

  private ActivityConfirmationBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull ProgressBar progressCir, @NonNull EditText txtcode) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.progressCir = progressCir;
    this.txtcode = txtcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes have no parent to build layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_confirmation, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    // The root is attached before bind can throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The view with id btn_send must be a Button or a subclass here, or the assignment throws
      // ClassCastException.
      id = R.id.btn_send;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.progress_cir;
      ProgressBar progressCir = rootView.findViewById(id);
      if (progressCir == null) {
        break missingId;
      }

      id = R.id.txtcode;
      EditText txtcode = rootView.findViewById(id);
      if (txtcode == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. rootView must be a LinearLayout, or this
      // cast throws ClassCastException.
      return new ActivityConfirmationBinding((LinearLayout) rootView, btnSend, progressCir, txtcode);
    }
    // id still holds the lookup that failed. If btn_send is found but progress_cir is not, the
    // message names progress_cir by its full package:id/progress_cir resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
