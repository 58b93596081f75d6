/*
 * Inflates the bottom_sheet_chat_layout layout and gives typed references to its root
 * LinearLayout, which doubles as bottomSheetContainer, plus a button, a CardView and a title
 * TextView. bind searches by id in field order and builds the binding only when all three children
 * exist. Otherwise it throws a NullPointerException naming the first missing id.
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

public final class BottomSheetChatLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button botBtnDel;

  @NonNull
  public final CardView botDeleteline;

  @NonNull
  public final LinearLayout bottomSheetContainer;

  @NonNull
  public final TextView bottomTitle;

  private BottomSheetChatLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button botBtnDel,
      @NonNull CardView botDeleteline, @NonNull LinearLayout bottomSheetContainer,
      @NonNull TextView bottomTitle) {
    this.rootView = rootView;
    this.botBtnDel = botBtnDel;
    this.botDeleteline = botDeleteline;
    this.bottomSheetContainer = bottomSheetContainer;
    this.bottomTitle = bottomTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Does not attach on inflation; when attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_chat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetChatLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A break leaves id at the first failed lookup; e.g. if botBtnDel exists but botDeleteline
    // does not, the message names botDeleteline and bottomTitle is never searched.
    missingId: {
      id = R.id.botBtnDel;
      Button botBtnDel = rootView.findViewById(id);
      if (botBtnDel == null) {
        break missingId;
      }

      id = R.id.botDeleteline;
      CardView botDeleteline = rootView.findViewById(id);
      if (botDeleteline == null) {
        break missingId;
      }

      // The root layout itself is bottomSheetContainer.
      LinearLayout bottomSheetContainer = (LinearLayout) rootView;

      // The container step sets no id, so only this lookup can report bottomTitle.
      id = R.id.bottomTitle;
      TextView bottomTitle = rootView.findViewById(id);
      if (bottomTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout already fails at the earlier container cast with
      // ClassCastException.
      return new BottomSheetChatLayoutBinding((LinearLayout) rootView, botBtnDel, botDeleteline,
          bottomSheetContainer, bottomTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
