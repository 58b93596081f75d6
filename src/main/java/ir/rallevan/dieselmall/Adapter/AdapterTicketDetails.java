/*
 * Shows the messages of one ticket as chat bubbles. Messages of type QUESTION are drawn as
 * outgoing bubbles indented from the left with the sender line hidden; every other type is drawn
 * as an incoming bubble indented from the right with the sender line shown. A message whose attach
 * value is longer than five characters also shows an image loaded from the server base url plus
 * that value. Tapping that image opens ActivityZoomImage with the same url. The list is only read,
 * never changed.
 */
package ir.rallevan.dieselmall.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.rallevan.dieselmall.ActivityZoomImage;
import ir.rallevan.dieselmall.Model.Tickmessage;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.webService.userInfo;

import java.util.List;

public class AdapterTicketDetails extends RecyclerView.Adapter<AdapterTicketDetails.MyViewHolder> {
    private List<Tickmessage> myTickets;
    public Context context;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtComnt, user, date;
        LinearLayout chatBack,chatBack1;
        ImageView img;
        public MyViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.date);
            txtComnt = view.findViewById(R.id.lblComment);
            user = view.findViewById(R.id.user);
            chatBack = view.findViewById(R.id.chatback);
            chatBack1 = view.findViewById(R.id.chatback1);
            img = view.findViewById(R.id.img);
        }
    }
    public AdapterTicketDetails(List<Tickmessage> messages, Context context) {
        this.myTickets = messages;
        this.context = context;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.lay_tickets_detail, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The iransans.ttf asset is loaded on every bind and applied to the message, date and
        // sender texts.
        final Typeface font = Typeface.createFromAsset(context.getAssets(), "iransans.ttf");
        holder.txtComnt.setTypeface(font);
        holder.date.setTypeface(font);
        holder.user.setTypeface(font);
        final Tickmessage detail = myTickets.get(position);
        // Each branch sets padding, background and sender visibility together, so a recycled
        // holder never keeps the other bubble kind's layout. The 60 values are pixels, as
        // setPadding takes them.
        if (detail.getType().equals("QUESTION")) {
            holder.chatBack.setPadding(60, 0, 0, 0);
            holder.chatBack1.setBackground(context.getResources().getDrawable(R.drawable.chat_out));
            holder.user.setVisibility(View.GONE);
        } else {
            holder.chatBack1.setBackground(context.getResources().getDrawable(R.drawable.chat_in));
            holder.chatBack.setPadding(0, 0, 60, 0);
            holder.user.setVisibility(View.VISIBLE);
        }
        // The sender text is filled for every message but is visible only for types other than
        // QUESTION.
        holder.user.setText("پاسخ توسط: " + detail.getSender());
        holder.date.setText(detail.getDate());
        holder.txtComnt.setText(detail.getMessage());
        // An attach value of five characters or fewer hides the image. A six-character value, for
        // example, is shown, loaded from the base url plus that value, with R.mipmap.noimage_found
        // on failure.
        if (detail.getAttach().length() > 5) {
            holder.img.setVisibility(View.VISIBLE);
            Glide.with(context).load(userInfo.getBaseUrl() + detail.getAttach()).error(R.mipmap.noimage_found).into(holder.img);
        } else
            holder.img.setVisibility(View.GONE);
        // The listener is set on every row, but a GONE image cannot be tapped, so only rows with
        // an attachment open the zoom screen.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityZoomImage.class);
                // NEW_TASK lets startActivity run from a context that is not an Activity. The
                // extra "single" is passed as 1 alongside the full url.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", userInfo.getBaseUrl() + detail.getAttach());
                intent.putExtra("single", 1);
                context.startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        return myTickets.size();
    }
}
