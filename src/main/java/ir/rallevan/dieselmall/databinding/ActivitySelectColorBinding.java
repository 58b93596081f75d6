/*
 * Binds the colour-selection screen's layout to typed fields, one per view the screen's code
 * needs. inflate creates the tree from R.layout.activity_select_color and forwards its root to
 * bind, and bind can also be called on an existing tree. Lookups run in a fixed order, and only if
 * all of them succeed does the private constructor store the views, after which the fields cannot
 * change.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jaredrummler.materialspinner.MaterialSpinner;

import ir.rallevan.dieselmall.R;

public final class ActivitySelectColorBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOK;

  /**
   * A Button here, so the layout's btnRemove must be a Button or a subclass; findViewById returns
   * whatever type is assigned, and a mismatch fails with ClassCastException in bind.
   */
  @NonNull
  public final Button btnRemove;

  @NonNull
  public final LinearLayout layCat;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final MaterialSpinner spinnerColors;

  @NonNull
  public final TextView txtColors;

  private ActivitySelectColorBinding(@NonNull SwipeRefreshLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnCancel, @NonNull Button btnOK, @NonNull Button btnRemove,
      @NonNull LinearLayout layCat, @NonNull SwipeRefreshLayout refresh,
      @NonNull MaterialSpinner spinnerColors, @NonNull TextView txtColors) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.btnRemove = btnRemove;
    this.layCat = layCat;
    this.refresh = refresh;
    this.spinnerColors = spinnerColors;
    this.txtColors = txtColors;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater turn the root's layout attributes into parameters for that
    // container, and the later addView reuses those parameters.
    View root = inflater.inflate(R.layout.activity_select_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectColorBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.btnAdd;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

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

      id = R.id.btnRemove;
      Button btnRemove = rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.lay_cat;
      LinearLayout layCat = rootView.findViewById(id);
      if (layCat == null) {
        break missingId;
      }

      // The root doubles as the refresh layout, so this cast is also the check that the layout's
      // outer element is a SwipeRefreshLayout.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.spinnerColors;
      MaterialSpinner spinnerColors = rootView.findViewById(id);
      if (spinnerColors == null) {
        break missingId;
      }

      id = R.id.txtColors;
      TextView txtColors = rootView.findViewById(id);
      if (txtColors == null) {
        break missingId;
      }

      // Argument order must follow the constructor; btnAdd, btnCancel, btnOK and btnRemove share a
      // type, so a swap would compile and bind the wrong button.
      return new ActivitySelectColorBinding((SwipeRefreshLayout) rootView, btnAdd, btnCancel, btnOK,
          btnRemove, layCat, refresh, spinnerColors, txtColors);
    }
    // id still holds the view that broke the block, and it is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
