/*
 * Shows a list of support phone numbers in a RecyclerView and opens the phone dialer for the
 * tapped one. Each row is inflated from lay_calls and shows the number with Persian digits. On a
 * tap, the number is converted back to Latin digits to build a tel: URI for ACTION_DIAL, which
 * fills in the dialer without placing the call.
 */
package ir.rallevan.dieselmall.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.rallevan.dieselmall.Model.SupportCall;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.myClasses.PersianNumber;

import java.util.List;

public class CallsAdapter extends RecyclerView.Adapter<CallsAdapter.MyViewHolder> {

    public Context context;
    private List<SupportCall> myCalls;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.txtname);
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it appear only after
     * the adapter is notified.
     */
    public CallsAdapter(List<SupportCall> myCalls, Context context) {
        this.myCalls = myCalls;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.lay_calls, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final SupportCall detail = myCalls.get(position);
        holder.name.setText(PersianNumber.ChangeToPersian(detail.getPhone()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ChangeToEnglish turns the displayed digits back into Latin ones and trim drops
                // surrounding spaces, so the tel: URI holds a plain number.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + PersianNumber.ChangeToEnglish(detail.getPhone()).trim()));
                // Needed when context is not an Activity, because starting an activity from
                // another kind of context without a new task throws.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return myCalls.size();
    }
}
