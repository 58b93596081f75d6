/*
 * Binds the views of the m_custom_toast layout: inflate creates the tree from
 * R.layout.m_custom_toast, and bind finds three children by id and stores them with the root in an
 * immutable object. The CardView root is kept both as the private root that getRoot returns and as
 * the public field toastRoot.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class MCustomToastBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout backGrnd;

  @NonNull
  public final ImageView imgToastIcon;

  @NonNull
  public final CardView toastRoot;

  @NonNull
  public final TextView txtToastMessage;

  /**
   * Reached only from bind, after each child has been found non-null.
   */
  private MCustomToastBinding(@NonNull CardView rootView, @NonNull LinearLayout backGrnd,
      @NonNull ImageView imgToastIcon, @NonNull CardView toastRoot,
      @NonNull TextView txtToastMessage) {
    this.rootView = rootView;
    this.backGrnd = backGrnd;
    this.imgToastIcon = imgToastIcon;
    this.toastRoot = toastRoot;
    this.txtToastMessage = txtToastMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MCustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MCustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; when attachToParent is true it must be non-null,
    // since the root is then added with addView.
    View root = inflater.inflate(R.layout.m_custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MCustomToastBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.backGrnd;
      LinearLayout backGrnd = rootView.findViewById(id);
      if (backGrnd == null) {
        break missingId;
      }

      id = R.id.imgToastIcon;
      ImageView imgToastIcon = rootView.findViewById(id);
      if (imgToastIcon == null) {
        break missingId;
      }

      // Taken from the root by cast, not by id, so a root that is not a CardView fails with
      // ClassCastException before txtToastMessage is searched.
      CardView toastRoot = (CardView) rootView;

      id = R.id.txtToastMessage;
      TextView txtToastMessage = rootView.findViewById(id);
      if (txtToastMessage == null) {
        break missingId;
      }

      return new MCustomToastBinding((CardView) rootView, backGrnd, imgToastIcon, toastRoot,
          txtToastMessage);
    }
    // If only txtToastMessage is absent, id still equals R.id.txtToastMessage here, so the message
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
