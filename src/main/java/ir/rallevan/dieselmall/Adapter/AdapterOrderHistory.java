/*
 * Shows order history entries as cards holding a date and a comment. The card at position 0 is
 * drawn in colorPrimaryDark with white text. Later cards alternate between two light backgrounds
 * by position parity and use black text.
 */
package ir.rallevan.dieselmall.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.rallevan.dieselmall.Model.OrderHistory;
import ir.rallevan.dieselmall.R;

import java.text.DecimalFormat;
import java.util.List;

public class AdapterOrderHistory extends RecyclerView.Adapter<AdapterOrderHistory.MyViewHolder>  {

    public Context context;
    private List<OrderHistory> mList;
    static DecimalFormat intFormatter = new DecimalFormat("#");




    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The date and comment text views and the card whose colours change by position.
         */
        TextView date, comment;
        CardView lay_back;

        public MyViewHolder(View view) {
            super(view);
            date = (TextView) view.findViewById(R.id.txtdate);
            comment = (TextView) view.findViewById(R.id.txtcomment);
            lay_back=(CardView)view.findViewById(R.id.lay_back);

        }
    }
    public AdapterOrderHistory(List<OrderHistory> mList, Context context) {
        this.mList = mList;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.order_history_lay, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final OrderHistory detail = mList.get(position);


        // Every branch sets the background and both text colours, so a recycled card never keeps
        // the colours of its earlier position. Positions 0, 1, 2 and 3 get colorPrimaryDark,
        // colorTitleInvert, colorPrimarylapLight and colorTitleInvert.
        if(position==0){
            holder.lay_back.setCardBackgroundColor( context.getResources().getColor(R.color.colorPrimaryDark));
            holder.comment.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.date.setTextColor(context.getResources().getColor(R.color.colorWhite));

        } else {
          if (position%2==0)  {
              holder.lay_back.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimarylapLight));
              holder.comment.setTextColor(context.getResources().getColor(R.color.colorBlack));
              holder.date.setTextColor(context.getResources().getColor(R.color.colorBlack));
          }

        else {
              holder.lay_back.setCardBackgroundColor(context.getResources().getColor(R.color.colorTitleInvert));
              holder.comment.setTextColor(context.getResources().getColor(R.color.colorBlack));
              holder.date.setTextColor(context.getResources().getColor(R.color.colorBlack));
          }
        }

        // Text is set after the colours and comes straight from the model, unformatted.
        holder.date.setText(detail.getInsert_date());
        holder.comment.setText(detail.getComment());
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }
}
