/*
 * Binds the comments layout, a CardView tree, to fields for a date, name and comment text, an
 * image, a RecyclerView, a LinearLayout and five star images. Creation always runs through bind,
 * which looks up all eleven ids in order and passes them to the private constructor. A returned
 * binding therefore has every field set, and a layout missing any id makes bind throw with that
 * id's name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class CommentsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout laystar;

  @NonNull
  public final TextView lblComment;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recycler;

  /**
   * The five star fields are looked up in alphabetical order of their ids: starfive, starfour,
   * starone, starthree, starwto. That is not the order of the stars.
   */
  @NonNull
  public final ImageView starfive;

  @NonNull
  public final ImageView starfour;

  @NonNull
  public final ImageView starone;

  @NonNull
  public final ImageView starthree;

  @NonNull
  public final ImageView starwto;

  /**
   * Five parameters share the ImageView type, so swapping two arguments still compiles but
   * attaches the wrong star to a field; the call in bind must keep this exact order.
   */
  private CommentsBinding(@NonNull CardView rootView, @NonNull TextView date, @NonNull ImageView img,
      @NonNull LinearLayout laystar, @NonNull TextView lblComment, @NonNull TextView name,
      @NonNull RecyclerView recycler, @NonNull ImageView starfive, @NonNull ImageView starfour,
      @NonNull ImageView starone, @NonNull ImageView starthree, @NonNull ImageView starwto) {
    this.rootView = rootView;
    this.date = date;
    this.img = img;
    this.laystar = laystar;
    this.lblComment = lblComment;
    this.name = name;
    this.recycler = recycler;
    this.starfive = starfive;
    this.starfour = starfour;
    this.starone = starone;
    this.starthree = starthree;
    this.starwto = starwto;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent's layout parameters; the caller decides where the
    // card goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comments, parent, false);
    // The inflater never attaches here, so this branch is the only place the card is added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups stop at the first null, so if date and recycler are both missing, only date is
      // reported.
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.laystar;
      LinearLayout laystar = rootView.findViewById(id);
      if (laystar == null) {
        break missingId;
      }

      id = R.id.lblComment;
      TextView lblComment = rootView.findViewById(id);
      if (lblComment == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Like the other lookups, the RecyclerView is only found here; no adapter or layout manager
      // is set in this class.
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.starfive;
      ImageView starfive = rootView.findViewById(id);
      if (starfive == null) {
        break missingId;
      }

      id = R.id.starfour;
      ImageView starfour = rootView.findViewById(id);
      if (starfour == null) {
        break missingId;
      }

      id = R.id.starone;
      ImageView starone = rootView.findViewById(id);
      if (starone == null) {
        break missingId;
      }

      id = R.id.starthree;
      ImageView starthree = rootView.findViewById(id);
      if (starthree == null) {
        break missingId;
      }

      id = R.id.starwto;
      ImageView starwto = rootView.findViewById(id);
      if (starwto == null) {
        break missingId;
      }

      // The root is cast to CardView only after all eleven lookups succeed; a root of another type
      // throws a ClassCastException here.
      return new CommentsBinding((CardView) rootView, date, img, laystar, lblComment, name, recycler,
          starfive, starfour, starone, starthree, starwto);
    }
    // getResourceName maps the failed id back to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
