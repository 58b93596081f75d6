/*
 * Fills a RecyclerView with store cards, each with a name and a Glide-loaded image, and opens
 * StoreActivity for the tapped store. The public big flag switches the same lay_cat_act card
 * between two forms: a fixed-width card with only the name, or a card sized by its layout with
 * name and city. Both onCreateViewHolder and onBindViewHolder read big, so it has to be set before
 * the adapter is attached; holders already created keep their width.
 */
package ir.rallevan.dieselmall.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.rallevan.dieselmall.Model.Store;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.StoreActivity;
import ir.rallevan.dieselmall.webService.userInfo;

import java.util.List;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.MyViewHolder> {

    public Context context;
    private List<Store> myStores;
    /**
     * true in the shops grid; false in the home row, where each card gets a fixed width.
     */
    public boolean big = false;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView img;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.txtname);
            img = (ImageView) view.findViewById(R.id.img);
        }
    }

    public StoreAdapter(List<Store> myStores, Context context) {
        this.myStores = myStores;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.lay_cat_act, parent, false);
        if (!big) {
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            // 120 dp converted to pixels and truncated by the cast, so density 2.0 gives 240 px
            // and 2.625 gives 315 px.
            params.width = (int) (120 * context.getResources().getDisplayMetrics().density);
            itemView.setLayoutParams(params);
        }
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Store detail = myStores.get(position);
        if (big)
            holder.name.setText(detail.getName() + "\n" + detail.getCity());
        else
            holder.name.setText(detail.getName());
        // The image URL is the server base URL with the store's img path appended; a failed load
        // shows the noimage resource instead.
        Glide.with(context)
                .load(userInfo.getBaseUrl() + detail.getImg())
                .error(R.mipmap.noimage)
                .into(holder.img);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, StoreActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // StoreActivity receives the store's id under "id" and its username under "user".
                intent.putExtra("id", detail.getId());
                intent.putExtra("user", detail.getUsername());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return myStores.size();
    }
}
