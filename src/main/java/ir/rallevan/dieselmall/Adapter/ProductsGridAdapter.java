/*
 * Shows products as an image grid (progrid_layout) that also serves as a store owner's view when
 * storeid is set above 0. Each bind loads the product image and shows the not_confirm label for
 * disabled products. Near the end of the list it sends a local "get_store_products" broadcast so
 * that another page can be fetched. A tap opens ActivityProSingle with the product's fields, but
 * in owner mode disabled or hidden products open ShopKeeperEditProduct through Edit instead, and a
 * long press edits only in owner mode.
 */
package ir.rallevan.dieselmall.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.rallevan.dieselmall.ActivityProSingle;
import ir.rallevan.dieselmall.Model.Product;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.ShopKeeperEditProduct;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.webService.userInfo;

import java.text.DecimalFormat;
import java.util.List;

public class ProductsGridAdapter extends RecyclerView.Adapter<ProductsGridAdapter.MyViewHolder> {
    private List<Product> myProcucts;
    static DecimalFormat formatter = new DecimalFormat("#.#");

    public Context context;
    /**
     * Starts at 0 and is set by the caller; only a value above 0 enables the edit paths, and it is
     * passed on to ShopKeeperEditProduct.
     */
    public int storeid;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView confirm;

        public MyViewHolder(View view) {
            super(view);

            img = (ImageView) view.findViewById(R.id.img);
            confirm=view.findViewById(R.id.not_confirm);
        }
    }


    public ProductsGridAdapter(List<Product> products, Context context) {
        this.myProcucts = products;
        this.context = context;
        storeid=0;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.progrid_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final Product detail = myProcucts.get(position);
        // Fires when binding the item six from the end: with 20 items, binding position 14. It
        // needs exact equality, so a list with fewer than 6 items never fires it, and rebinding
        // that position, for example by scrolling back, sends it again.
        if(position+6==getItemCount()){
            Intent intent=new Intent("get_store_products");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }


        // Both branches set visibility because recycled holders keep the previous product's state.
        if(detail.isDisable()){
            holder.confirm.setVisibility(View.VISIBLE);
        }else{
            holder.confirm.setVisibility(View.GONE);
        }
        Glide.with(context).load(userInfo.getBaseUrl() + detail.getImg()).error(R.mipmap.noimage).into(holder.img);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In owner mode, a disabled or not visible product goes to the editor instead of
                // the detail page, and return skips the detail intent below.
                if(storeid>0){
                    if(detail.isDisable()){
                        Edit(detail.getId());
                        return;
                    }
                    if(!detail.isVisible()){
                        Edit(detail.getId());
                        return;
                    }
                }
                    Intent intents = new Intent(context, ActivityProSingle.class);
                    intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intents.putExtra("id", detail.getId());
                    intents.putExtra("name", detail.getPName());
                    intents.putExtra("price", detail.getPrice());
                    // Unlike ProductsAdapter, endprice here is price minus off without rounding.
                    intents.putExtra("endprice", (detail.getPrice()-detail.getOff()));
                    intents.putExtra("img", detail.getImg());
                    // A trailing ".0", or a dot followed by a Persian zero, is stripped, so an off
                    // of 150.0 is sent as "150" while 12.5 stays "12.5".
                    intents.putExtra("off", ("" + detail.getOff()).replaceAll("\\.0$","").replaceAll("\\.۰$",""));
                    intents.putExtra("stack", "" + detail.getStack());
                    intents.putExtra("cat1", detail.getCat1());
                    intents.putExtra("cat2", detail.getCat2());
                    intents.putExtra("up", "" + detail.getUp());
                    intents.putExtra("min", "" + detail.getMin());
                    intents.putExtra("unit", "" + detail.getVahed());
                    intents.putExtra("box",detail.getBox());
                    intents.putExtra("price2", detail.getPrice2());
                    intents.putExtra("type", detail.getType());
                    intents.putExtra("code", detail.getpCode());
                    intents.putExtra("seen", detail.getP_views());
                    intents.putExtra("buys", detail.getP_orders());

                    context.startActivity(intents);


            }
        });
        holder.img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false outside owner mode leaves the long press unconsumed.
                if(storeid>0){
                    Edit(detail.getId());
                    return true;
                }else{
                    return false;
                }
            }
        });
    }

    /**
     * The id is converted to English digits and parsed as an int; an id that is not a whole number
     * throws NumberFormatException.
     */
    private void Edit(String id){
        Intent intent=new Intent(context, ShopKeeperEditProduct.class);
        intent.putExtra("id",Integer.parseInt(PersianNumber.ChangeToEnglish(id)));
        intent.putExtra("storeid",storeid);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return myProcucts.size();
    }


}
