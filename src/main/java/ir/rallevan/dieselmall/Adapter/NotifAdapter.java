/*
 * Shows each Notif as a row with a bold title and a regular-weight body, and opens ActivityMess
 * with that same text when the row is tapped. The list passed to the constructor is held as given,
 * and its size sets the row count.
 */
package ir.rallevan.dieselmall.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.rallevan.dieselmall.ActivityMess;
import ir.rallevan.dieselmall.Model.Notif;
import ir.rallevan.dieselmall.R;

import java.util.List;

public class NotifAdapter extends RecyclerView.Adapter<NotifAdapter.MyViewHolder> {
    public Context context;
    private List<Notif> myNotif;

    public NotifAdapter(List<Notif> list, Context context) {
        myNotif = list;
        this.context = context;
    }


    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.lay_notif, viewGroup, false));
    }

    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // Both fonts are loaded from the app's assets on every bind, not once per adapter.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "iransans.ttf");
        Typeface boldTypeface = Typeface.createFromAsset(context.getAssets(), "iransansebold.ttf");
        myViewHolder.title.setTypeface(boldTypeface);
        myViewHolder.message.setTypeface(typeface);
        final Notif detail = myNotif.get(i);
        // The title view shows getMessage() and the body shows getNMessage(); the click below
        // passes the same pair as the "title" and "message" extras.
        myViewHolder.title.setText(detail.getMessage());
        myViewHolder.message.setText(detail.getNMessage());

        // detail is final so the listener keeps the item that was bound at this position.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, ActivityMess.class);
                // Starting an activity from a Context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK, and the adapter does not know which kind it was given.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("title",detail.getMessage());
                intent.putExtra("message",detail.getNMessage());
                context.startActivity(intent);
            }
        });
    }

    public int getItemCount() {
        return myNotif.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView message;
        TextView title;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            // The body text goes into the view with id body.
            message = (TextView) view.findViewById(R.id.body);
        }
    }
}
