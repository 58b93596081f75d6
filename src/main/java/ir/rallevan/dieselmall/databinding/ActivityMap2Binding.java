/*
 * Binds the activity_map2 layout: a ConstraintLayout root containing another ConstraintLayout, a
 * ProgressBar, an ImageView and a TextView. Either inflate overload builds the tree and always
 * finishes in bind. bind finds the four children by ID in declaration order and creates the
 * instance only when none is missing. Otherwise it throws a NullPointerException naming the first
 * absent ID.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class ActivityMap2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout inside the root, distinct from rootView; both share a type, but
   * getRoot returns only rootView.
   */
  @NonNull
  public final ConstraintLayout layLoading;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final ImageView select;

  @NonNull
  public final TextView selectText;

  private ActivityMap2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layLoading, @NonNull ProgressBar progressCircular,
      @NonNull ImageView select, @NonNull TextView selectText) {
    this.rootView = rootView;
    this.layLoading = layLoading;
    this.progressCircular = progressCircular;
    this.select = select;
    this.selectText = selectText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMap2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMap2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_map2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMap2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lay_loading;
      // findViewById searches the whole subtree under rootView, so these views may be nested at
      // any depth.
      ConstraintLayout layLoading = (ConstraintLayout) rootView.findViewById(id);
      if (layLoading == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = (ProgressBar) rootView.findViewById(id);
      if (progressCircular == null) {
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

      return new ActivityMap2Binding((ConstraintLayout) rootView, layLoading, progressCircular,
          select, selectText);
    }
    // getResourceName turns the int ID into its full package:type/entry name. For example, it ends
    // in id/select_text when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
