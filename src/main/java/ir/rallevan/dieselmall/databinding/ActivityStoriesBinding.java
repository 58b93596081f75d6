/*
 * Inflates the activity_stories layout and gives typed references to its root ConstraintLayout and
 * six child views: a close image, a go-to-product button, a product container, two RecyclerViews
 * and a progress bar. Both inflate overloads end in bind, which looks each view up by id and
 * builds the object only when all six are found. A caller therefore gets either a complete binding
 * or an exception naming the first missing id.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class ActivityStoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCloses;

  @NonNull
  public final Button btnGoToProduct;

  @NonNull
  public final ConstraintLayout layProduct;

  @NonNull
  public final RecyclerView myRecycler;

  @NonNull
  public final RecyclerView myRecyclerSign;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityStoriesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCloses,
      @NonNull Button btnGoToProduct, @NonNull ConstraintLayout layProduct,
      @NonNull RecyclerView myRecycler, @NonNull RecyclerView myRecyclerSign,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnCloses = btnCloses;
    this.btnGoToProduct = btnGoToProduct;
    this.layProduct = layProduct;
    this.myRecycler = myRecycler;
    this.myRecyclerSign = myRecyclerSign;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params. When attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoriesBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Each step sets id before searching, so a break leaves id at the first view not found; e.g.
    // with btnCloses present and btnGoToProduct absent, the message names btnGoToProduct and the
    // last four ids are never checked.
    missingId: {
      id = R.id.btnCloses;
      ImageView btnCloses = rootView.findViewById(id);
      if (btnCloses == null) {
        break missingId;
      }

      id = R.id.btnGoToProduct;
      Button btnGoToProduct = rootView.findViewById(id);
      if (btnGoToProduct == null) {
        break missingId;
      }

      id = R.id.layProduct;
      ConstraintLayout layProduct = rootView.findViewById(id);
      if (layProduct == null) {
        break missingId;
      }

      id = R.id.myRecycler;
      RecyclerView myRecycler = rootView.findViewById(id);
      if (myRecycler == null) {
        break missingId;
      }

      id = R.id.myRecyclerSign;
      RecyclerView myRecyclerSign = rootView.findViewById(id);
      if (myRecyclerSign == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityStoriesBinding((ConstraintLayout) rootView, btnCloses, btnGoToProduct,
          layProduct, myRecycler, myRecyclerSign, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
