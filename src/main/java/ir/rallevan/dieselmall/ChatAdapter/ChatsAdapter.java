/*
 * Renders the conversation list from Chat entries, with avatar, name, date, last message and a
 * status icon per row, and hides entries flagged as deleted. A tap opens ChatSingle with the
 * chat's id, avatar, name, type and a numeric other-party id derived from getAdmin. A long press
 * sends a local "ChatClick" broadcast carrying the row position, so a receiver of that action can
 * act on the entry. The adapter only reads the list and never changes or removes entries itself.
 */
package ir.rallevan.dieselmall.ChatAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.rallevan.dieselmall.ChatModel.Chat;
import ir.rallevan.dieselmall.ChatSingle;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.webService.ChatAPIClient;
import ir.rallevan.dieselmall.myClasses.PersianNumber;

import java.util.List;

public class ChatsAdapter extends RecyclerView.Adapter<ChatsAdapter.MyViewHolder> {
    public Context context;
    private List<Chat> myChats;


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name,date,last;
        ImageView seen;
        CircleImageView img;
        ConstraintLayout chatBack,data;


        public MyViewHolder(View view) {
            super(view);

            seen=view.findViewById(R.id.seen);
            img=view.findViewById(R.id.img);
            name=view.findViewById(R.id.name);
            last=view.findViewById(R.id.last);
            date=view.findViewById(R.id.date);
            chatBack=view.findViewById(R.id.chat_back);
            data=view.findViewById(R.id.data);

        }
    }


    public ChatsAdapter(List<Chat> myChats, Context context) {
        this.myChats = myChats;
        this.context=context;
    }

    @Override
    public ChatsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.chats_layout, parent, false);

        return new ChatsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ChatsAdapter.MyViewHolder holder, final int position) {
        final Chat detail = myChats.get(position);

        // Deleted entries keep their slot, but both containers are hidden and nothing else is
        // bound for them, including the click listeners, which are set only in the else branch.
        if(detail.isDeleted()){
            holder.chatBack.setVisibility(View.GONE);
            holder.data.setVisibility(View.GONE);
        }else{
            // Visibility is reset here because a holder last used for a deleted row would
            // otherwise stay hidden.
            holder.chatBack.setVisibility(View.VISIBLE);
            holder.data.setVisibility(View.VISIBLE);


        try{
            Glide.with(context)
                    .load(ChatAPIClient.BASE_URL+detail.getImg())
                    .error(R.mipmap.man)
                    .into(holder.img);
        }catch (Exception e){

        }

        holder.name.setText(""+detail.getName());
        // Date and last message are shown as given, with a null value becoming the text null.
        holder.date.setText(""+detail.getDate());
        holder.last.setText(""+detail.getLast());

        // The seen code picks the status icon: 0 gives a grey single check, 1 a double check in
        // the primary color, 2 a filled circle in the accent color, and any other value hides the
        // icon.
        switch (detail.getSeen()){
            case 0:
                holder.seen.setVisibility(View.VISIBLE);
                holder.seen.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_done));
                holder.seen.setColorFilter(context.getResources().getColor(R.color.grey_80));
                break;

            case 1:
                holder.seen.setVisibility(View.VISIBLE);
                holder.seen.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_done_all));
                holder.seen.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
                break;

            case 2:
                holder.seen.setVisibility(View.VISIBLE);
                holder.seen.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_baseline_circle_24));
                holder.seen.setColorFilter(context.getResources().getColor(R.color.colorAccent));
                break;

            default:
                holder.seen.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent i=new Intent(context,ChatSingle.class);
                // NEW_TASK is set because context need not be an Activity, and Android requires
                // this flag when an activity is started from a non-Activity context.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("chatid",detail.getId());
                i.putExtra("avatar",detail.getImg());
                i.putExtra("name",detail.getName());
                i.putExtra("type",detail.getType());
                // The admin value goes through PersianNumber.ChangeToEnglish, then every '-' is
                // removed and the rest is parsed, so "-42" becomes 42; text that is still not a
                // plain integer makes parseInt throw NumberFormatException inside the click.
                i.putExtra("other",Integer.parseInt(PersianNumber.ChangeToEnglish(detail.getAdmin()).replace("-","")));
                context.startActivity(i);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                Intent intent = new Intent("ChatClick");
                // The position is the one captured when the row was bound, not re-read at click
                // time; returning true marks the long press as handled, so a normal click does not
                // also fire.
                intent.putExtra("pos", position);

                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                return true;
            }
        });



    }
    }

    @Override
    public int getItemCount() {
        return myChats.size();
    }

}
