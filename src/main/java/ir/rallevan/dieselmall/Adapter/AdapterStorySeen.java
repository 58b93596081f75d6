/*
 * Draws one progress segment per StorySeen item, choosing a seen or not-seen background and
 * animating only the segment marked current. The current segment's animation runs for 7000 ms.
 * When it ends, it sends the same "clickonstory" local broadcast with action 0 that the next area
 * in AdapterStory sends, so a timeout and a tap on next reach the receiver identically.
 */
package ir.rallevan.dieselmall.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.rallevan.dieselmall.Model.StorySeen;
import ir.rallevan.dieselmall.R;

import java.util.List;

public class AdapterStorySeen extends RecyclerView.Adapter<AdapterStorySeen.MyViewHolder> {
    private List<StorySeen> myStory;
    public Context context;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout seen;
        public MyViewHolder(View view) {
            super(view);
            seen = view.findViewById(R.id.seen);
        }
    }
    public AdapterStorySeen(List<StorySeen> seenList, Context context) {
        this.myStory = seenList;
        this.context = context;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.lay_story_seen, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final StorySeen detail = myStory.get(position);
        // Scales X from 0 to 1 while Y stays at 1, pivoting on the right edge and the vertical
        // centre, so the bar fills in from the right edge toward the left.
        final ScaleAnimation shrinkAnim = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Both branches set a background, so a recycled holder never keeps the previous item's
        // seen state.
        if (detail.getSeen())
            holder.seen.setBackground(context.getResources().getDrawable(R.drawable.storyseen));
        else
            holder.seen.setBackground(context.getResources().getDrawable(R.drawable.storynotseen));
        shrinkAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    // isCurrent is read again when the animation ends rather than captured at bind
                    // time. Any exception raised while broadcasting is ignored.
                    if (detail.isCurrent()) {
                        Intent lMessageIntent = new Intent("clickonstory");
                        lMessageIntent.putExtra("action", 0);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(lMessageIntent);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Items that are not current get no animation, so they never send the broadcast.
        if (detail.isCurrent()) {
            shrinkAnim.setDuration(7000);
            holder.seen.startAnimation(shrinkAnim);
        }
    }
    @Override
    public int getItemCount() {
        return myStory.size();
    }
}
