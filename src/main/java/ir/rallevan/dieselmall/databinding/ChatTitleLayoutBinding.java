/*
 * Gives typed access to the views of chat_title_layout: a back button, two circular images, a
 * plain image, three text views and a nested LinearLayout. Inflation and binding follow one path:
 * inflate builds the tree, optionally adds it to a parent, then bind resolves every id and builds
 * the binding through the private constructor. bind either returns a binding with all eight views
 * set or throws naming the first id it could not find.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.rallevan.dieselmall.R;

public final class ChatTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Declared as CircleImageView, so bind needs the view with id btn_setting to be of that type or
   * a subclass; a plain ImageView there fails at the assignment with a ClassCastException.
   */
  @NonNull
  public final CircleImageView btnSetting;

  @NonNull
  public final TextView chatLastSeen;

  @NonNull
  public final TextView chatName;

  @NonNull
  public final TextView chatTitle;

  /**
   * Unlike the root, this LinearLayout is found by id, so it is a separate field from getRoot,
   * although findViewById would also match the root if the root carried this id.
   */
  @NonNull
  public final LinearLayout contactLayout;

  @NonNull
  public final CircleImageView img;

  @NonNull
  public final ImageView imgChatTitle;

  private ChatTitleLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull CircleImageView btnSetting, @NonNull TextView chatLastSeen,
      @NonNull TextView chatName, @NonNull TextView chatTitle, @NonNull LinearLayout contactLayout,
      @NonNull CircleImageView img, @NonNull ImageView imgChatTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSetting = btnSetting;
    this.chatLastSeen = chatLastSeen;
    this.chatName = chatName;
    this.chatTitle = chatTitle;
    this.contactLayout = contactLayout;
    this.img = img;
    this.imgChatTitle = imgChatTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and the three-argument form
    // never reaches parent.addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here; it is done below only when attachToParent is
    // true, then the tree is bound.
    View root = inflater.inflate(R.layout.chat_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTitleLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each lookup sets id before searching, so after any break the tail of the method names
      // exactly the view that was last tried.
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      CircleImageView btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.chat_last_seen;
      TextView chatLastSeen = rootView.findViewById(id);
      if (chatLastSeen == null) {
        break missingId;
      }

      id = R.id.chat_name;
      TextView chatName = rootView.findViewById(id);
      if (chatName == null) {
        break missingId;
      }

      id = R.id.chat_title;
      TextView chatTitle = rootView.findViewById(id);
      if (chatTitle == null) {
        break missingId;
      }

      id = R.id.contact_layout;
      LinearLayout contactLayout = rootView.findViewById(id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.img;
      CircleImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_chat_title;
      ImageView imgChatTitle = rootView.findViewById(id);
      if (imgChatTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed; a root of another type
      // throws a ClassCastException here.
      return new ChatTitleLayoutBinding((LinearLayout) rootView, btnBack, btnSetting, chatLastSeen,
          chatName, chatTitle, contactLayout, img, imgChatTitle);
    }
    // The resolved name is joined to the message text, so the exception names the missing view by
    // its resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
