/*
 * Binds a list of Story items into story pages, each showing the item's image and its date
 * converted by PersianNumber, and turns touches into local broadcasts. Every gesture sends an
 * Intent with action "clickonstory" and an integer "action" extra through LocalBroadcastManager on
 * the stored context, and whatever registers for that action decides what follows. The next area
 * sends 0, the previous area sends -1, pressing the image sends -2, and releasing it sends the
 * story's pid, or 0 when pid is 0. The adapter only reads the list it was given.
 */
package ir.rallevan.dieselmall.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.rallevan.dieselmall.Model.Story;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.webService.userInfo;

import java.util.List;

public class AdapterStory extends RecyclerView.Adapter<AdapterStory.MyViewHolder> {
    /**
     * Held by reference and read directly by onBindViewHolder and getItemCount, so a caller that
     * edits this list must notify the adapter itself.
     */
    private List<Story> myStory;
    public Context context;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView date;
        LinearLayout next, previus;
        public MyViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.img);
            next = view.findViewById(R.id.next);
            previus = view.findViewById(R.id.previus);
            date = view.findViewById(R.id.txtdate);
        }
    }
    public AdapterStory(List<Story> stories, Context context) {
        this.myStory = stories;
        this.context = context;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.lay_story, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        String url;
        final Story detail = myStory.get(position);
        // The typeface is created from the asset on every bind and applied only to the date text.
        final Typeface font = Typeface.createFromAsset(context.getAssets(), "iransans.ttf");
        holder.date.setText(PersianNumber.ChangeToPersian(detail.getDate()));
        holder.date.setTypeface(font);
        url = detail.getImage();
        // relative image paths are resolved against the server base url
        if (!(url.toLowerCase().contains("http://") || url.toLowerCase().contains("https://")))
            url = userInfo.getBaseUrl() + detail.getImage();
        // If loading fails, Glide shows R.mipmap.default_products instead. Any exception thrown
        // while starting the load is swallowed, so the row still binds without an image.
        try {
            Glide.with(context).load(url).error(R.mipmap.default_products).into(holder.image);
        } catch (Exception ignored) {
        }
        holder.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent lMessageIntent = new Intent("clickonstory");
                lMessageIntent.putExtra("action", 0);
                LocalBroadcastManager.getInstance(context).sendBroadcast(lMessageIntent);
            }
        });
        holder.previus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent lMessageIntent = new Intent("clickonstory");
                lMessageIntent.putExtra("action", -1);
                LocalBroadcastManager.getInstance(context).sendBroadcast(lMessageIntent);
            }
        });
        holder.image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true on the press is what keeps the image receiving the rest of the
                // gesture, including the release handled below. The -2 value is sent as soon as
                // the finger touches down.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    Intent lMessageIntent = new Intent("clickonstory");
                    lMessageIntent.putExtra("action", -2);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(lMessageIntent);
                    return true;
                }else if(event.getAction() == MotionEvent.ACTION_UP){
                    Intent lMessageIntent = new Intent("clickonstory");
                    // A pid of 0 sends 0, the same value the next area sends. For example, a story
                    // with pid 42 sends 42 on release.
                    if (detail.getPid() == 0)
                        lMessageIntent.putExtra("action", 0);
                    else
                        lMessageIntent.putExtra("action", detail.getPid());
                    LocalBroadcastManager.getInstance(context).sendBroadcast(lMessageIntent);
                    return true;
                }
                // Other actions, such as moves or cancel, are not consumed and send nothing.
                return false;
            }
        });
        // The row consumes presses and releases that fall outside the image and the next and
        // previous areas, so those touches go no further and produce no broadcast.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    return true;
                }else if(event.getAction() == MotionEvent.ACTION_UP){
                    return true;
                }
                return false;
            }
        });
    }
    @Override
    public int getItemCount() {
        return myStory.size();
    }
}
