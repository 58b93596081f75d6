/*
 * Lists shipping options by city name and, when one is tapped, stores that option's delivery rules
 * in the local MainDb and hands the choice back to the calling activity. The click writes
 * required-field flags, rest time, allowed cities and the map and time requirements. It then saves
 * area points, dates and times, and only after that sets the result and finishes act. The caller
 * therefore finds the settings already saved when it reads the result.
 */
package ir.rallevan.dieselmall.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.rallevan.dieselmall.Model.Shipping;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.myClasses.MainDb;

import java.util.List;

public class AdapterShipping extends RecyclerView.Adapter<AdapterShipping.MyViewHolder> {
    private List<Shipping> myShippings;
    public Context context;
    private Activity act;
    /**
     * Not used for display; it is only forwarded unchanged in the result intent.
     */
    private double extra = 0;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView City;
        public MyViewHolder(View view) {
            super(view);
            City = (TextView)view.findViewById(R.id.txtcity);
        }
    }

    public AdapterShipping(List<Shipping> shippings, Context context, Activity act, double extra) {
        this.myShippings = shippings;
        this.context = context;
        this.act = act;
        this.extra=extra;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.lay_shipping, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Typeface myFont = Typeface.createFromAsset(context.getAssets(), "iransans.ttf");
        holder.City.setTypeface(myFont);
        final Shipping detail = myShippings.get(position);

        holder.City.setText(detail.getCityname());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MainDb db = new MainDb(context);

                    // Spaces are removed only for the emptiness test, so a blank or all-space list
                    // writes no flags. Otherwise the text is split on @ and each part becomes a
                    // setting with value "true", keeping any spaces it had. For example,
                    // "name@phone" sets name and phone, and since Java's split drops trailing
                    // empty parts, "name@" gives only name.
                    if (detail.getRequire_fields().replace(" ", "").length() > 0) {
                                String[] field = detail.getRequire_fields().split("@");
                                for (int i = 0; i < field.length; i++) {
                                    db.SetSetting(field[i], "true");
                                }
                            }

                            db.SetSetting("rest_time", detail.getRest_time() + "");
                            // The city list is saved with all spaces removed.
                            db.SetSetting("cities", detail.getCities().replace(" ", ""));

                // An empty string, not "false", marks each requirement as off.
                if (detail.isMust_in_map())
                    db.SetSetting("must_select_location", "true");
                else
                    db.SetSetting("must_select_location", "");

                if (detail.isMust_date_time())
                    db.SetSetting("must_select_time", "true");
                else
                    db.SetSetting("must_select_time", "");


                        // Every area point, date and time of the chosen option is passed to MainDb
                        // in list order.
                        for (int i = 0; i < detail.getAreaPoints().size(); i++) {
                            db.SavePoint(detail.getAreaPoints().get(i).getLat(), detail.getAreaPoints().get(i).getLng());
                        }

                        for (int i = 0; i < detail.getDates().size(); i++) {
                            db.SaveDate(detail.getDates().get(i).getVal1(), detail.getDates().get(i).getVal2());
                        }
                        for (int i = 0; i < detail.getTimes().size(); i++) {
                            db.SaveTime(detail.getTimes().get(i).getVal1());
                        }



                Intent intent = new Intent();
                intent.putExtra("city", detail.getCityname());
                intent.putExtra("price", detail.getPrice());
                intent.putExtra("free", detail.getFree());
                intent.putExtra("extra", extra);

                // The result must be set before finish so the caller receives RESULT_OK together
                // with city, price, free and extra.
                act.setResult(Activity.RESULT_OK, intent);
                act.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return myShippings.size();
    }

}
