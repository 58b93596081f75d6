/*
 * Binds the lines of one order to rows, showing the product name, unit price, quantity and line
 * total. The line total is computed here as count times price, and both prices are formatted and
 * then passed through PriceDecor.progress.
 */
package ir.rallevan.dieselmall.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.rallevan.dieselmall.Model.Ordetail;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.PriceDecor;

import java.text.DecimalFormat;
import java.util.List;

public class AdapterOrderDetail extends RecyclerView.Adapter<AdapterOrderDetail.MyViewHolder>  {

    public Context context;
    private List<Ordetail> myOrDt;
    /**
     * "#.###" keeps at most three decimals and drops trailing zeros, with no grouping: 1234.5
     * stays "1234.5" and 10.0 becomes "10".
     */
    static DecimalFormat formatter = new DecimalFormat("#.###");



    public class MyViewHolder extends RecyclerView.ViewHolder{
       TextView total,sharh,pricr,count;

        public MyViewHolder(View view) {
            super(view);
            total = (TextView) view.findViewById(R.id.total);
            sharh = (TextView) view.findViewById(R.id.sharh);
            pricr = (TextView) view.findViewById(R.id.price);
            count = (TextView) view.findViewById(R.id.count);

        }
    }


    public AdapterOrderDetail(List<Ordetail> myOrDt, Context context) {
        this.myOrDt = myOrDt;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.products_ordered_lay, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Ordetail detail = myOrDt.get(position);
        // The font is created from assets on each bind and applied to all four text fields.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "iransans.ttf");
        holder.total.setTypeface(tf);
        holder.sharh.setTypeface(tf);
        holder.pricr.setTypeface(tf);
        holder.count.setTypeface(tf);

        // The total is computed as a double product before formatting. For example, a count of 2.5
        // and a price of 1000 give 2500.0, shown as "2500".
        holder.total.setText(PriceDecor.progress(formatter.format(detail.getCount() * detail.getPrice())));
        holder.sharh.setText(detail.getPName());
        holder.pricr.setText(PriceDecor.progress(formatter.format(detail.getPrice())));

        // Quantity is shown as text with a trailing ".0" removed, so 3.0 becomes "3". Values
        // such as 1.05 are left as they are.
        holder.count.setText(PersianNumber.ChangeToEnglish("" + detail.getCount()).replaceAll("\\.0$", ""));


    }


    @Override
    public int getItemCount() {
        return myOrDt.size();
    }


}
