/*
 * Binds a list of chat messages to RecyclerView rows, each inflated from one layout that holds
 * both an outgoing and an incoming bubble; comparing a message's sender with the user's id picks
 * which bubble shows. onBindViewHolder resets every view it touches on each call, because holders
 * are recycled. It then fills the text, time, date header, "new" label, reply preview, like and
 * seen marks, and any image or voice attachment. Besides showing a toast and opening the image
 * zoom screen, the adapter hands its work to listeners through local broadcasts ("seen", "scroll",
 * "proGet", "vcmDownload", "mesClick", "hidefab") that carry row positions or product ids. The
 * message list is shared with the caller, and voice messages have their text overwritten here.
 */
package ir.rallevan.dieselmall.ChatAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.rallevan.dieselmall.ActivityZoomImage;
import ir.rallevan.dieselmall.ChatModel.ChatMessage;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.webService.ChatAPIClient;
import ir.rallevan.dieselmall.webService.userInfo;

import java.io.File;
import java.util.List;

/**
 * Adapter with a single row type; every row holds both bubbles, and binding hides the one that
 * does not apply.
 */
public class MessagesAdapter extends
        RecyclerView.Adapter<MessagesAdapter.MyViewHolder> {

    public Context context;
    /**
     * Stored by reference, so changes the caller makes to this list show up here only after the
     * caller notifies the adapter; positions sent in broadcasts index into this same list.
     */
    private List<ChatMessage> myMes;
    /**
     * Id of the local user; a message whose getUsender() equals it is drawn as sent, any other as
     * received.
     */
    private int userId;

    private Handler mHandler;

    /**
     * Caches every child view of messages_layout once per holder, so binding does no view lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView date, newMes, sendMessage, revMessage, sendTime, recTime, sendReplay, recReplay;
        ImageView send_img, rec_img, seen, sendLiked, recLiked;
        ConstraintLayout laySend, layRecive, layBack;
        LinearLayout lay_send_voice, lay_rec_voice;
        CardView crd_send_img, crd_rec_img;
        ImageButton sendPlay, recPlay;
        ProgressBar sendProgress, recProgress;

        public MyViewHolder(View view) {
            super(view);
            layBack = view.findViewById(R.id.lay_back);
            laySend = view.findViewById(R.id.lay_send);
            layRecive = view.findViewById(R.id.lay_recive);
            date = view.findViewById(R.id.lbl_date);
            newMes = view.findViewById(R.id.lbl_new);
            sendMessage = view.findViewById(R.id.lblSendMessage);
            revMessage = view.findViewById(R.id.lblRecMessage);
            sendTime = view.findViewById(R.id.lbl_send_time);
            recTime = view.findViewById(R.id.lbl_rec_time);
            crd_send_img = view.findViewById(R.id.card_send_img);
            crd_rec_img = view.findViewById(R.id.card_rec_img);
            send_img = view.findViewById(R.id.send_img);
            rec_img = view.findViewById(R.id.rec_img);
            seen = view.findViewById(R.id.seen);
            sendLiked = view.findViewById(R.id.send_liked);
            recLiked = view.findViewById(R.id.rec_liked);
            sendReplay = view.findViewById(R.id.lbl_send_replay);
            recReplay = view.findViewById(R.id.lbl_rec_replay);
            lay_send_voice = view.findViewById(R.id.lay_send_voice);
            lay_rec_voice = view.findViewById(R.id.lay_recive_voice);
            sendPlay = view.findViewById(R.id.send_play_voice);
            recPlay = view.findViewById(R.id.recive_play_voice);
            sendProgress = view.findViewById(R.id.send_progress_voice);
            recProgress = view.findViewById(R.id.recive_progress_voice);
        }
    }


    /**
     * Stores the list, context and user id; the context is used for inflation, resources, Glide,
     * broadcasts and starting the zoom activity.
     */
    public MessagesAdapter(List<ChatMessage> myMes, Context Context, int userId) {
        this.myMes = myMes;
        this.context = Context;
        this.userId = userId;
        mHandler = new Handler();
    }


    /**
     * viewType is ignored because one layout serves every row; attachToRoot is false because the
     * RecyclerView adds the view itself.
     */
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.messages_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Every branch below sets visibility explicitly, because a recycled holder still shows
        // whatever the previous message left on it.
        final ChatMessage detail = myMes.get(position);
        // A deleted message still occupies a position in the list but is collapsed to nothing, so
        // positions in broadcasts keep matching list indexes.
        if (detail.isDeleted()) {
            holder.itemView.setVisibility(View.GONE);
            holder.laySend.setVisibility(View.GONE);
            holder.layRecive.setVisibility(View.GONE);
        }
        else {
            holder.itemView.setVisibility(View.VISIBLE);
        }

        // The scroll flag tints the row background, marking the row the list was scrolled to; any
        // other row gets the transparent background back.
        if (detail.isScroll()) {
            holder.layBack.setBackgroundColor(context.getResources().getColor(R.color.grey_trans));
        } else {
            holder.layBack.setBackgroundColor(context.getResources().getColor(R.color.colorTransparent));
        }


        holder.date.setText(detail.getDate());

        // The "new" label marks the first unseen incoming message
        if (detail.getUsender() != userId) {
            // The label shows on an unseen incoming message when it is first in the list, follows
            // an outgoing message, or follows an incoming one that was already seen. For a list
            // [in seen, in unseen, in unseen], row 1 shows it and row 2 does not. Each time it
            // shows, a "seen" broadcast is sent.
            if (detail.getSeen() == 0) {
                if (position == 0) {
                    holder.newMes.setVisibility(View.VISIBLE);
                    Intent in = new Intent("seen");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(in);
                } else {
                    if (myMes.get(position - 1).getUsender() != userId) {

                        if (myMes.get(position - 1).getSeen() == 0) {
                            holder.newMes.setVisibility(View.GONE);
                        } else {
                            holder.newMes.setVisibility(View.VISIBLE);
                            Intent in = new Intent("seen");
                            LocalBroadcastManager.getInstance(context).sendBroadcast(in);
                        }
                    } else {
                        holder.newMes.setVisibility(View.VISIBLE);
                        Intent in = new Intent("seen");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(in);
                    }
                }
            } else {
                holder.newMes.setVisibility(View.GONE);
            }
        } else {
            holder.newMes.setVisibility(View.GONE);
        }

        // The date header shows at position 0 and whenever the date differs from the previous
        // message's, so a run of same-day messages gets one header. For dates [A, A, B], rows 0
        // and 2 show it.
        if (position > 0) {
            if (myMes.size() > 1) {
                if (detail.getDate().equals(myMes.get(position - 1).getDate())) {
                    holder.date.setVisibility(View.GONE);
                } else {
                    holder.date.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.date.setVisibility(View.VISIBLE);
        }

        // This is the default prefix for chat attachments. Type "pro" replaces it with
        // userInfo.getBaseUrl() for the image load. The zoom intents below build their own URL
        // from ChatAPIClient.BASE_URL, so they do not see that replacement.
        String url = ChatAPIClient.BASE_URL;

        // Outgoing branch: only the send bubble is shown, and the like mark uses INVISIBLE rather
        // than GONE so the bubble keeps its layout.
        if (detail.getUsender() == userId) {
            holder.laySend.setVisibility(View.VISIBLE);
            holder.laySend.setEnabled(true);
            holder.layRecive.setVisibility(View.GONE);
            if (detail.isLiked()) {
                holder.sendLiked.setVisibility(View.VISIBLE);
            } else {
                holder.sendLiked.setVisibility(View.INVISIBLE);
            }

            // A positive reply id means this message quotes another; the preview text comes from
            // the message itself, not from looking up the quoted one.
            if (detail.getReply_id() > 0) {
                holder.sendReplay.setText(detail.getReplay_message());
                holder.sendReplay.setVisibility(View.VISIBLE);
                holder.sendReplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int localPos = -1;
                        // Searches backward from this row to index 0 and stops at the nearest
                        // message with the quoted id, so only earlier rows can match. If none
                        // matches, a short toast is shown instead of scrolling.
                        for (int i = position; i >= 0; i--) {
                            if (myMes.get(i).getId() == detail.getReply_id()) {
                                localPos = i;
                                break;
                            }
                        }
                        if (localPos < 0) {
                            Toast.makeText(context, "پیام حذف شده است.", Toast.LENGTH_SHORT).show();

                        } else {
                            // The "scroll" broadcast carries the index of the quoted row, leaving
                            // the scrolling to the receiver.
                            Intent in = new Intent("scroll");
                            in.putExtra("pos", localPos);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(in);

                        }
                    }
                });
            } else {
                holder.sendReplay.setVisibility(View.GONE);
            }


            // Image ("pho") and product ("pro") messages stretch the bubble to full width and show
            // the image card; Glide falls back to the default product picture if loading fails.
            if (detail.getType().equals("pho") || detail.getType().equals("pro")) {
                holder.lay_send_voice.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = holder.laySend.getLayoutParams();
                params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                holder.laySend.setLayoutParams(params);
                holder.crd_send_img.setVisibility(View.VISIBLE);
                if (detail.getType().equals("pro")) {
                    url = userInfo.getBaseUrl() ;
                }
                Glide.with(context).load(url + detail.getAttach()).
                        error(R.mipmap.default_products).into(holder.send_img);

                holder.send_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a product image sends its product id in a "proGet" broadcast;
                        // tapping a plain photo opens the zoom screen with saving allowed.
                        if (detail.getType().equals("pro")) {
                            Intent in = new Intent("proGet");
                            in.putExtra("pid", detail.getProduct_id());
                            LocalBroadcastManager.getInstance(context).sendBroadcast(in);
                        } else {
                            Intent intent = new Intent(context, ActivityZoomImage.class);
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the stored
                            // context is not an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("url", ChatAPIClient.BASE_URL + detail.getAttach());
                            intent.putExtra("save", true);
                            intent.putExtra("single", 1);
                            context.startActivity(intent);
                        }
                    }
                });
            } else if (detail.getType().equals("vcm")) {
                holder.lay_send_voice.setVisibility(View.VISIBLE);
                // Builds the local path of the voice file by removing "attachment" from the attach
                // path and appending the rest to the external cache directory. For example,
                // "attachment/a.ogg" becomes "<cache dir>/a.ogg".
                String filename = context.getExternalCacheDir().getAbsolutePath() + detail.getAttach().replace("attachment", "");
                // Overwrites the model's text with a fixed voice-message label, so the bubble text
                // set further down shows that label.
                detail.setText("پیام صوتی");
                // If the file is cached, the button shows pause while it is playing and play
                // otherwise; if not, it shows the download icon.
                if ((new File(filename)).exists()) {
                    holder.sendPlay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_twotone_play_arrow_24));
                    if (detail.isPlaying()) {
                        holder.sendPlay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_twotone_pause_24));
                    } else {
                        holder.sendPlay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_twotone_play_arrow_24));
                    }
                } else {
                    holder.sendPlay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_twotone_download_24));
                }
                // While downloading, the progress bar replaces the button so it cannot be tapped
                // again.
                if (detail.isDownloading()) {
                    holder.sendProgress.setVisibility(View.VISIBLE);
                    holder.sendPlay.setVisibility(View.GONE);
                } else {
                    holder.sendProgress.setVisibility(View.GONE);
                    holder.sendPlay.setVisibility(View.VISIBLE);
                }

                holder.sendPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same "vcmDownload" broadcast with this row's position is sent
                        // whatever the icon shows, so the receiver decides whether to download,
                        // play or pause.
                        Intent in = new Intent("vcmDownload");
                        in.putExtra("pos", position);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(in);

                    }
                });

                // Voice and text bubbles shrink to their content, undoing a full width that a
                // recycled image row may have left on this holder.
                ViewGroup.LayoutParams params = holder.laySend.getLayoutParams();
                params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                holder.laySend.setLayoutParams(params);
                holder.crd_send_img.setVisibility(View.GONE);
                holder.layRecive.setEnabled(false);

            } else {
                holder.lay_send_voice.setVisibility(View.GONE);

                ViewGroup.LayoutParams params = holder.laySend.getLayoutParams();
                params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                holder.laySend.setLayoutParams(params);
                holder.crd_send_img.setVisibility(View.GONE);
            }

            holder.sendMessage.setText(detail.getText());
            holder.sendTime.setText(detail.getTime());
            // 0 shows a single grey tick and 1 a double tick in the primary colour; any other
            // value leaves the icon as it was last bound.
            switch (detail.getSeen()) {
                case 0: {
                    holder.seen.setVisibility(View.VISIBLE);
                    holder.seen.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_done));
                    holder.seen.setColorFilter(context.getResources().getColor(R.color.grey_40));
                    break;
                }
                case 1: {
                    holder.seen.setVisibility(View.VISIBLE);
                    holder.seen.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_done_all));
                    holder.seen.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
                    break;
                }
            }


        } else {
            // Incoming branch: it mirrors the outgoing one on the receive bubble, except that
            // there are no seen ticks.
            holder.laySend.setVisibility(View.GONE);
            holder.layRecive.setEnabled(true);
            holder.layRecive.setVisibility(View.VISIBLE);
            if (detail.isLiked()) {
                holder.recLiked.setVisibility(View.VISIBLE);
            } else {
                holder.recLiked.setVisibility(View.INVISIBLE);
            }
            // Same backward search as for sent messages: the nearest earlier row holding the
            // quoted id is the scroll target, otherwise a toast is shown.
            if (detail.getReply_id() > 0) {
                holder.recReplay.setText(detail.getReplay_message());
                holder.recReplay.setVisibility(View.VISIBLE);
                holder.recReplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int localPos = -1;
                        for (int i = position; i >= 0; i--) {
                            if (myMes.get(i).getId() == detail.getReply_id()) {
                                localPos = i;
                                break;
                            }
                        }
                        if (localPos < 0) {
                            Toast.makeText(context, "پیام حذف شده است.", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent in = new Intent("scroll");
                            in.putExtra("pos", localPos);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(in);
                        }
                    }
                });
            } else {
                holder.recReplay.setVisibility(View.GONE);
            }
            // The image URL prefix comes from the url variable, so a "pro" item loads from
            // userInfo.getBaseUrl() as in the outgoing branch.
            if (detail.getType().equals("pho") || detail.getType().equals("pro")) {
                holder.lay_rec_voice.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = holder.layRecive.getLayoutParams();
                params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                holder.layRecive.setLayoutParams(params);
                holder.crd_rec_img.setVisibility(View.VISIBLE);

                if (detail.getType().equals("pro")) {
                    url = userInfo.getBaseUrl() ;
                }
                Glide.with(context).load(url + detail.getAttach()).
                        error(R.mipmap.default_products).into(holder.rec_img);

                holder.rec_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same split as for sent images: products go to a "proGet" broadcast, and
                        // photos open the zoom screen built on ChatAPIClient.BASE_URL.
                        if (detail.getType().equals("pro")) {
                            Intent in = new Intent("proGet");
                            in.putExtra("pid", detail.getProduct_id());
                            LocalBroadcastManager.getInstance(context).sendBroadcast(in);
                        } else {
                            Intent intent = new Intent(context, ActivityZoomImage.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("url", ChatAPIClient.BASE_URL + detail.getAttach());
                            intent.putExtra("save", true);
                            intent.putExtra("single", 1);
                            context.startActivity(intent);
                        }
                    }
                });

            } else if (detail.getType().equals("vcm")) {
                holder.lay_rec_voice.setVisibility(View.VISIBLE);
                // Same cache path rule as for sent voice messages, so both sides look for a
                // downloaded file in the same place.
                String filename = context.getExternalCacheDir().getAbsolutePath() + detail.getAttach().replace("attachment", "");
                detail.setText("پیام صوتی");
                if ((new File(filename)).exists()) {
                    holder.recPlay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_twotone_play_arrow_24));
                    if (detail.isPlaying()) {
                        holder.recPlay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_twotone_pause_24));
                    } else {
                        holder.recPlay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_twotone_play_arrow_24));
                    }
                } else {
                    holder.recPlay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_twotone_download_24));
                }
                // Progress bar and button swap visibility so exactly one of them shows for this
                // row.
                if (detail.isDownloading()) {
                    holder.recProgress.setVisibility(View.VISIBLE);
                    holder.recPlay.setVisibility(View.GONE);
                } else {
                    holder.recProgress.setVisibility(View.GONE);
                    holder.recPlay.setVisibility(View.VISIBLE);
                }

                holder.recPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in = new Intent("vcmDownload");
                        in.putExtra("pos", position);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(in);
                    }
                });

                // The width is reset to wrap its content, undoing a full width left by a recycled
                // image row.
                ViewGroup.LayoutParams params = holder.layRecive.getLayoutParams();
                params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                holder.layRecive.setLayoutParams(params);
                holder.crd_rec_img.setVisibility(View.GONE);
                holder.laySend.setEnabled(false);
            } else {
                holder.lay_rec_voice.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = holder.layRecive.getLayoutParams();
                params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                holder.layRecive.setLayoutParams(params);
                holder.crd_rec_img.setVisibility(View.GONE);

            }

            // For voice messages this prints the label set above, not the text from the server.
            holder.revMessage.setText(detail.getText());
            holder.recTime.setText(detail.getTime());

        }
        // Binding the last row broadcasts "hidefab", which signals that the end of the list is on
        // screen.
        if ((position + 1) >= myMes.size()) {
            Intent in = new Intent("hidefab");
            LocalBroadcastManager.getInstance(context).sendBroadcast(in);
        }

        // Every tappable part of the row sends the same "mesClick" with this row's position. Child
        // views that handle clicks do not pass them up, so each one needs its own copy of the
        // listener. The position is the one captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent("mesClick");
                in.putExtra("pos", position);
                LocalBroadcastManager.getInstance(context).sendBroadcast(in);
            }
        });

        // The bubble layouts have click listeners of their own, so a tap on them is reported here
        // rather than through the row.
        holder.laySend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent("mesClick");
                in.putExtra("pos", position);
                LocalBroadcastManager.getInstance(context).sendBroadcast(in);
            }
        });
        holder.layRecive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent("mesClick");
                in.putExtra("pos", position);
                LocalBroadcastManager.getInstance(context).sendBroadcast(in);

            }
        });
        holder.layBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent("mesClick");
                in.putExtra("pos", position);
                LocalBroadcastManager.getInstance(context).sendBroadcast(in);
            }
        });
        // The seen icon sits inside the send bubble but gets its own listener so taps on it still
        // count as a row tap.
        holder.seen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent("mesClick");
                in.putExtra("pos", position);
                LocalBroadcastManager.getInstance(context).sendBroadcast(in);
            }
        });
        // Text and time labels are wired too, so tapping the message body or its time selects the
        // row like any other part of it.
        holder.sendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent("mesClick");
                in.putExtra("pos", position);
                LocalBroadcastManager.getInstance(context).sendBroadcast(in);
            }
        });
        holder.revMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent("mesClick");
                in.putExtra("pos", position);
                LocalBroadcastManager.getInstance(context).sendBroadcast(in);
            }
        });
        holder.sendTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent("mesClick");
                in.putExtra("pos", position);
                LocalBroadcastManager.getInstance(context).sendBroadcast(in);
            }
        });
        holder.recTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent("mesClick");
                in.putExtra("pos", position);
                LocalBroadcastManager.getInstance(context).sendBroadcast(in);
            }
        });


    }


    /**
     * Counts deleted messages as well; they are bound as collapsed rows rather than left out.
     */
    @Override
    public int getItemCount() {
        return myMes.size();
    }


}
