/*
 * Gives typed access to the views of the title bar layout. Either inflate creates the layout and
 * passes its root to bind, or bind is called on a view that is already inflated. bind looks up
 * seven child views by id and hands them, with the root, to the private constructor, so callers
 * get a binding only when every view was found. A missing view stops binding with an exception
 * that names that view's resource.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class TitlebarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOffs;

  @NonNull
  public final ImageButton btnleft;

  @NonNull
  public final ImageButton btnright;

  @NonNull
  public final ImageButton btnstory;

  @NonNull
  public final ImageView imgtitle;

  @NonNull
  public final TextView txtnotif;

  @NonNull
  public final TextView txttitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private TitlebarBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOffs,
      @NonNull ImageButton btnleft, @NonNull ImageButton btnright, @NonNull ImageButton btnstory,
      @NonNull ImageView imgtitle, @NonNull TextView txtnotif, @NonNull TextView txttitle) {
    this.rootView = rootView;
    this.btnOffs = btnOffs;
    this.btnleft = btnleft;
    this.btnright = btnright;
    this.btnstory = btnstory;
    this.imgtitle = imgtitle;
    this.txtnotif = txtnotif;
    this.txttitle = txttitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout's own root layout params are not resolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false always returns the inflated root; attaching here instead
    // would return the parent. The root is therefore added by hand below, and bind still receives
    // the layout root.
    View root = inflater.inflate(R.layout.titlebar, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitlebarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first view that is missing.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below, with id still
    // holding that view's id. The return inside the block is reached only when all seven lookups
    // succeed.
    missingId: {
      id = R.id.btnOffs;
      Button btnOffs = rootView.findViewById(id);
      if (btnOffs == null) {
        break missingId;
      }

      id = R.id.btnleft;
      ImageButton btnleft = rootView.findViewById(id);
      if (btnleft == null) {
        break missingId;
      }

      id = R.id.btnright;
      ImageButton btnright = rootView.findViewById(id);
      if (btnright == null) {
        break missingId;
      }

      id = R.id.btnstory;
      ImageButton btnstory = rootView.findViewById(id);
      if (btnstory == null) {
        break missingId;
      }

      id = R.id.imgtitle;
      ImageView imgtitle = rootView.findViewById(id);
      if (imgtitle == null) {
        break missingId;
      }

      id = R.id.txtnotif;
      TextView txtnotif = rootView.findViewById(id);
      if (txtnotif == null) {
        break missingId;
      }

      id = R.id.txttitle;
      TextView txttitle = rootView.findViewById(id);
      if (txttitle == null) {
        break missingId;
      }

      // The cast needs the bound root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new TitlebarBinding((ConstraintLayout) rootView, btnOffs, btnleft, btnright, btnstory,
          imgtitle, txtnotif, txttitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
