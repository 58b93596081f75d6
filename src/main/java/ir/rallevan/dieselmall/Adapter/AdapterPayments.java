/*
 * Shows a list of payment methods in a RecyclerView, styling each row by whether it is selected
 * and whether it is online. Binding reads one Payment per position. Tapping a row copies that
 * method's merchant id, user, pass and paytype into the static userInfo holder. It then sets the
 * selected flag on the list items themselves and redraws every row, so the highlight and the
 * stored values come from the same tap. The adapter keeps the caller's list and changes its items
 * in place.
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

import ir.rallevan.dieselmall.Model.Payment;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.webService.userInfo;

import java.text.DecimalFormat;
import java.util.List;

public class AdapterPayments extends RecyclerView.Adapter<AdapterPayments.MyViewHolder> {
    /**
     * The list is held by reference, so the selection flags that clicks write into these Payment
     * objects are visible to whoever passed the list in.
     */
    private List<Payment> mPays;
    public Context context;
    static DecimalFormat intFormatter;
    static {
        intFormatter = new DecimalFormat("#");
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name ,comment,paytype;
        public LinearLayout layonline;
        public ImageView img;
        public MyViewHolder(View view) {
            super(view);
            name = (TextView)view.findViewById(R.id.txtname);
            comment = (TextView)view.findViewById(R.id.txtcomment);
            paytype = (TextView)view.findViewById(R.id.txtpaytype);
            layonline = (LinearLayout)view.findViewById(R.id.layonline);
            img = (ImageView)view.findViewById(R.id.img);

        }
    }
    public AdapterPayments(List<Payment> payds , Context context) {
        this.mPays = payds;
        this.context = context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public AdapterPayments.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                            int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.payment_lay, parent, false);
        return new AdapterPayments.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AdapterPayments.MyViewHolder holder, final int position) {
         final Payment detail = mPays.get(position);

        Typeface myFont = Typeface.createFromAsset(context.getAssets(), "iransans.ttf");
        holder.name.setTypeface(myFont);
        holder.comment.setTypeface(myFont);
        holder.paytype.setTypeface(myFont);

        // Only the selected row shows its comment, and only when the comment is not empty;
        // unselected rows always hide it.
        if (detail.isSelected())
        {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimarylamLight));
            if (detail.getComments().length()>0)
                holder.comment.setVisibility(View.VISIBLE);
            else
                holder.comment.setVisibility(View.GONE);
        }
        else
        {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorTitleInvert));
            holder.comment.setVisibility(View.GONE);
        }

        // Name and comment text are set on every bind, even when hidden, so a recycled row never
        // shows an earlier item's text once it becomes visible.
        holder.name.setText(detail.getPayname());
        holder.comment.setText(detail.getComments());

        // Stays empty for a paytype not listed below, so the online label then ends with no
        // gateway name and the image is cleared.
        String paldisplay= "";
        switch (detail.getPaytype())
        {
            // Each known paytype picks a logo and a display name, and the online label below
            // appends that name.
            case "zarinpal.com":
            {
                holder.img.setImageResource(R.mipmap.zplogo);
                paldisplay="زرین پال";
                break;
            }
            case "idpay.ir":
            {
                holder.img.setImageResource(R.mipmap.idplogo);
                paldisplay="آی دی پِی";
                break;
            }
            case "bsi.ir":
            {
                holder.img.setImageResource(R.mipmap.bsilogo);
                paldisplay="بانک صادرات";
                break;
            }
            case "bankmellat.ir":
            {
                holder.img.setImageResource(R.mipmap.mltlogo);
                paldisplay="بانک ملت";
                break;
            }
            default:
            {
                holder.img.setImageDrawable(null);
                break;
            }
        }

        // Online rows swap the plain name for the gateway block. Offline rows show the name and a
        // fixed offline label, whatever the paytype switch chose.
        if (detail.isIsonline()==1)
        {
            holder.layonline.setVisibility(View.VISIBLE);
            holder.name.setVisibility(View.GONE);
            holder.paytype.setText("پرداخت آنلاین توسط درگاه "+paldisplay);
        }
        else
        {
            holder.layonline.setVisibility(View.GONE);
            holder.name.setVisibility(View.VISIBLE);
            holder.paytype.setText("نوع پرداخت: آفلاین");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Persian digits are turned into English ones before storing. These static fields
                // outlive the adapter, so the row tapped last decides their values.
                userInfo.setMerchentid(PersianNumber.ChangeToEnglish(detail.getMerchentid()));
                userInfo.setUser(PersianNumber.ChangeToEnglish(detail.getUser()));
                userInfo.setPass(PersianNumber.ChangeToEnglish(detail.getPass()));
                userInfo.setPaymant(PersianNumber.ChangeToEnglish(detail.getPaytype()));
                // Selection is by id, not position: every item whose id equals the tapped one is
                // selected and all others are cleared. Two items sharing an id would therefore
                // both light up.
                for (int j=0;j<mPays.size();j++)
                {
                    if (mPays.get(j).getId()==detail.getId())
                    {
                        mPays.get(j).setSelected(true);
                    }
                    else
                    {
                        mPays.get(j).setSelected(false);
                    }
                }
                // All rows are redrawn because both the old and the new selected row change
                // background and comment visibility.
                notifyDataSetChanged();
            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mPays.size();
    }
}
