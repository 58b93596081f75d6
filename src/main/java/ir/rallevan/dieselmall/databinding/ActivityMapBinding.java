/*
 * Binds the activity_map layout, a LinearLayout root with a ProgressBar, an ImageView and a
 * TextView, and exposes the root through getRoot. The inflate methods only build the tree and
 * delegate to bind. bind looks up myprogressBar, select and select_text in that order and throws
 * if any is missing, so the three public fields are never null.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class ActivityMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar myprogressBar;

  @NonNull
  public final ImageView select;

  @NonNull
  public final TextView selectText;

  private ActivityMapBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar myprogressBar,
      @NonNull ImageView select, @NonNull TextView selectText) {
    this.rootView = rootView;
    this.myprogressBar = myprogressBar;
    this.select = select;
    this.selectText = selectText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    // The tree is always inflated detached and attached here by hand; a true flag with a null
    // parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.myprogressBar;
      // The cast relies on the layout: if this ID names a view of another type, ClassCastException
      // is thrown rather than the missing-view error.
      ProgressBar myprogressBar = (ProgressBar) rootView.findViewById(id);
      if (myprogressBar == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = (ImageView) rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      id = R.id.select_text;
      TextView selectText = (TextView) rootView.findViewById(id);
      if (selectText == null) {
        break missingId;
      }

      return new ActivityMapBinding((LinearLayout) rootView, myprogressBar, select, selectText);
    }
    // Example: when select_text alone is absent, id still equals R.id.select_text at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
