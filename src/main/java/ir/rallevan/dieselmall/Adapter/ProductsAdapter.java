/*
 * Binds Product entries into horizontally scrolling cards (products_hori_scrl) for a RecyclerView.
 * onBindViewHolder first changes the bound Product in place (its type, name spelling, max and
 * stack). It then computes a rounded discounted price, fills the text views, loads the image with
 * Glide, and decides from MainInfo and userInfo flags which price views and which button show.
 * Tapping the card always sends a local "relatpro" broadcast carrying the product's fields;
 * tapping the add button either opens ActivityAddToBasket or sends that same broadcast, depending
 * on stock. The adapter holds the caller's list and context by reference.
 */
package ir.rallevan.dieselmall.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.rallevan.dieselmall.ActivityAddToBasket;
import ir.rallevan.dieselmall.MainInfo;
import ir.rallevan.dieselmall.Model.Product;
import ir.rallevan.dieselmall.MyBasket;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.PriceDecor;
import ir.rallevan.dieselmall.webService.userInfo;

import java.text.DecimalFormat;
import java.util.List;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.MyViewHolder> {
    private List<Product> myProcucts;
    /**
     * Shared by every instance; the "#.#" pattern drops trailing zeros and keeps at most one
     * fractional digit, so 1200.0 prints as 1200 and 12.34 as 12.3.
     */
    static DecimalFormat formatter = new DecimalFormat("#.#");

    public Context context;

    /**
     * Looks up the card's views once per inflated item, so binding only sets text, visibility and
     * listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, price,pricehiden,endPrice,off;
        LinearLayout khat;
        ImageView img;
        Button addTo;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            price = (TextView) view.findViewById(R.id.MainPrice);
            pricehiden = (TextView) view.findViewById(R.id.pricehiden);
            endPrice=view.findViewById(R.id.priceoff);
            khat=view.findViewById(R.id.khat);
            off = (TextView) view.findViewById(R.id.off);
            img = (ImageView) view.findViewById(R.id.img);
            addTo=view.findViewById(R.id.addtobasket);
        }
    }


    /**
     * Keeps a reference to the caller's list, so items added or removed there show only after the
     * caller notifies the adapter; the context inflates rows, resolves drawables and starts
     * activities.
     */
    public ProductsAdapter(List<Product> products, Context context) {
        this.myProcucts = products;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.products_hori_scrl, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // The Product object itself is changed below, so these edits stay in the list and are seen
        // by later binds and by anything else holding the same list.
        final Product detail = myProcucts.get(position);
        // When MainInfo.isMotaqayerpro() is false, every bound product is forced to type 0, and
        // that is the type the click intents then carry.
        if(!MainInfo.isMotaqayerpro()){
            detail.setType(0);
        }
        // Replaces the Arabic yeh with the Persian yeh, so the name is displayed and sent in the
        // extras with one spelling.
        detail.setPName(detail.getPName().replace("ي","ی"));



        // GetOne is looked up by the product id; a returned id of "0" selects the btn_ppress
        // background and any other id selects btn_inshop. The background is set on every bind
        // because recycled holders keep the previous row's background.
        if(!MyBasket.GetOne(detail.getId()).getId().equals("0")){
            holder.addTo.setBackground(context.getResources().getDrawable(R.drawable.btn_inshop));
        }else {
            holder.addTo.setBackground(context.getResources().getDrawable(R.drawable.btn_ppress));
        }


        // A max of 0 is treated as 100000, and stack is then capped at max: with max 5 and stack
        // 8, stack becomes 5.0; with max 0 and stack 8, max becomes 100000 and stack stays 8.
        if(detail.getMax()==0)
            detail.setMax(100000);
        if(detail.getMax()<detail.getStack()){
            detail.setStack(Float.parseFloat("" + detail.getMax()));
        }
        // The discount is a fixed amount, not a percentage: price 1250.6 with off 100 gives
        // 1150.6, which Math.round turns into 1151; with an off of 0 or below the price is used
        // unchanged.
        double enpr=detail.getPrice();
        if(detail.getOff()>0) {
            enpr = detail.getPrice() - detail.getOff();
        }
        final double endPrice = Math.round(enpr);
            holder.name.setText(detail.getPName());
            // Prices pass through formatter, then ChangeToEnglish, then PriceDecor.progress, and
            // MainInfo.getUnit() is appended.
            holder.price.setText(PriceDecor.progress(PersianNumber.ChangeToEnglish(formatter.format(detail.getPrice())))+" "+ MainInfo.getUnit());

            // pricehiden copies the already formatted full-price text, so it always holds the same
            // string as price.
            holder.pricehiden.setText(holder.price.getText().toString());
            holder.endPrice.setText(PriceDecor.progress(PersianNumber.ChangeToEnglish(formatter.format(endPrice)))+" "+ MainInfo.getUnit());
            // The percentage is 100*off/price, rounded by PersianNumber.myRound and shown in
            // Persian digits; price 2000 with off 300 gives 15 before the % sign.
            holder.off.setText(PersianNumber.ChangeToPersian(formatter.format(PersianNumber.myRound((float) (100*detail.getOff()/detail.getPrice())))+"%"));

        // The image path is appended to userInfo.getBaseUrl(); if loading fails, the noimage
        // mipmap is shown.
        Glide.with(context).load(userInfo.getBaseUrl() + detail.getImg()).error(R.mipmap.noimage).into(holder.img);



        // When getShoprice() is 1, prices and the button show only if the token equals "yesyes"
        // and the blacklist value is 0, and otherwise they are all GONE. Any other shoprice value
        // shows them without checking the user.
        if(MainInfo.getShoprice()==1) {
            if (userInfo.getToken().equals("yesyes")) {
                if (userInfo.getBlacklist() == 0) {
                    holder.addTo.setVisibility(View.VISIBLE);
                    holder.endPrice.setVisibility(View.VISIBLE);
                    holder.price.setVisibility(View.VISIBLE);
                    holder.pricehiden.setVisibility(View.INVISIBLE);
                    // With a discount, the full price and khat stay visible beside the discounted
                    // price; without one they become INVISIBLE and keep their space, so endPrice
                    // is the only price shown.
                    if (detail.getOff() > 0) {
                        holder.off.setVisibility(View.VISIBLE);
                        holder.khat.setVisibility(View.VISIBLE);
                        holder.price.setVisibility(View.VISIBLE);
                    } else {
                        holder.off.setVisibility(View.INVISIBLE);
                        holder.khat.setVisibility(View.INVISIBLE);
                        holder.price.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.addTo.setVisibility(View.GONE);
                    holder.endPrice.setVisibility(View.GONE);
                    holder.price.setVisibility(View.GONE);
                    holder.pricehiden.setVisibility(View.GONE);
                }
            } else {
                holder.addTo.setVisibility(View.GONE);
                holder.endPrice.setVisibility(View.GONE);
                holder.price.setVisibility(View.GONE);
                holder.pricehiden.setVisibility(View.GONE);
            }
        }else{
            holder.addTo.setVisibility(View.VISIBLE);
            holder.endPrice.setVisibility(View.VISIBLE);
            holder.price.setVisibility(View.VISIBLE);
            holder.pricehiden.setVisibility(View.INVISIBLE);
            if (detail.getOff() > 0) {
                holder.off.setVisibility(View.VISIBLE);
                holder.khat.setVisibility(View.VISIBLE);
                holder.price.setVisibility(View.VISIBLE);
            } else {
                holder.off.setVisibility(View.INVISIBLE);
                holder.khat.setVisibility(View.INVISIBLE);
                holder.price.setVisibility(View.INVISIBLE);
            }
        }


        // This runs after the shoprice branch: a blacklisted customer never sees prices.
        if (userInfo.getBlacklist() != 0) {
            holder.addTo.setVisibility(View.GONE);
            holder.endPrice.setVisibility(View.GONE);
            holder.price.setVisibility(View.GONE);
            holder.pricehiden.setVisibility(View.GONE);
        }
        // Runs after every branch above, so the add button ends up GONE on each bind whatever
        // those branches set.
        holder.addTo.setVisibility(View.GONE);


        // endPrice is the rounded value computed above and is sent as a double; up, min and unit
        // are sent as strings, and FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is
        // not an Activity.
        holder.addTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stock of at least 1 opens ActivityAddToBasket; anything lower, including
                // fractional stock such as 0.5, sends the "relatpro" broadcast with the same
                // extras instead.
                if(detail.getStack()>=1) {
                    Intent intents = new Intent(context, ActivityAddToBasket.class);
                    intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intents.putExtra("id", detail.getId());
                    intents.putExtra("name", detail.getPName());
                    intents.putExtra("price", detail.getPrice());
                    intents.putExtra("endprice", endPrice);
                    intents.putExtra("img", detail.getImg());
                    intents.putExtra("off", detail.getOff());
                    intents.putExtra("stack", detail.getStack());
                    intents.putExtra("cat1", detail.getCat1());
                    intents.putExtra("cat2", detail.getCat2());
                    intents.putExtra("up", "" + detail.getUp());
                    intents.putExtra("min", "" + detail.getMin());
                    intents.putExtra("unit", "" + detail.getVahed());
                    intents.putExtra("type", detail.getType());
                    intents.putExtra("code", detail.getpCode());
                    intents.putExtra("seen", detail.getP_views());
                    intents.putExtra("buys", detail.getP_orders());
                    intents.putExtra("box",detail.getBox());
                    context.startActivity(intents);
                }else{
                    Intent intent=new Intent("relatpro");
                    intent.putExtra("id", detail.getId());
                    intent.putExtra("name", detail.getPName());
                    intent.putExtra("price", detail.getPrice());
                    intent.putExtra("endprice", endPrice);
                    intent.putExtra("img", detail.getImg());
                    intent.putExtra("off", detail.getOff());
                    intent.putExtra("stack", detail.getStack());
                    intent.putExtra("cat1", detail.getCat1());
                    intent.putExtra("cat2", detail.getCat2());
                    intent.putExtra("up", "" + detail.getUp());
                    intent.putExtra("min", "" + detail.getMin());
                    intent.putExtra("unit", "" + detail.getVahed());
                    intent.putExtra("type", detail.getType());
                    intent.putExtra("code", detail.getpCode());
                    intent.putExtra("seen", detail.getP_views());
                    intent.putExtra("buys", detail.getP_orders());
                    intent.putExtra("box",detail.getBox());
                    // Sent through LocalBroadcastManager, so only receivers in this app's process
                    // that are registered for "relatpro" get it.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            }
        });





        // A tap anywhere on the card sends "relatpro" regardless of stock or of the visibility
        // rules above.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent("relatpro");
                intent.putExtra("id", detail.getId());
                intent.putExtra("name", detail.getPName());
                intent.putExtra("price", detail.getPrice());
                intent.putExtra("endprice", endPrice);
                intent.putExtra("img", detail.getImg());
                intent.putExtra("off", detail.getOff());
                intent.putExtra("stack", detail.getStack());
                intent.putExtra("cat1", detail.getCat1());
                intent.putExtra("cat2", detail.getCat2());
                intent.putExtra("up", "" + detail.getUp());
                intent.putExtra("min", "" + detail.getMin());
                intent.putExtra("unit", "" + detail.getVahed());
                intent.putExtra("type", detail.getType());
                intent.putExtra("code", detail.getpCode());
                intent.putExtra("seen", detail.getP_views());
                intent.putExtra("buys", detail.getP_orders());
                intent.putExtra("box",detail.getBox());
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);


            }
        });
    }

    @Override
    public int getItemCount() {
        return myProcucts.size();
    }






}
