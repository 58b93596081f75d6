/*
 * Holds typed references to the views of the lay_vitrin layout so callers can reach them without
 * their own findViewById calls. The inflate overloads build the tree from R.layout.lay_vitrin and
 * hand its root to bind. bind looks up sixteen child ids under that root and then calls the
 * private constructor with the results. The root CardView is stored twice: as the private root
 * that getRoot returns, and as the public field ced. A binding exists only once every lookup has
 * succeeded, so no public field is null after construction.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class LayVitrinBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout botline;

  /**
   * Not looked up by id; bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final CardView ced;

  @NonNull
  public final LinearLayout gotolist;

  @NonNull
  public final ImageView imgoffer;

  @NonNull
  public final ImageView imgshuffle;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final LinearLayout layNotHtml;

  @NonNull
  public final LinearLayout layfooter;

  @NonNull
  public final LinearLayout layppp;

  @NonNull
  public final ConstraintLayout linefooter;

  @NonNull
  public final TextView list;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView pRec;

  @NonNull
  public final TextView textHtml;

  @NonNull
  public final ConstraintLayout topline;

  @NonNull
  public final TextView txtabout;

  @NonNull
  public final WebView webHtml;

  /**
   * Private so that every instance goes through bind, which checks each view before passing it
   * here. The arguments are positional, so their order must match the call in bind.
   */
  private LayVitrinBinding(@NonNull CardView rootView, @NonNull ConstraintLayout botline,
      @NonNull CardView ced, @NonNull LinearLayout gotolist, @NonNull ImageView imgoffer,
      @NonNull ImageView imgshuffle, @NonNull LinearLayout info, @NonNull LinearLayout layNotHtml,
      @NonNull LinearLayout layfooter, @NonNull LinearLayout layppp,
      @NonNull ConstraintLayout linefooter, @NonNull TextView list, @NonNull TextView name,
      @NonNull RecyclerView pRec, @NonNull TextView textHtml,
      @NonNull ConstraintLayout topline, @NonNull TextView txtabout, @NonNull WebView webHtml) {
    this.rootView = rootView;
    this.botline = botline;
    this.ced = ced;
    this.gotolist = gotolist;
    this.imgoffer = imgoffer;
    this.imgshuffle = imgshuffle;
    this.info = info;
    this.layNotHtml = layNotHtml;
    this.layfooter = layfooter;
    this.layppp = layppp;
    this.linefooter = linefooter;
    this.list = list;
    this.name = name;
    this.pRec = pRec;
    this.textHtml = textHtml;
    this.topline = topline;
    this.txtabout = txtabout;
    this.webHtml = webHtml;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayVitrinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to turn the root's layout_ attributes into
    // LayoutParams, so the caller must set size and placement when adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayVitrinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams. Attaching is left to the
    // code below so that the root view, not the parent, comes back and goes to bind.
    View root = inflater.inflate(R.layout.lay_vitrin, parent, false);
    // When attachToParent is true the parent must be non-null, or addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayVitrinBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports its id.
    int id;
    // Reaching the end of this block returns a binding; the code after it runs only when a break
    // has left id set to the lookup that failed.
    missingId: {
      id = R.id.botline;
      ConstraintLayout botline = rootView.findViewById(id);
      if (botline == null) {
        break missingId;
      }

      // A cast rather than a lookup: if the root is not a CardView this throws ClassCastException
      // instead of the missing-id error below.
      CardView ced = (CardView) rootView;

      id = R.id.gotolist;
      LinearLayout gotolist = rootView.findViewById(id);
      if (gotolist == null) {
        break missingId;
      }

      id = R.id.imgoffer;
      ImageView imgoffer = rootView.findViewById(id);
      if (imgoffer == null) {
        break missingId;
      }

      id = R.id.imgshuffle;
      ImageView imgshuffle = rootView.findViewById(id);
      if (imgshuffle == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.lay_notHtml;
      LinearLayout layNotHtml = rootView.findViewById(id);
      if (layNotHtml == null) {
        break missingId;
      }

      id = R.id.layfooter;
      LinearLayout layfooter = rootView.findViewById(id);
      if (layfooter == null) {
        break missingId;
      }

      id = R.id.layppp;
      LinearLayout layppp = rootView.findViewById(id);
      if (layppp == null) {
        break missingId;
      }

      id = R.id.linefooter;
      ConstraintLayout linefooter = rootView.findViewById(id);
      if (linefooter == null) {
        break missingId;
      }

      id = R.id.list;
      TextView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pRec;
      RecyclerView pRec = rootView.findViewById(id);
      if (pRec == null) {
        break missingId;
      }

      id = R.id.textHtml;
      TextView textHtml = rootView.findViewById(id);
      if (textHtml == null) {
        break missingId;
      }

      id = R.id.topline;
      ConstraintLayout topline = rootView.findViewById(id);
      if (topline == null) {
        break missingId;
      }

      id = R.id.txtabout;
      TextView txtabout = rootView.findViewById(id);
      if (txtabout == null) {
        break missingId;
      }

      id = R.id.webHtml;
      WebView webHtml = rootView.findViewById(id);
      if (webHtml == null) {
        break missingId;
      }

      return new LayVitrinBinding((CardView) rootView, botline, ced, gotolist, imgoffer, imgshuffle,
          info, layNotHtml, layfooter, layppp, linefooter, list, name, pRec, textHtml, topline,
          txtabout, webHtml);
    }
    // For example, if botline is found but gotolist is not, id still holds R.id.gotolist and the
    // message ends in its full resource name, in the package:id/gotolist form. Only the first
    // missing view in lookup order is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
