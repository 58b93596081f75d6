/*
 * Binds the activity_handle_pay layout, a LinearLayout root with a Button, a ProgressBar and a
 * TextView, to final fields. Inflation and binding are split: the inflate overloads only create
 * the tree and defer to bind. bind resolves each child ID in turn and returns a new instance only
 * after all three are found.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class ActivityHandlePayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnclose;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txt;

  private ActivityHandlePayBinding(@NonNull LinearLayout rootView, @NonNull Button btnclose,
      @NonNull ProgressBar progressBar, @NonNull TextView txt) {
    this.rootView = rootView;
    this.btnclose = btnclose;
    this.progressBar = progressBar;
    this.txt = txt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHandlePayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes get no container to apply to
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHandlePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_handle_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHandlePayBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block. id is assigned before each lookup, so the error
    // below reports the missing view, checked in the order btnclose, progressBar, txt.
    missingId: {
      id = R.id.btnclose;
      Button btnclose = (Button) rootView.findViewById(id);
      if (btnclose == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = (TextView) rootView.findViewById(id);
      if (txt == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ActivityHandlePayBinding((LinearLayout) rootView, btnclose, progressBar, txt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
