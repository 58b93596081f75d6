/*
 * Draws a row of circle indicators, one per alb item, tinting the item whose getSelected() is 1
 * with the primary color and all others grey; items do not respond to taps.
 */
package ir.rallevan.dieselmall.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ir.rallevan.dieselmall.Model.alb;
import ir.rallevan.dieselmall.R;

import java.util.List;

public class AlbAdapter extends RecyclerView.Adapter<AlbAdapter.MyViewHolder> {

    public Context context;
    private List<alb> myAlb;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        public MyViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.img);
        }
    }

    public AlbAdapter(List<alb> myAlb, Context context) {
        this.myAlb = myAlb;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.lay_album_nesh, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final alb detail = myAlb.get(position);
        // The drawable and its tint are set on every bind, and both branches set a color filter,
        // so a recycled holder never keeps a previous item's tint.
        holder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_baseline_circle_24));
        if (detail.getSelected() == 1) {
            holder.img.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.img.setColorFilter(context.getResources().getColor(R.color.grey_40));
        }
    }

    @Override
    public int getItemCount() {
        return myAlb.size();
    }
}
