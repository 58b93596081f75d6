/*
 * Shows the shopping basket as a RecyclerView list, one row per MyBasketDetail, with quantity,
 * unit price and line total in Persian digits. Each row's plus, minus and delete buttons change
 * the detail object directly and pass it to MyBasket. Each then refreshes the row and sends a
 * local "basketchange" broadcast so listeners elsewhere can update totals. Quantities are floats
 * and step by the item's own increment (getUp). Adding is capped by stock (getStack). A delete
 * button replaces the minus button once the quantity reaches the item's minimum.
 */
package ir.rallevan.dieselmall.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.rallevan.dieselmall.MainInfo;
import ir.rallevan.dieselmall.MyBasket;
import ir.rallevan.dieselmall.MyBasketDetail;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.PriceDecor;

import java.text.DecimalFormat;
import java.util.List;

public class BasketAdapter extends RecyclerView.Adapter<BasketAdapter.MyViewHolder> {
    public Context context;
    private List<MyBasketDetail> myProcucts;
    /**
     * floatFormatter prints at most two fraction digits and drops trailing zeros, so 2.5 becomes
     * "2.5". intFormatter prints no fraction at all, so 2.0 becomes "2".
     */
    static DecimalFormat floatFormatter = new DecimalFormat("#.##");
    static DecimalFormat intFormatter = new DecimalFormat("#");


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, price, endPrice, txtNumber, txtShowedPrice, lbl1, lbl2;
        ImageButton btnAdd, btnRemove, btnDelete;


        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            endPrice = itemView.findViewById(R.id.lblEndPrice);
            price = itemView.findViewById(R.id.lblPrice);
            txtNumber = itemView.findViewById(R.id.txtNumber);
            btnAdd = itemView.findViewById(R.id.btnPlus);
            btnRemove = itemView.findViewById(R.id.btnRemove);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            txtShowedPrice = itemView.findViewById(R.id.ShowingPrice);
            lbl1 = itemView.findViewById(R.id.lbl1);
            lbl2 = itemView.findViewById(R.id.lbl2);
        }
    }


    /**
     * The list is kept by reference, not copied, so changes the button handlers make to its
     * details show up in getItemCount and later binds.
     */
    public BasketAdapter(List<MyBasketDetail> myProcucts, Context context) {
        this.myProcucts = myProcucts;
        this.context = context;
    }

    @Override
    public BasketAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.lay_basket, parent, false);
        return new BasketAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final BasketAdapter.MyViewHolder holder, final int position) {
        final MyBasketDetail detail = myProcucts.get(position);
        // The font is loaded from assets on every bind and applied to all seven text views of the
        // row.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "iransans.ttf");
        holder.name.setTypeface(tf);
        holder.endPrice.setTypeface(tf);
        holder.price.setTypeface(tf);
        holder.txtNumber.setTypeface(tf);
        holder.txtShowedPrice.setTypeface(tf);
        holder.lbl1.setTypeface(tf);
        holder.lbl2.setTypeface(tf);


        holder.name.setText(detail.getName());
        // At or below the minimum quantity, a further decrement is offered only as deleting the
        // whole row, so the delete button takes the minus button's place.
        if (detail.getNumber() <= detail.getMin()) {
            holder.btnDelete.setVisibility(View.VISIBLE);
            holder.btnRemove.setVisibility(View.GONE);
        } else {
            holder.btnDelete.setVisibility(View.GONE);
            holder.btnRemove.setVisibility(View.VISIBLE);
        }
        // A whole quantity such as 3.0 goes through intFormatter and shows "3". A fractional one
        // such as 1.25 goes through floatFormatter and shows "1.25". Both are then converted to
        // Persian digits.
        if (detail.getNumber() % 1 == 0) {
            holder.txtNumber.setText(PersianNumber.ChangeToPersian(intFormatter.format(detail.getNumber())));
        } else
            holder.txtNumber.setText(PersianNumber.ChangeToPersian(BasketAdapter.floatFormatter.format(detail.getNumber())));

        holder.price.setText(PriceDecor.progress(intFormatter.format(detail.getPrice())));
        holder.endPrice.setText(PriceDecor.progress(intFormatter.format(detail.getPrice())) + " " + MainInfo.getUnit());
        // The line total is unit price times quantity, so price 1500 at quantity 2 is formatted as
        // "3000" and then decorated with the currency unit.
        holder.txtShowedPrice.setText("کل: " + PriceDecor.progress(intFormatter.format(detail.getPrice() * detail.getNumber())) + " " + MainInfo.getUnit());

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is removed from MyBasket by id. The row is then removed at the position
                // captured when this row was bound, and the rows after it are re-notified.
                MyBasket.RemovePro(detail.getId());
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, MyBasket.getSize());
                Intent intent = new Intent("basketchange");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });

        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float number = detail.getNumber();
                // The increment is applied only when the result stays within stock. With number 4,
                // up 1 and stack 5, the press gives 5; the next press would give 6, which is over
                // 5, so nothing happens.
                if (detail.getUp() + number <= detail.getStack()) {
                    detail.setNumber(number + detail.getUp());
                    detail.setTot(detail.getPrice() * detail.getNumber());
                    // rescale the total discount to the new quantity
                    double off = detail.getOff() / (double) (detail.getNumber() - detail.getUp()) * detail.getNumber();
                    // Dividing by the new quantity minus up recovers the previous quantity, which
                    // keeps the discount per unit constant. With off 30 at quantity 2 and up 1,
                    // the new off is 30 / 2 × 3 = 45.
                    detail.setOff(off);
                    // The changed detail is handed back to MyBasket before the row is redrawn and
                    // the broadcast goes out, so anything that reacts to the broadcast sees the
                    // new numbers.
                    MyBasket.AddPro(detail, true);
                    notifyItemChanged(position);
                    Intent intent = new Intent("basketchange");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                }
            }
        });

        holder.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float number = detail.getNumber();
                // No stock check is needed when decreasing. The bind step shows this button only
                // while the quantity is above the minimum.
                detail.setNumber(number - detail.getUp());
                detail.setTot(detail.getPrice() * detail.getNumber());
                // Here the new quantity plus up is the previous quantity, so with off 45 at
                // quantity 3 and up 1 the new off is 45 / 3 × 2 = 30.
                double off = detail.getOff() / (double) (detail.getNumber() + detail.getUp()) * detail.getNumber();
                detail.setOff(off);
                MyBasket.AddPro(detail, true);
                notifyItemChanged(position);
                Intent intent = new Intent("basketchange");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return myProcucts.size();
    }
}
