/*
 * Binds one row of chats_layout, a ConstraintLayout tree holding an avatar, name, last-message and
 * date texts, a seen indicator and two inner ConstraintLayouts. bind casts the root, resolves the
 * six remaining ids in order, and builds the binding through the private constructor, so every
 * field is non-null. Any id it cannot find stops it with an exception naming that id.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.rallevan.dieselmall.R;

public final class ChatsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, not a child found by id, so chatBack and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout chatBack;

  @NonNull
  public final ConstraintLayout data;

  @NonNull
  public final TextView date;

  @NonNull
  public final CircleImageView img;

  @NonNull
  public final TextView last;

  @NonNull
  public final ConstraintLayout line;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView seen;

  private ChatsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chatBack, @NonNull ConstraintLayout data, @NonNull TextView date,
      @NonNull CircleImageView img, @NonNull TextView last, @NonNull ConstraintLayout line,
      @NonNull TextView name, @NonNull ImageView seen) {
    this.rootView = rootView;
    this.chatBack = chatBack;
    this.data = data;
    this.date = date;
    this.img = img;
    this.last = last;
    this.line = line;
    this.name = name;
    this.seen = seen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chats_layout, parent, false);
    // The inflater above is always told not to attach, so this explicit add is the only place the
    // row joins parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatsLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws a
      // ClassCastException at once. id needs no value here because no break comes before its first
      // assignment.
      ConstraintLayout chatBack = (ConstraintLayout) rootView;

      id = R.id.data;
      ConstraintLayout data = rootView.findViewById(id);
      if (data == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.img;
      CircleImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.last;
      TextView last = rootView.findViewById(id);
      if (last == null) {
        break missingId;
      }

      // line is found by id, so unlike chatBack it is a distinct view under the root.
      id = R.id.line;
      ConstraintLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.seen;
      ImageView seen = rootView.findViewById(id);
      if (seen == null) {
        break missingId;
      }

      // rootView and chatBack are the same object, passed once as the root and once as a field.
      return new ChatsLayoutBinding((ConstraintLayout) rootView, chatBack, data, date, img, last,
          line, name, seen);
    }
    // id holds the lookup that failed; if seen is missing, the message ends with the name for
    // R.id.seen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
