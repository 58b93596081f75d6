/*
 * Lists delivery time slots and stores the one the user picks in the MainDb setting
 * "selected_time". Each bind highlights a slot when that stored setting contains the slot's text.
 * A tap runs a same-day lead-time check, then saves the slot and redraws the whole list so the old
 * highlight clears. The context must be an Activity, because the rejection message casts it to
 * one.
 */
package ir.rallevan.dieselmall.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.rallevan.dieselmall.Model.StringValue;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.myClasses.Globals;
import ir.rallevan.dieselmall.myClasses.MainDb;
import ir.rallevan.dieselmall.myClasses.MyDate;
import ir.rallevan.dieselmall.myClasses.PersianNumber;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TimesAdapter extends RecyclerView.Adapter<TimesAdapter.MyViewHolder> {
    private List<StringValue> list;


    private MainDb mainDb;

    public Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        CardView card;

        public MyViewHolder(View view) {
            super(view);
                text=view.findViewById(R.id.text);
                card=view.findViewById(R.id.card);
        }
    }


    public TimesAdapter(List<StringValue> times, Context context) {
        this.list = times;
        this.context=context;
        // Settings are read from this MainDb on every bind and every tap, not cached.
        mainDb=new MainDb(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.lay_times, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final StringValue detail = list.get(position);

        holder.text.setText(detail.getVal1());
        // Uses contains rather than equals, so any slot whose text appears inside the stored value
        // is highlighted too.
        if(mainDb.GetSetting("selected_time").contains(detail.getVal1())){
            holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimarylapLight));
        }else {
            holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        }

        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // for today, reject slots that start sooner than "rest_time" hours from now
                if(mainDb.GetSetting("selected_date").length() > 0) {
                    if (mainDb.GetSetting("selected_date").equals(MyDate.getCurrentShamsidate())) {
                        // Only the first space-separated token is read, and it must be digits in
                        // "H:M" form; despite the names, fromHour holds the slot's hour and toHour
                        // its minute.
                        String time = detail.getVal1().split(" ")[0];

                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                        String now = simpleDateFormat.format(new Date());

                        int fromHour = Integer.parseInt(time.split(":")[0]);
                        int toHour = Integer.parseInt(time.split(":")[1]);

                        int cHour = Integer.parseInt(now.split(":")[0]);
                        int cMin = Integer.parseInt(now.split(":")[1]);

                        // Borrows an hour when the current minute is past the slot's minute: slot
                        // 14:30 at 12:45 gives hour 13 and minute 90, leaving 45 minutes and 1
                        // hour, so hrs is (60+45)/60 = 1.75.
                        if (cMin > toHour) {
                            fromHour -= 1;
                            toHour += 60;
                        }

                        int finalToHour = toHour - cMin;
                        int finalFromHour = fromHour - cHour;

                        float hrs = (float) ((finalFromHour * 60) + finalToHour) / 60;

                        // rest_time is parsed as a float after digit conversion; with a rest_time
                        // of 2, the 1.75 above is rejected and the stored selection is left
                        // unchanged.
                        if (hrs < Float.parseFloat(PersianNumber.ChangeToEnglish(mainDb.GetSetting("rest_time")))) {
                            Globals.ShowMessage((Activity) context,
                                    "امروز نمیتوانید این ساعت را انتخاب کنید." +
                                            " لطفا یک ساعت دیگر را برای تحویل انتخاب کنید.", 3, 1);
                            return;
                        }
                    }
                }
                mainDb.SetSetting("selected_time",detail.getVal1());
                // Rebinds every row so the previously highlighted slot loses its color.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


}
