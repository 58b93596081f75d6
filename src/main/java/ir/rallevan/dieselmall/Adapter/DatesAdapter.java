/*
 * Shows a list of selectable dates, each held as a StringValue: getVal1 is stored as the selection
 * key and getVal2 is the text shown. The current choice lives in the MainDb setting
 * "selected_date". Each bind reads that setting to decide the card color, and each tap writes it.
 * After a tap the adapter refreshes every row and sends a local "date_selected" broadcast so other
 * components can react.
 */
package ir.rallevan.dieselmall.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.rallevan.dieselmall.Model.StringValue;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.myClasses.MainDb;

import java.util.List;

public class DatesAdapter extends RecyclerView.Adapter<DatesAdapter.MyViewHolder> {

    public Context context;
    /**
     * The settings store is opened once per adapter. It serves as both the source of the highlight
     * state and the place where taps save the selection.
     */
    private MainDb mainDb;
    private List<StringValue> list;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        CardView card;

        public MyViewHolder(View view) {
            super(view);
            text = (TextView) view.findViewById(R.id.text);
            card = (CardView) view.findViewById(R.id.card);
        }

    }

    public DatesAdapter(List<StringValue> list, Context context) {
        this.list = list;
        this.context = context;
        this.mainDb = new MainDb(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View itemView = layoutInflater.inflate(R.layout.lay_dates, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final StringValue detail = list.get(position);
        holder.text.setText(detail.getVal2());
        // The highlight uses contains, not equality. A row is therefore also highlighted when its
        // val1 is only a substring of the stored value, and also when its val1 is empty.
        if (this.mainDb.GetSetting("selected_date").contains(detail.getVal1())) {
            holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimarylapLight));
        } else {
            holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        }
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the key and the shown text of the date are saved. "selected_time" is
                // cleared because a time picked for the earlier date no longer applies.
                mainDb.SetSetting("selected_date", detail.getVal1());
                mainDb.SetSetting("selected_date_shoed", detail.getVal2());
                mainDb.SetSetting("selected_time", "");
                // Refreshing the whole list is needed because the row that was highlighted before,
                // which may be anywhere in the list, must go back to white.
                notifyDataSetChanged();
                // The broadcast is sent after the settings are written, so a receiver that reads
                // them gets the new date.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("date_selected"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
