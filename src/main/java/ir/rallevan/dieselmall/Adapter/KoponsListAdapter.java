/*
 * Shows the user's discount coupons with a summary, expiry, usage text and the code itself, each
 * with a button that copies the code to the clipboard. The expiry and usage lines are hidden when
 * their text is blank, and shown again otherwise, so recycled rows stay correct. After copying, a
 * confirmation message is shown through Globals. That step needs the adapter's context to be an
 * Activity.
 */
package ir.rallevan.dieselmall.Adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.rallevan.dieselmall.Model.Kopons;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.myClasses.Globals;

import java.util.List;

public class KoponsListAdapter extends RecyclerView.Adapter<KoponsListAdapter.MyViewHolder> {

    public Context context;
    private List<Kopons> list;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView info, txt_expire, txt_uses, btn_copy, kopon;

        public MyViewHolder(View view) {
            super(view);
            info = (TextView) view.findViewById(R.id.txt_info);
            kopon = (TextView) view.findViewById(R.id.txt_kopon);
            txt_uses = (TextView) view.findViewById(R.id.txt_uses);
            txt_expire = (TextView) view.findViewById(R.id.txt_expire);
            btn_copy = (TextView) view.findViewById(R.id.btn_copy);
        }

    }

    public KoponsListAdapter(List<Kopons> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View itemView = layoutInflater.inflate(R.layout.lay_kopons, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Kopons detail = list.get(position);
        // The summary joins off, type and maxoff directly, with no separators. Any spacing or
        // units must already be part of those values.
        holder.info.setText(detail.getOff() + detail.getType() + detail.getMaxoff());
        holder.txt_expire.setText(detail.getExpire());
        holder.txt_uses.setText(detail.getUses());
        holder.kopon.setText(detail.getKopon());

        // Text that is empty or only spaces counts as blank. For example, " " becomes "" and the
        // view is hidden.
        if (detail.getExpire().replace(" ", "").length() < 1) {
            holder.txt_expire.setVisibility(View.GONE);
        } else {
            holder.txt_expire.setVisibility(View.VISIBLE);
        }

        // The usage line follows the same rule as the expiry line: it is hidden only when its text
        // is blank.
        if (detail.getUses().replace(" ", "").length() < 1) {
            holder.txt_uses.setVisibility(View.GONE);
        } else {
            holder.txt_uses.setVisibility(View.VISIBLE);
        }
        holder.btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clipboard gets a plain-text clip holding only the coupon code. The label is
                // metadata and is not pasted.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("discount coupon", detail.getKopon());
                clipboard.setPrimaryClip(clip);
                // The context is cast to Activity here. An adapter built with an application or
                // service context would throw ClassCastException when the button is tapped, after
                // the clip has already been set.
                Globals.ShowMessage((Activity) context, "کد تخفیف کپی شد.", 2, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
