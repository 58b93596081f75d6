/*
 * Wraps the view tree of bottom_sheet_layout in an object whose final fields point at its four
 * buttons, three cards, title text and container, so callers reach them without repeated lookups.
 * Both inflate overloads end in bind, which finds each view by id under the root. bind is the only
 * caller of the private constructor, so a binding it returns never holds a null field. A layout
 * that lacks any listed id makes bind throw rather than return a partial binding.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class BottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button botBtnCopy;

  @NonNull
  public final Button botBtnDel;

  @NonNull
  public final Button botBtnLike;

  @NonNull
  public final Button botBtnReply;

  @NonNull
  public final CardView botDeleteline;

  @NonNull
  public final CardView botlikeline;

  /**
   * Not found by id: bind fills it with the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout bottomSheetContainer;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final CardView titleline;

  /**
   * Private so that instances come only from bind, after every view has passed its null check.
   */
  private BottomSheetLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button botBtnCopy,
      @NonNull Button botBtnDel, @NonNull Button botBtnLike, @NonNull Button botBtnReply,
      @NonNull CardView botDeleteline, @NonNull CardView botlikeline,
      @NonNull LinearLayout bottomSheetContainer, @NonNull TextView bottomTitle,
      @NonNull CardView titleline) {
    this.rootView = rootView;
    this.botBtnCopy = botBtnCopy;
    this.botBtnDel = botBtnDel;
    this.botBtnLike = botBtnLike;
    this.botBtnReply = botBtnReply;
    this.botDeleteline = botDeleteline;
    this.botlikeline = botlikeline;
    this.bottomSheetContainer = bottomSheetContainer;
    this.bottomTitle = bottomTitle;
    this.titleline = titleline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build layout parameters suited to
    // that parent without attaching, and attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.botBtnCopy;
      Button botBtnCopy = rootView.findViewById(id);
      if (botBtnCopy == null) {
        break missingId;
      }

      id = R.id.botBtnDel;
      Button botBtnDel = rootView.findViewById(id);
      if (botBtnDel == null) {
        break missingId;
      }

      id = R.id.botBtnLike;
      Button botBtnLike = rootView.findViewById(id);
      if (botBtnLike == null) {
        break missingId;
      }

      id = R.id.botBtnReply;
      Button botBtnReply = rootView.findViewById(id);
      if (botBtnReply == null) {
        break missingId;
      }

      id = R.id.botDeleteline;
      CardView botDeleteline = rootView.findViewById(id);
      if (botDeleteline == null) {
        break missingId;
      }

      id = R.id.botlikeline;
      CardView botlikeline = rootView.findViewById(id);
      if (botlikeline == null) {
        break missingId;
      }

      // The root is cast here rather than searched for, so a root of another type fails with a
      // ClassCastException instead of the missing-view exception.
      LinearLayout bottomSheetContainer = (LinearLayout) rootView;

      id = R.id.bottomTitle;
      TextView bottomTitle = rootView.findViewById(id);
      if (bottomTitle == null) {
        break missingId;
      }

      id = R.id.titleline;
      CardView titleline = rootView.findViewById(id);
      if (titleline == null) {
        break missingId;
      }

      return new BottomSheetLayoutBinding((LinearLayout) rootView, botBtnCopy, botBtnDel,
          botBtnLike, botBtnReply, botDeleteline, botlikeline, bottomSheetContainer, bottomTitle,
          titleline);
    }
    // id still holds the id whose lookup failed. For example, if botBtnLike is absent, the first
    // two lookups succeed, id is left at R.id.botBtnLike, and the message ends with that name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
