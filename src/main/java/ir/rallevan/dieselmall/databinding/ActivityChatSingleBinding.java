/*
 * Binds the views of the activity_chat_single layout to typed fields, so callers reach the chat
 * screen's controls without repeated lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up every required id in a fixed order and fails on the first
 * one missing. Only bind calls the private constructor, so every instance has all of its fields
 * set. The included title bar is wrapped in its own nested binding rather than held as a plain
 * view.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.rallevan.dieselmall.R;

/**
 * Holds one non-null reference per required child view plus the root. The fields are final and set
 * once in the constructor, so a binding stays tied to the single view tree it was built from.
 */
public final class ActivityChatSingleBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot. bind fills it by
   * casting the view it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAttach;

  @NonNull
  public final Button btnAttachPicture;

  @NonNull
  public final Button btnAttachProduct;

  @NonNull
  public final Button btnAttachVoice;

  @NonNull
  public final ImageButton btnCloseReply;

  @NonNull
  public final ImageButton btnCloseVoice;

  @NonNull
  public final ImageButton btnDeleteVoice;

  @NonNull
  public final ImageButton btnPlayVoice;

  @NonNull
  public final ImageButton btnRecordVoice;

  @NonNull
  public final ImageButton btnSend;

  @NonNull
  public final ImageButton btnSendVoice;

  @NonNull
  public final ImageButton closeSearch;

  @NonNull
  public final ImageButton closeSelected;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final ImageView imgRecording;

  @NonNull
  public final ConstraintLayout layAttachWhat;

  @NonNull
  public final LinearLayout layReplay;

  @NonNull
  public final LinearLayout laySearch;

  @NonNull
  public final LinearLayout laySearchbottom;

  @NonNull
  public final LinearLayout laySending;

  @NonNull
  public final LinearLayout layVoice;

  @NonNull
  public final TextView lblReply;

  @NonNull
  public final SeekBar mseek;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView selectedImg;

  @NonNull
  public final ProgressBar sendProgress;

  @NonNull
  public final ProgressBar sendVoiceProgress;

  @NonNull
  public final TextView srchcount;

  @NonNull
  public final ImageButton srchdwn;

  @NonNull
  public final ImageButton srchup;

  /**
   * Nested binding for the included title bar. Callers reach the bar's children through this
   * object, because no plain View field is kept for it.
   */
  @NonNull
  public final ChatTitleLayoutBinding titleBar;

  @NonNull
  public final TextView txtRecordingMsg;

  @NonNull
  public final EditText txtSearch;

  @NonNull
  public final TextView txtTimer;

  @NonNull
  public final EditText txtmessage;

  /**
   * Private, so instances come only from bind, which passes each argument after checking it is not
   * null. The constructor itself checks nothing and only stores the values.
   */
  private ActivityChatSingleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnAttach,
      @NonNull Button btnAttachPicture, @NonNull Button btnAttachProduct,
      @NonNull Button btnAttachVoice, @NonNull ImageButton btnCloseReply,
      @NonNull ImageButton btnCloseVoice, @NonNull ImageButton btnDeleteVoice,
      @NonNull ImageButton btnPlayVoice, @NonNull ImageButton btnRecordVoice,
      @NonNull ImageButton btnSend, @NonNull ImageButton btnSendVoice,
      @NonNull ImageButton closeSearch, @NonNull ImageButton closeSelected,
      @NonNull ConstraintLayout constraintLayout2,
      @NonNull FloatingActionButton floatingActionButton, @NonNull ImageView imgRecording,
      @NonNull ConstraintLayout layAttachWhat, @NonNull LinearLayout layReplay,
      @NonNull LinearLayout laySearch, @NonNull LinearLayout laySearchbottom,
      @NonNull LinearLayout laySending, @NonNull LinearLayout layVoice,
      @NonNull TextView lblReply, @NonNull SeekBar mseek, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull RecyclerView recycler, @NonNull ImageView selectedImg,
      @NonNull ProgressBar sendProgress, @NonNull ProgressBar sendVoiceProgress,
      @NonNull TextView srchcount, @NonNull ImageButton srchdwn, @NonNull ImageButton srchup,
      @NonNull ChatTitleLayoutBinding titleBar, @NonNull TextView txtRecordingMsg,
      @NonNull EditText txtSearch, @NonNull TextView txtTimer, @NonNull EditText txtmessage) {
    this.rootView = rootView;
    this.btnAttach = btnAttach;
    this.btnAttachPicture = btnAttachPicture;
    this.btnAttachProduct = btnAttachProduct;
    this.btnAttachVoice = btnAttachVoice;
    this.btnCloseReply = btnCloseReply;
    this.btnCloseVoice = btnCloseVoice;
    this.btnDeleteVoice = btnDeleteVoice;
    this.btnPlayVoice = btnPlayVoice;
    this.btnRecordVoice = btnRecordVoice;
    this.btnSend = btnSend;
    this.btnSendVoice = btnSendVoice;
    this.closeSearch = closeSearch;
    this.closeSelected = closeSelected;
    this.constraintLayout2 = constraintLayout2;
    this.floatingActionButton = floatingActionButton;
    this.imgRecording = imgRecording;
    this.layAttachWhat = layAttachWhat;
    this.layReplay = layReplay;
    this.laySearch = laySearch;
    this.laySearchbottom = laySearchbottom;
    this.laySending = laySending;
    this.layVoice = layVoice;
    this.lblReply = lblReply;
    this.mseek = mseek;
    this.pullToRefresh = pullToRefresh;
    this.recycler = recycler;
    this.selectedImg = selectedImg;
    this.sendProgress = sendProgress;
    this.sendVoiceProgress = sendVoiceProgress;
    this.srchcount = srchcount;
    this.srchdwn = srchdwn;
    this.srchup = srchup;
    this.titleBar = titleBar;
    this.txtRecordingMsg = txtRecordingMsg;
    this.txtSearch = txtSearch;
    this.txtTimer = txtTimer;
    this.txtmessage = txtmessage;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast to use
   * layout-specific methods on the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root's own layout_* attributes therefore get no
   * parent to build layout params from.
   */
  @NonNull
  public static ActivityChatSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards. A non-null parent still
    // lets the inflater build layout params for the root from its layout attributes.
    View root = inflater.inflate(R.layout.activity_chat_single, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if an id is missing the exception is thrown when the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required child by id under rootView and builds the binding from them. rootView
   * must itself be a ConstraintLayout, or the cast in the final constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityChatSingleBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. Each step assigns it before its lookup, so when a break leaves
    // the block, it names the view that was not found.
    int id;
    // Labeled block: any null lookup breaks out to the error path below. The only other exit is
    // the return at its end, so reaching the code after the block always means a view was missing.
    missingId: {
      id = R.id.btn_attach;
      // findViewById searches rootView and its descendants, so ids may sit at any depth. A view of
      // the wrong class fails the cast on assignment with ClassCastException rather than yielding
      // null.
      ImageView btnAttach = rootView.findViewById(id);
      if (btnAttach == null) {
        break missingId;
      }

      id = R.id.btn_attach_picture;
      Button btnAttachPicture = rootView.findViewById(id);
      if (btnAttachPicture == null) {
        break missingId;
      }

      id = R.id.btn_attach_product;
      Button btnAttachProduct = rootView.findViewById(id);
      if (btnAttachProduct == null) {
        break missingId;
      }

      id = R.id.btn_attach_voice;
      Button btnAttachVoice = rootView.findViewById(id);
      if (btnAttachVoice == null) {
        break missingId;
      }

      id = R.id.btn_close_reply;
      ImageButton btnCloseReply = rootView.findViewById(id);
      if (btnCloseReply == null) {
        break missingId;
      }

      id = R.id.btn_close_voice;
      ImageButton btnCloseVoice = rootView.findViewById(id);
      if (btnCloseVoice == null) {
        break missingId;
      }

      id = R.id.btn_delete_voice;
      ImageButton btnDeleteVoice = rootView.findViewById(id);
      if (btnDeleteVoice == null) {
        break missingId;
      }

      id = R.id.btn_play_voice;
      ImageButton btnPlayVoice = rootView.findViewById(id);
      if (btnPlayVoice == null) {
        break missingId;
      }

      id = R.id.btn_recordVoice;
      ImageButton btnRecordVoice = rootView.findViewById(id);
      if (btnRecordVoice == null) {
        break missingId;
      }

      id = R.id.btn_send;
      ImageButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_send_voice;
      ImageButton btnSendVoice = rootView.findViewById(id);
      if (btnSendVoice == null) {
        break missingId;
      }

      id = R.id.close_search;
      ImageButton closeSearch = rootView.findViewById(id);
      if (closeSearch == null) {
        break missingId;
      }

      id = R.id.close_selected;
      ImageButton closeSelected = rootView.findViewById(id);
      if (closeSelected == null) {
        break missingId;
      }

      // Lookups run in this fixed order. Moving these blocks changes which id is reported when
      // several views are missing at once.
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = rootView.findViewById(id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.imgRecording;
      ImageView imgRecording = rootView.findViewById(id);
      if (imgRecording == null) {
        break missingId;
      }

      id = R.id.lay_attach_what;
      ConstraintLayout layAttachWhat = rootView.findViewById(id);
      if (layAttachWhat == null) {
        break missingId;
      }

      id = R.id.lay_replay;
      LinearLayout layReplay = rootView.findViewById(id);
      if (layReplay == null) {
        break missingId;
      }

      id = R.id.laySearch;
      LinearLayout laySearch = rootView.findViewById(id);
      if (laySearch == null) {
        break missingId;
      }

      id = R.id.laySearchbottom;
      LinearLayout laySearchbottom = rootView.findViewById(id);
      if (laySearchbottom == null) {
        break missingId;
      }

      id = R.id.lay_sending;
      LinearLayout laySending = rootView.findViewById(id);
      if (laySending == null) {
        break missingId;
      }

      id = R.id.lay_voice;
      LinearLayout layVoice = rootView.findViewById(id);
      if (layVoice == null) {
        break missingId;
      }

      id = R.id.lbl_reply;
      TextView lblReply = rootView.findViewById(id);
      if (lblReply == null) {
        break missingId;
      }

      id = R.id.mseek;
      SeekBar mseek = rootView.findViewById(id);
      if (mseek == null) {
        break missingId;
      }

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = rootView.findViewById(id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.selected_img;
      ImageView selectedImg = rootView.findViewById(id);
      if (selectedImg == null) {
        break missingId;
      }

      id = R.id.send_progress;
      ProgressBar sendProgress = rootView.findViewById(id);
      if (sendProgress == null) {
        break missingId;
      }

      id = R.id.send_voice_progress;
      ProgressBar sendVoiceProgress = rootView.findViewById(id);
      if (sendVoiceProgress == null) {
        break missingId;
      }

      id = R.id.srchcount;
      TextView srchcount = rootView.findViewById(id);
      if (srchcount == null) {
        break missingId;
      }

      id = R.id.srchdwn;
      ImageButton srchdwn = rootView.findViewById(id);
      if (srchdwn == null) {
        break missingId;
      }

      id = R.id.srchup;
      ImageButton srchup = rootView.findViewById(id);
      if (srchup == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Fetched as a plain View because it is not stored as-is but wrapped in
      // ChatTitleLayoutBinding below.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar's own binding is built here, before the remaining ids in this block are
      // checked.
      ChatTitleLayoutBinding binding_titleBar = ChatTitleLayoutBinding.bind(titleBar);

      id = R.id.txtRecordingMsg;
      TextView txtRecordingMsg = rootView.findViewById(id);
      if (txtRecordingMsg == null) {
        break missingId;
      }

      id = R.id.txt_search;
      EditText txtSearch = rootView.findViewById(id);
      if (txtSearch == null) {
        break missingId;
      }

      id = R.id.txt_timer;
      TextView txtTimer = rootView.findViewById(id);
      if (txtTimer == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, nothing left in the block can break out to the error path.
      id = R.id.txtmessage;
      EditText txtmessage = rootView.findViewById(id);
      if (txtmessage == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. Arguments must follow the constructor's parameter
      // order exactly, because many share a type (for example, eleven ImageButtons), and a swap
      // would still compile.
      return new ActivityChatSingleBinding((ConstraintLayout) rootView, btnAttach,
          btnAttachPicture, btnAttachProduct, btnAttachVoice, btnCloseReply, btnCloseVoice,
          btnDeleteVoice, btnPlayVoice, btnRecordVoice, btnSend, btnSendVoice, closeSearch,
          closeSelected, constraintLayout2, floatingActionButton, imgRecording, layAttachWhat,
          layReplay, laySearch, laySearchbottom, laySending, layVoice, lblReply, mseek, pullToRefresh,
          recycler, selectedImg, sendProgress, sendVoiceProgress, srchcount, srchdwn, srchup,
          binding_titleBar, txtRecordingMsg, txtSearch, txtTimer, txtmessage);
    }
    // getResourceName returns the id's full package:type/entry name. For example, if btn_attach is
    // found but btn_attach_picture is not, id still equals R.id.btn_attach_picture, and the
    // message ends with that name in package:id/btn_attach_picture form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is named, even if several are absent. The fields'
    // non-null contract is kept by refusing to build a binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
