/*
 * Shows a list of Chat entries as pickable contacts, reusing the chat-row layout but showing only
 * the avatar and name. Tapping a row copies that entry's id, name and image path into static
 * fields of ChConstants, raises its contactSelected flag and finishes the hosting screen, so the
 * choice stays in those shared fields after the screen closes.
 */
package ir.rallevan.dieselmall.ChatAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.rallevan.dieselmall.ChatModel.ChConstants;
import ir.rallevan.dieselmall.ChatModel.Chat;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.webService.ChatAPIClient;

import java.util.List;

public class AdminsAdapter extends RecyclerView.Adapter<AdminsAdapter.MyViewHolder> {
    public Context context;
    private List<Chat> myChats;


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name,date,last;
        ImageView seen;
        CircleImageView img;


        public MyViewHolder(View view) {
            super(view);

            seen=view.findViewById(R.id.seen);
            img=view.findViewById(R.id.img);
            name=view.findViewById(R.id.name);
            last=view.findViewById(R.id.last);
            date=view.findViewById(R.id.date);

        }
    }


    public AdminsAdapter(List<Chat> myChats, Context context) {
        this.myChats = myChats;
        this.context=context;
    }

    @Override
    public AdminsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same chats_layout as ChatsAdapter, so the date, last-message and seen views
        // exist here too and are hidden in onBindViewHolder.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.chats_layout, parent, false);

        return new AdminsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AdminsAdapter.MyViewHolder holder, int position) {
        final Chat detail = myChats.get(position);


        try{
            // The image path is appended to ChatAPIClient.BASE_URL; if loading fails Glide shows
            // the man placeholder, and any exception thrown while starting the load is caught so
            // the rest of the row still binds.
            Glide.with(context)
                    .load(ChatAPIClient.BASE_URL+detail.getImg())
                    .error(R.mipmap.man)
                    .into(holder.img);
        }catch (Exception e){

        }

        // Prefixing with "" turns a null name into the literal text null rather than passing null
        // to setText.
        holder.name.setText(""+detail.getName());
        holder.date.setVisibility(View.GONE);
        holder.last.setVisibility(View.GONE);
        holder.seen.setVisibility(View.GONE);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The fields are written before finish() so they already hold the pick when the
                // screen closes; the cast requires context to be an Activity and throws
                // ClassCastException otherwise.
                ChConstants.contactSelected=true;
                ChConstants.selctedContact= detail.getId();
                ChConstants.name=detail.getName();
                ChConstants.avatar=detail.getImg();
                ((Activity)context).finish();
            }
        });



    }

    @Override
    public int getItemCount() {
        return myChats.size();
    }

}
