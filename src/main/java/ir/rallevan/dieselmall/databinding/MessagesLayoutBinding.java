/*
 * Wraps the messages_layout view tree in one object with twenty-six public view fields. One of
 * them, layBack, is the root itself; the other twenty-five are found by id. inflate builds the
 * tree from R.layout.messages_layout without attaching it, optionally adds it to a parent itself,
 * and passes the root to bind. bind looks up each child in a fixed order and stops at the first id
 * it cannot find, reporting that id's resource name. Only when every lookup succeeds does it call
 * the private constructor.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

/**
 * Every field is final and non-null once built, so code holding an instance can use any view
 * without a null check.
 */
public final class MessagesLayoutBinding implements ViewBinding {
  /**
   * Same object as layBack; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardRecImg;

  @NonNull
  public final CardView cardSendImg;

  /**
   * Filled by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout layBack;

  @NonNull
  public final ConstraintLayout layRecReplay;

  @NonNull
  public final ConstraintLayout layRecive;

  @NonNull
  public final LinearLayout layReciveVoice;

  @NonNull
  public final ConstraintLayout laySend;

  @NonNull
  public final ConstraintLayout laySendReplay;

  @NonNull
  public final LinearLayout laySendVoice;

  @NonNull
  public final TextView lblDate;

  @NonNull
  public final TextView lblNew;

  @NonNull
  public final TextView lblRecMessage;

  @NonNull
  public final TextView lblRecReplay;

  @NonNull
  public final TextView lblRecTime;

  @NonNull
  public final TextView lblSendMessage;

  @NonNull
  public final TextView lblSendReplay;

  @NonNull
  public final TextView lblSendTime;

  @NonNull
  public final ImageView recImg;

  @NonNull
  public final ImageView recLiked;

  @NonNull
  public final ImageButton recivePlayVoice;

  @NonNull
  public final ProgressBar reciveProgressVoice;

  @NonNull
  public final ImageView seen;

  @NonNull
  public final ImageView sendImg;

  @NonNull
  public final ImageView sendLiked;

  @NonNull
  public final ImageButton sendPlayVoice;

  @NonNull
  public final ProgressBar sendProgressVoice;

  /**
   * Twenty-seven positional arguments, with the root first. Because many share a type, swapping
   * two in the call from bind would still compile but wire the wrong views, so keep both lists in
   * the same order.
   */
  private MessagesLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardRecImg,
      @NonNull CardView cardSendImg, @NonNull ConstraintLayout layBack,
      @NonNull ConstraintLayout layRecReplay, @NonNull ConstraintLayout layRecive,
      @NonNull LinearLayout layReciveVoice, @NonNull ConstraintLayout laySend,
      @NonNull ConstraintLayout laySendReplay, @NonNull LinearLayout laySendVoice,
      @NonNull TextView lblDate, @NonNull TextView lblNew, @NonNull TextView lblRecMessage,
      @NonNull TextView lblRecReplay, @NonNull TextView lblRecTime,
      @NonNull TextView lblSendMessage, @NonNull TextView lblSendReplay,
      @NonNull TextView lblSendTime, @NonNull ImageView recImg, @NonNull ImageView recLiked,
      @NonNull ImageButton recivePlayVoice, @NonNull ProgressBar reciveProgressVoice,
      @NonNull ImageView seen, @NonNull ImageView sendImg, @NonNull ImageView sendLiked,
      @NonNull ImageButton sendPlayVoice, @NonNull ProgressBar sendProgressVoice) {
    this.rootView = rootView;
    this.cardRecImg = cardRecImg;
    this.cardSendImg = cardSendImg;
    this.layBack = layBack;
    this.layRecReplay = layRecReplay;
    this.layRecive = layRecive;
    this.layReciveVoice = layReciveVoice;
    this.laySend = laySend;
    this.laySendReplay = laySendReplay;
    this.laySendVoice = laySendVoice;
    this.lblDate = lblDate;
    this.lblNew = lblNew;
    this.lblRecMessage = lblRecMessage;
    this.lblRecReplay = lblRecReplay;
    this.lblRecTime = lblRecTime;
    this.lblSendMessage = lblSendMessage;
    this.lblSendReplay = lblSendReplay;
    this.lblSendTime = lblSendTime;
    this.recImg = recImg;
    this.recLiked = recLiked;
    this.recivePlayVoice = recivePlayVoice;
    this.reciveProgressVoice = reciveProgressVoice;
    this.seen = seen;
    this.sendImg = sendImg;
    this.sendLiked = sendLiked;
    this.sendPlayVoice = sendPlayVoice;
    this.sendProgressVoice = sendProgressVoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout's own root, which
    // bind expects; the parent, if any, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.messages_layout, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports its id.
    int id;
    // The block ends in a return, so control reaches the lines after it only through a break, with
    // id left at the failed lookup.
    missingId: {
      id = R.id.card_rec_img;
      CardView cardRecImg = rootView.findViewById(id);
      if (cardRecImg == null) {
        break missingId;
      }

      id = R.id.card_send_img;
      CardView cardSendImg = rootView.findViewById(id);
      if (cardSendImg == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a ConstraintLayout throws ClassCastException
      // rather than the missing-id error. This happens after card_rec_img and card_send_img have
      // already been checked.
      ConstraintLayout layBack = (ConstraintLayout) rootView;

      id = R.id.lay_rec_replay;
      ConstraintLayout layRecReplay = rootView.findViewById(id);
      if (layRecReplay == null) {
        break missingId;
      }

      id = R.id.lay_recive;
      ConstraintLayout layRecive = rootView.findViewById(id);
      if (layRecive == null) {
        break missingId;
      }

      id = R.id.lay_recive_voice;
      LinearLayout layReciveVoice = rootView.findViewById(id);
      if (layReciveVoice == null) {
        break missingId;
      }

      id = R.id.lay_send;
      ConstraintLayout laySend = rootView.findViewById(id);
      if (laySend == null) {
        break missingId;
      }

      id = R.id.lay_send_replay;
      ConstraintLayout laySendReplay = rootView.findViewById(id);
      if (laySendReplay == null) {
        break missingId;
      }

      id = R.id.lay_send_voice;
      LinearLayout laySendVoice = rootView.findViewById(id);
      if (laySendVoice == null) {
        break missingId;
      }

      id = R.id.lbl_date;
      TextView lblDate = rootView.findViewById(id);
      if (lblDate == null) {
        break missingId;
      }

      id = R.id.lbl_new;
      TextView lblNew = rootView.findViewById(id);
      if (lblNew == null) {
        break missingId;
      }

      // The resource ids here mix forms, such as lblRecMessage and lblSendMessage beside
      // lbl_rec_replay and the like, while the fields are all camel case. Match fields to the
      // layout by these ids, not by field name.
      id = R.id.lblRecMessage;
      TextView lblRecMessage = rootView.findViewById(id);
      if (lblRecMessage == null) {
        break missingId;
      }

      id = R.id.lbl_rec_replay;
      TextView lblRecReplay = rootView.findViewById(id);
      if (lblRecReplay == null) {
        break missingId;
      }

      id = R.id.lbl_rec_time;
      TextView lblRecTime = rootView.findViewById(id);
      if (lblRecTime == null) {
        break missingId;
      }

      id = R.id.lblSendMessage;
      TextView lblSendMessage = rootView.findViewById(id);
      if (lblSendMessage == null) {
        break missingId;
      }

      id = R.id.lbl_send_replay;
      TextView lblSendReplay = rootView.findViewById(id);
      if (lblSendReplay == null) {
        break missingId;
      }

      id = R.id.lbl_send_time;
      TextView lblSendTime = rootView.findViewById(id);
      if (lblSendTime == null) {
        break missingId;
      }

      id = R.id.rec_img;
      ImageView recImg = rootView.findViewById(id);
      if (recImg == null) {
        break missingId;
      }

      id = R.id.rec_liked;
      ImageView recLiked = rootView.findViewById(id);
      if (recLiked == null) {
        break missingId;
      }

      id = R.id.recive_play_voice;
      ImageButton recivePlayVoice = rootView.findViewById(id);
      if (recivePlayVoice == null) {
        break missingId;
      }

      id = R.id.recive_progress_voice;
      ProgressBar reciveProgressVoice = rootView.findViewById(id);
      if (reciveProgressVoice == null) {
        break missingId;
      }

      id = R.id.seen;
      ImageView seen = rootView.findViewById(id);
      if (seen == null) {
        break missingId;
      }

      id = R.id.send_img;
      ImageView sendImg = rootView.findViewById(id);
      if (sendImg == null) {
        break missingId;
      }

      id = R.id.send_liked;
      ImageView sendLiked = rootView.findViewById(id);
      if (sendLiked == null) {
        break missingId;
      }

      id = R.id.send_play_voice;
      ImageButton sendPlayVoice = rootView.findViewById(id);
      if (sendPlayVoice == null) {
        break missingId;
      }

      id = R.id.send_progress_voice;
      ProgressBar sendProgressVoice = rootView.findViewById(id);
      if (sendProgressVoice == null) {
        break missingId;
      }

      // Argument order follows the constructor's parameter list, root first.
      return new MessagesLayoutBinding((ConstraintLayout) rootView, cardRecImg, cardSendImg,
          layBack, layRecReplay, layRecive, layReciveVoice, laySend, laySendReplay, laySendVoice,
          lblDate, lblNew, lblRecMessage, lblRecReplay, lblRecTime, lblSendMessage, lblSendReplay,
          lblSendTime, recImg, recLiked, recivePlayVoice, reciveProgressVoice, seen, sendImg,
          sendLiked, sendPlayVoice, sendProgressVoice);
    }
    // With, say, seen and send_img both missing, the lookups stop at seen, so id equals R.id.seen
    // and the message ends in its full resource name, such as package:id/seen. send_img is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
