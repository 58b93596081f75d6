/*
 * Shows categories as always-highlighted rows without images, where tapping a row removes it from
 * the backing list. The list is shared by reference, so the caller's list shrinks as rows are
 * tapped. Names are normalised to the Persian yeh on bind, and the change is written back into
 * each model.
 */
package ir.rallevan.dieselmall.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.rallevan.dieselmall.Model.Catgoryone;
import ir.rallevan.dieselmall.R;

import java.util.List;

public class CategoriesMoreAdapter extends RecyclerView.Adapter<CategoriesMoreAdapter.MyViewHolder> {
    private List<Catgoryone> myCates;
    public Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView img;
        LinearLayout selected;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            selected = itemView.findViewById(R.id.back);
            img = itemView.findViewById(R.id.img);

        }
    }

    public CategoriesMoreAdapter(List<Catgoryone> list, Context context) {
        this.myCates = list;
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.lay_onmain_category, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "iransans.ttf");
        holder.name.setTypeface(tf);
        final Catgoryone detail = myCates.get(position);
        // The normalised name is stored back into the Catgoryone object, not only shown.
        String name = detail.getCatname().replace("ي", "ی");
        detail.setCatname(name);
        holder.name.setText(detail.getCatname());
        // Every row hides the image and shows the highlight, regardless of the model's state.
        holder.img.setVisibility(View.GONE);
        holder.selected.setVisibility(View.VISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is removed at the position captured when it was bound. The full refresh
                // after notifyItemRemoved rebinds every row, so later taps capture positions that
                // match the shortened list.
                myCates.remove(position);
                notifyItemRemoved(position);
                notifyDataSetChanged();

            }
        });

    }

    @Override
    public int getItemCount() {
        return myCates.size();
    }
}
