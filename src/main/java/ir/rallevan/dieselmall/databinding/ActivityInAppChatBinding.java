/*
 * Binds the activity_in_app_chat layout: a ConstraintLayout root with two FloatingActionButtons, a
 * SwipeRefreshLayout, a RecyclerView and a title view that gets its own ChatTitleLayoutBinding.
 * The inflate overloads create the tree and hand the root to bind. bind checks the five IDs in
 * order and stops at the first one that is absent. The nested binding is created from the title
 * view before the outer instance, so an error raised while binding the title surfaces from this
 * bind call.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.rallevan.dieselmall.R;

public final class ActivityInAppChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton faChat;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Holds a binding object built from the title_bar view rather than the view itself.
   */
  @NonNull
  public final ChatTitleLayoutBinding titleBar;

  private ActivityInAppChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton faChat, @NonNull FloatingActionButton floatingActionButton,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull RecyclerView recycler,
      @NonNull ChatTitleLayoutBinding titleBar) {
    this.rootView = rootView;
    this.faChat = faChat;
    this.floatingActionButton = floatingActionButton;
    this.pullToRefresh = pullToRefresh;
    this.recycler = recycler;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInAppChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInAppChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_in_app_chat, parent, false);
    // Attaching happens only after a detached inflate, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInAppChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fa_chat;
      FloatingActionButton faChat = (FloatingActionButton) rootView.findViewById(id);
      if (faChat == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = (FloatingActionButton) rootView.findViewById(id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View since it is only passed on to ChatTitleLayoutBinding.bind, which
      // takes it as its argument.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      ChatTitleLayoutBinding binding_titleBar = ChatTitleLayoutBinding.bind(titleBar);

      return new ActivityInAppChatBinding((ConstraintLayout) rootView, faChat, floatingActionButton,
          pullToRefresh, recycler, binding_titleBar);
    }
    // Example: if pullToRefresh is found but recycler is not, id is R.id.recycler and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
