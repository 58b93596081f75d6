/*
 * Binds the payment_lay layout to typed fields: a CardView root holding one image, one linear
 * layout and three text views. Both inflate overloads end in bind. bind looks up each child by id
 * once and passes all of them to the private constructor, so a returned binding never holds a null
 * view. Every field is final, so callers read the views straight from the binding after creation
 * and need no further lookups.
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

/**
 * CardView rootView
	 * imageView	img
	 * linearLayout	layonline
	 * textView	txtcomment
	 * textView	txtname
	 * textView	txtpaytype
 */
public final class PaymentLayBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns this same instance on every call.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout layonline;

  @NonNull
  public final TextView txtcomment;

  @NonNull
  public final TextView txtname;

  @NonNull
  public final TextView txtpaytype;

  private PaymentLayBinding(@NonNull CardView rootView, @NonNull ImageView img,
      @NonNull LinearLayout layonline, @NonNull TextView txtcomment, @NonNull TextView txtname,
      @NonNull TextView txtpaytype) {
    this.rootView = rootView;
    this.img = img;
    this.layonline = layonline;
    this.txtcomment = txtcomment;
    this.txtname = txtname;
    this.txtpaytype = txtpaytype;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated view gets no layout params from a container
    // and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent only supplies layout params. With
    // attach set to true, LayoutInflater would return the parent, and bind would search the wrong
    // view. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.payment_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentLayBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching. Breaking out on the first null therefore
    // leaves id naming that view. For example, if img is found but layonline is not, the exception
    // reports layonline.
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layonline;
      LinearLayout layonline = rootView.findViewById(id);
      if (layonline == null) {
        break missingId;
      }

      id = R.id.txtcomment;
      TextView txtcomment = rootView.findViewById(id);
      if (txtcomment == null) {
        break missingId;
      }

      id = R.id.txtname;
      TextView txtname = rootView.findViewById(id);
      if (txtname == null) {
        break missingId;
      }

      id = R.id.txtpaytype;
      TextView txtpaytype = rootView.findViewById(id);
      if (txtpaytype == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView.
      return new PaymentLayBinding((CardView) rootView, img, layonline, txtcomment, txtname,
          txtpaytype);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
