/*
 * Binds the activity_moaref layout: a LinearLayout root holding three Buttons, a nested
 * LinearLayout, a TextView, two RadioButtons and an EditText. The inflate overloads build the tree
 * and pass its root to bind. bind looks up all eight IDs in a fixed order and constructs the
 * instance through the private constructor only after every one is found. A missing view ends the
 * lookups at once and raises a NullPointerException naming that ID, so the public fields are all
 * non-null on any instance.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class ActivityMoarefBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btncheck;

  @NonNull
  public final Button btnno;

  @NonNull
  public final Button btnyes;

  /**
   * A LinearLayout inside the root, separate from rootView, which is what getRoot returns.
   */
  @NonNull
  public final LinearLayout laymoaref;

  @NonNull
  public final TextView message;

  @NonNull
  public final RadioButton nomoaref;

  @NonNull
  public final EditText txtMoaref;

  @NonNull
  public final RadioButton yesmoaref;

  /**
   * Parameters follow the same order as the fields and are stored unchanged.
   */
  private ActivityMoarefBinding(@NonNull LinearLayout rootView, @NonNull Button btncheck,
      @NonNull Button btnno, @NonNull Button btnyes, @NonNull LinearLayout laymoaref,
      @NonNull TextView message, @NonNull RadioButton nomoaref, @NonNull EditText txtMoaref,
      @NonNull RadioButton yesmoaref) {
    this.rootView = rootView;
    this.btncheck = btncheck;
    this.btnno = btnno;
    this.btnyes = btnyes;
    this.laymoaref = laymoaref;
    this.message = message;
    this.nomoaref = nomoaref;
    this.txtMoaref = txtMoaref;
    this.yesmoaref = yesmoaref;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoarefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoarefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached against parent; when attachToParent is true the root is added here, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_moaref, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoarefBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id set to the ID just tried, skipping the
    // remaining lookups.
    missingId: {
      id = R.id.btncheck;
      Button btncheck = (Button) rootView.findViewById(id);
      if (btncheck == null) {
        break missingId;
      }

      id = R.id.btnno;
      Button btnno = (Button) rootView.findViewById(id);
      if (btnno == null) {
        break missingId;
      }

      id = R.id.btnyes;
      Button btnyes = (Button) rootView.findViewById(id);
      if (btnyes == null) {
        break missingId;
      }

      id = R.id.laymoaref;
      LinearLayout laymoaref = (LinearLayout) rootView.findViewById(id);
      if (laymoaref == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.nomoaref;
      RadioButton nomoaref = (RadioButton) rootView.findViewById(id);
      if (nomoaref == null) {
        break missingId;
      }

      id = R.id.txtMoaref;
      EditText txtMoaref = (EditText) rootView.findViewById(id);
      if (txtMoaref == null) {
        break missingId;
      }

      id = R.id.yesmoaref;
      RadioButton yesmoaref = (RadioButton) rootView.findViewById(id);
      if (yesmoaref == null) {
        break missingId;
      }

      return new ActivityMoarefBinding((LinearLayout) rootView, btncheck, btnno, btnyes, laymoaref,
          message, nomoaref, txtMoaref, yesmoaref);
    }
    // Example: if nomoaref is found but txtMoaref is not, id holds R.id.txtMoaref, yesmoaref is
    // never looked up, and the message names txtMoaref.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
