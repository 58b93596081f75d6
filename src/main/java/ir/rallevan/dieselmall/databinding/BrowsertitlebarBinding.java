/*
 * Binds the browsertitlebar layout, whose root is a ConstraintLayout, to typed fields for a text
 * button, three image buttons, a title image and two text views. Every inflation ends in bind,
 * which resolves each id in the order listed and passes the views to the private constructor, so
 * each field of a returned binding is non-null.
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

public final class BrowsertitlebarBinding implements ViewBinding {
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

  private BrowsertitlebarBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOffs,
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
  public static BrowsertitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so no container shapes
    // the root's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowsertitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.browsertitlebar, parent, false);
    if (attachToParent) {
      // Reached only when the caller asked to attach; the inflate call above never attaches by
      // itself, so the root is added to parent once.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowsertitlebarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first null, so when several views are
      // missing only the first in this order is reported.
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

      // The root is cast to ConstraintLayout only after all seven lookups succeed, so a root of
      // another type throws a ClassCastException here and not earlier.
      return new BrowsertitlebarBinding((ConstraintLayout) rootView, btnOffs, btnleft, btnright,
          btnstory, imgtitle, txtnotif, txttitle);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
