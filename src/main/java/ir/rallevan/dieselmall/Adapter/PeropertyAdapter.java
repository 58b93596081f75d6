/*
 * Shows a single-choice list of Property rows, each with a name, a colour swatch and a selection
 * marker, and reports the chosen property id as a local broadcast with action "Peroperty" and
 * extra "property". The selection lives in each Property's selected flag, not in the adapter.
 * Tapping an unselected row sets only that item's flag, clears the rest, redraws every row and
 * broadcasts the id. The cliced field links bind and click: once it is true, binding a selected
 * row no longer broadcasts, so a preselected item is announced at most once.
 */
package ir.rallevan.dieselmall.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.rallevan.dieselmall.Model.Property;
import ir.rallevan.dieselmall.R;

import java.util.List;

public class PeropertyAdapter extends RecyclerView.Adapter<PeropertyAdapter.MyViewHolder> {
    public Context context;
    /**
     * Becomes true on the first bind of a selected row or on any tap, and is never reset.
     */
    private boolean cliced = false;
    private List<Property> mProperty;

    public PeropertyAdapter(List<Property> list, Context context) {
        mProperty = list;
        this.context = context;
    }


    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.lay_properties, viewGroup, false));
    }

    public void onBindViewHolder(final MyViewHolder myViewHolder, int i) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "iransans.ttf");
        myViewHolder.name.setTypeface(typeface);
        final Property detail = mProperty.get(i);
        myViewHolder.name.setText(detail.getName());
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the name is drawn at 11dp.
        myViewHolder.name.setTextSize(1, 11.0f);
        // If getColor() is not a colour string that parseColor accepts, it throws and the catch
        // hides the swatch. Below Lollipop no tint is applied, but the image still shows.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                myViewHolder.img.setImageTintList(ColorStateList.valueOf(Color.parseColor(detail.getColor())));
            }
            myViewHolder.img.setVisibility(View.VISIBLE);
        }catch (Exception e){
            myViewHolder.img.setVisibility(View.GONE);
        }
        // Both branches set the marker's visibility because recycled holders may still show the
        // previous row's state.
        if (detail.isSelected()) {
            myViewHolder.selected.setVisibility(View.VISIBLE);
            // Announce the preselected property once, before any click
            if (!cliced) {
                cliced = true;
                Intent intent1 = new Intent("Peroperty");
                intent1.putExtra("property", detail.getId());
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent1);
            }
        } else {
            myViewHolder.selected.setVisibility(View.GONE);
        }

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cliced = true;
                // Tapping the row that is already selected changes nothing and sends no broadcast.
                if (!detail.isSelected()) {

                    // Example: with ids 3, 5 and 7 and a tap on 5, the flags become false, true
                    // and false.
                    for (int i = 0; i < mProperty.size(); i++) {
                        if (mProperty.get(i).getId() == detail.getId()) {
                            mProperty.get(i).setSelected(true);
                        } else {
                            mProperty.get(i).setSelected(false);
                        }
                    }
                    // Rebinding every row refreshes all the markers, and because cliced is already
                    // true, the rebind does not send a second broadcast.
                    notifyDataSetChanged();
                    Intent intent = new Intent("Peroperty");
                    intent.putExtra("property", detail.getId());
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            }
        });
    }

    public int getItemCount() {
        return mProperty.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        LinearLayout selected;
        /**
         * The swatch whose tint comes from the property's colour.
         */
        ImageView img;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            selected = (LinearLayout) view.findViewById(R.id.back);
            img = (ImageView) view.findViewById(R.id.img);

        }
    }
}
