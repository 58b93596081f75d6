/*
 * Lists customer orders, one row per CustomerOrder, showing the id, date, final price with the
 * currency unit from MainInfo, and the state text. The visitorid code picks a shop icon for "-1"
 * to "-4"; any other value hides the icon and shows the visitor name instead. The localed code
 * picks an icon drawn at the right end of the state label. Tapping a row opens ActivitySingelOrder
 * and passes the order's fields as extras.
 */
package ir.rallevan.dieselmall.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.rallevan.dieselmall.ActivitySingelOrder;
import ir.rallevan.dieselmall.MainInfo;
import ir.rallevan.dieselmall.Model.CustomerOrder;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.PriceDecor;

import java.text.DecimalFormat;
import java.util.List;

public class AdapterCustomerOrders extends RecyclerView.Adapter<AdapterCustomerOrders.MyViewHolder>  {

    public Context context;
    private List<CustomerOrder> myOrder;
    /**
     * The "#" pattern has no fraction digits and no grouping, so an end price of 12345.6 is
     * rounded to "12346". The instance is static, so every adapter shares it.
     */
    static DecimalFormat formatter = new DecimalFormat("#");



    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView orderid,date,price,emer,sended,visitor,state;
        ImageView img;

        public MyViewHolder(View view) {
            super(view);
            orderid = (TextView)view.findViewById(R.id.orderid);
            date = (TextView)view.findViewById(R.id.date);
            price=(TextView)view.findViewById(R.id.totalprice);
            emer=(TextView)view.findViewById(R.id.emer);
            sended=(TextView)view.findViewById(R.id.sended);
            visitor=(TextView)view.findViewById(R.id.visitorname);
            state=(TextView)view.findViewById(R.id.state);
            img=(ImageView) view.findViewById(R.id.howbuy);
        }
    }


    public AdapterCustomerOrders(List<CustomerOrder> myOrder, Context context) {
        this.myOrder = myOrder;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.orders_lay, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final CustomerOrder detail = myOrder.get(position);
        // The font is loaded from assets on every bind and applied to the six text fields listed
        // below.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "iransans.ttf");
        holder.orderid.setTypeface(tf);
        holder.date.setTypeface(tf);
        holder.price.setTypeface(tf);
        holder.visitor.setTypeface(tf);
        holder.sended.setTypeface(tf);
        holder.state.setTypeface(tf);

        holder.orderid.setText("شماره: " + detail.getId());
        holder.date.setText(detail.getDate());
        holder.visitor.setText("ویزیتور\n" + detail.getV_name());
        // Icon visible and visitor hidden are set as defaults before the branch, so each bind
        // resets a recycled row and only the final else swaps them.
        holder.visitor.setVisibility(View.GONE);
        holder.img.setVisibility(View.VISIBLE);

        // visitorid is normalised before each comparison. For example, "-3" selects botshop and
        // "7" falls through to the visitor name.
        if (PersianNumber.ChangeToEnglish(detail.getVisitorid()).equals("-1")) {
            holder.img.setImageResource(R.mipmap.onlineshop);
        } else if (PersianNumber.ChangeToEnglish(detail.getVisitorid()).equals("-2")) {
            holder.img.setImageResource(R.mipmap.offlineshop);
        } else if (PersianNumber.ChangeToEnglish(detail.getVisitorid()).equals("-3")) {
            holder.img.setImageResource(R.mipmap.botshop);
        } else if (PersianNumber.ChangeToEnglish(detail.getVisitorid()).equals("-4")) {
            holder.img.setImageResource(R.mipmap.sitshop);
        } else {
            holder.img.setVisibility(View.GONE);
            holder.visitor.setVisibility(View.VISIBLE);
        }

            // The rounded price string goes through PriceDecor.progress and is followed by a space
            // and the unit. For example, 2500000.0 is first formatted as "2500000".
            holder.price.setText(PriceDecor.progress(formatter.format(detail.getEndprice())) + ' ' + MainInfo.getUnit());
            holder.state.setText(detail.getOrdstate());
        Drawable drawable;
        // The switch compares getLocaled() after normalising it. A value outside "0" to "6" clears
        // the drawable, so a recycled row does not keep the icon from its previous item.
        switch (PersianNumber.ChangeToEnglish(detail.getLocaled())){
            case "0":
                drawable= context.getResources().getDrawable(R.drawable.ic_baseline_access_time_24);
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be
                // set to 42 by 42 pixels here; without them the icon would have no size.
                drawable.setBounds( 0, 0, 42, 42 );
                holder.state.setCompoundDrawables(null, null, drawable, null);
                break;
            case "1":
                drawable= context.getResources().getDrawable(R.drawable.ic_baseline_blur_on_24);
                drawable.setBounds( 0, 0, 42, 42 );
                holder.state.setCompoundDrawables(null, null, drawable, null);
                break;
            case "2":
                drawable= context.getResources().getDrawable(R.drawable.ic_local_shipping_black_24dp);
                drawable.setBounds( 0, 0, 42, 42 );
                holder.state.setCompoundDrawables(null, null, drawable, null);
                break;
            case "3":
                drawable= context.getResources().getDrawable(R.drawable.ic_baseline_mood_24);
                drawable.setBounds( 0, 0, 42, 42 );
                holder.state.setCompoundDrawables(null, null, drawable, null);
                break;
            case "4":
                drawable= context.getResources().getDrawable(R.drawable.ic_baseline_mood_bad_24);
                drawable.setBounds( 0, 0, 42, 42 );
                holder.state.setCompoundDrawables(null, null, drawable, null);
                break;
            case "5":
                drawable= context.getResources().getDrawable(R.drawable.ic_baseline_payment_24);
                drawable.setBounds( 0, 0, 42, 42 );
                holder.state.setCompoundDrawables(null, null, drawable, null);
                break;
            case "6":
                drawable= context.getResources().getDrawable(R.drawable.ic_baseline_mood_bad_24);
                drawable.setBounds( 0, 0, 42, 42 );
                holder.state.setCompoundDrawables(null, null, drawable, null);
                break;
            default:
                // Clearing the drawable matters because holders are reused, as the comment above
                // explains.
                holder.state.setCompoundDrawables(null, null, null, null);
                break;

        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an
                // Activity.
                Intent intent = new Intent(context, ActivitySingelOrder.class);
                intent.putExtra("id", detail.getId());
                // This is the same rounded string shown in the row, without PriceDecor and the
                // unit. The discount, total and extra values are passed exactly as the model
                // returns them.
                intent.putExtra("price", formatter.format(detail.getEndprice()));
                intent.putExtra("off", detail.getOff());
                intent.putExtra("tot", detail.getPrice());
                intent.putExtra("ex", detail.getExtra());
                intent.putExtra("vis", detail.getV_name());
                intent.putExtra("from", detail.getVisitorid());
                // As in the switch above, localed is normalised before parsing. A non-numeric
                // value throws NumberFormatException here on tap.
                intent.putExtra("localed",Integer.parseInt(PersianNumber.ChangeToEnglish(detail.getLocaled())));
                intent.putExtra("state",detail.getOrdstate());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return myOrder.size();
    }


}
