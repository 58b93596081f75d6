/*
 * Shows a single-selection list of categories with an optional image and a highlight under the
 * chosen row. Tapping an unselected row makes it the only one marked selected in the backing list.
 * The whole list is then redrawn and a local "categor" broadcast is sent with no extras. Receivers
 * must read the selected item from the shared list themselves.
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.rallevan.dieselmall.Model.HoriCate;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.webService.userInfo;

import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.MyViewHolder> {
    private List<HoriCate> myCates;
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

    public CategoriesAdapter(List<HoriCate> list, Context context) {
        this.myCates = list;
        this.context = context;
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.lay_onmain_category, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "iransans.ttf");
        holder.name.setTypeface(tf);
        final HoriCate detail = myCates.get(position);
        // The Arabic yeh is replaced by the Persian yeh and written back into the model, so the
        // list keeps the normalised name after the first bind.
        detail.setCatname(detail.getCatname().replace("ي","ی"));
        holder.name.setText(detail.getCatname());
        // An image path of seven characters or fewer is treated as absent and the image view is
        // collapsed. A longer path is loaded from the base URL.
        if (detail.getImg().length()>7) {
            Glide.with(context).load(userInfo.getBaseUrl()+detail.getImg()).into(holder.img);
            holder.img.setVisibility(View.VISIBLE);
        }
        else
            holder.img.setVisibility(View.GONE);

        // Visibility is set in both branches because row views are recycled and may still show a
        // previous row's highlight.
        if (detail.getSelected())
            holder.selected.setVisibility(View.VISIBLE);
        else
            holder.selected.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing and sends no broadcast.
                // Otherwise the ids are compared with equals, so every row ends with exactly the
                // tapped id selected.
                if (!detail.getSelected()) {
                    for (int i = 0; i < myCates.size(); i++) {
                        if (myCates.get(i).getId().equals(detail.getId()))
                            myCates.get(i).setSelected(true);
                        else
                            myCates.get(i).setSelected(false);
                    }
                    // A full refresh is used because both the newly selected row and the
                    // previously selected one must be redrawn.
                    notifyDataSetChanged();

                    Intent intent = new Intent("categor");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return myCates.size();
    }
}
