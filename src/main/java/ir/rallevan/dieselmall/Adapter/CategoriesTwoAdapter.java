/*
 * Shows second-level categories as a single-selection list. The chosen row is highlighted and its
 * text colour is inverted. Tapping an unselected row marks it the only selected one and redraws
 * the list. It then sends a local "categor" broadcast tagged with type "cat2" and the parent and
 * own category ids, so a receiver can tell it apart from the broadcast with no extras.
 */
package ir.rallevan.dieselmall.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.rallevan.dieselmall.Model.HoriCateTwo;
import ir.rallevan.dieselmall.R;

import java.util.List;

public class CategoriesTwoAdapter extends RecyclerView.Adapter<CategoriesTwoAdapter.MyViewHolder> {
    private List<HoriCateTwo> myCates;
    public Context context;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        LinearLayout selected;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            selected = itemView.findViewById(R.id.back1);

        }
    }

    public CategoriesTwoAdapter(List<HoriCateTwo> list, Context context) {
        this.myCates = list;
        this.context = context;
    }



    @Override
    public CategoriesTwoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.lay_onmain_category, parent, false);
        return new CategoriesTwoAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CategoriesTwoAdapter.MyViewHolder holder, int position) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "iransans.ttf");
        holder.name.setTypeface(tf);
        final HoriCateTwo detail = myCates.get(position);
        detail.setCatname(detail.getCatname().replace("ي","ی"));
        holder.name.setText(detail.getCatname());

        // The text colour and highlight are set in both branches so recycled row views never keep
        // another row's selected styling.
        if (detail.getSelected()) {
            holder.name.setTextColor(context.getResources().getColor(R.color.colorTitleInvert));
            holder.selected.setVisibility(View.VISIBLE);
        }
        else {
            holder.selected.setVisibility(View.GONE);
            holder.name.setTextColor(context.getResources().getColor(R.color.colorTitle));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the selected row is ignored. Otherwise every item is marked by
                // id equality, leaving only the tapped one selected.
                if (!detail.getSelected()) {
                    for (int i = 0; i < myCates.size(); i++) {
                        if (myCates.get(i).getId().equals(detail.getId()))
                            myCates.get(i).setSelected(true);
                        else
                            myCates.get(i).setSelected(false);
                    }
                    // A full refresh redraws the previously selected row back to the normal colour
                    // as well as the new one.
                    notifyDataSetChanged();

                    Intent intent = new Intent("categor");
                    // The extras say the selection came from this second level: cat1id is the
                    // parent category from getCat1 and cat2id is the tapped item's own id.
                    intent.putExtra("type","cat2");
                    intent.putExtra("cat1id",detail.getCat1());
                    intent.putExtra("cat2id",detail.getId());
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
