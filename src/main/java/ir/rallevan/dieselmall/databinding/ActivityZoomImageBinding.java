/*
 * Inflates the activity_zoom_image layout and gives typed references to its root ConstraintLayout,
 * three image buttons, a zoomable ZoomageView, a RecyclerView and a progress bar. Both inflate
 * overloads end in bind, which finds each of the six views by id and builds the binding only when
 * all are present. The first missing one raises a NullPointerException naming its id.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jsibbold.zoomage.ZoomageView;

import ir.rallevan.dieselmall.R;

public final class ActivityZoomImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final ImageButton done;

  @NonNull
  public final ZoomageView myZoomageView;

  @NonNull
  public final RecyclerView recyclerAlbum;

  @NonNull
  public final ImageButton save;

  @NonNull
  public final ProgressBar saving;

  private ActivityZoomImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton close, @NonNull ImageButton done, @NonNull ZoomageView myZoomageView,
      @NonNull RecyclerView recyclerAlbum, @NonNull ImageButton save,
      @NonNull ProgressBar saving) {
    this.rootView = rootView;
    this.close = close;
    this.done = done;
    this.myZoomageView = myZoomageView;
    this.recyclerAlbum = recyclerAlbum;
    this.save = save;
    this.saving = saving;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZoomImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZoomImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below attaches by hand and throws a
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_zoom_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZoomImageBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Lookups stop at the first null; e.g. if close and done are found but myZoomageView is not,
    // id still holds myZoomageView when the block exits, so the message names it.
    missingId: {
      id = R.id.close;
      ImageButton close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.done;
      ImageButton done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.myZoomageView;
      ZoomageView myZoomageView = rootView.findViewById(id);
      if (myZoomageView == null) {
        break missingId;
      }

      id = R.id.recyclerAlbum;
      RecyclerView recyclerAlbum = rootView.findViewById(id);
      if (recyclerAlbum == null) {
        break missingId;
      }

      id = R.id.save;
      ImageButton save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.saving;
      ProgressBar saving = rootView.findViewById(id);
      if (saving == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException.
      return new ActivityZoomImageBinding((ConstraintLayout) rootView, close, done, myZoomageView,
          recyclerAlbum, save, saving);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
