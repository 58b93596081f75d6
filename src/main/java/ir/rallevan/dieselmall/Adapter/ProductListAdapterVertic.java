/*
 * Binds a list of products to vertical list rows and lets the user change basket quantities from
 * each row. Each bind reads one product and first normalises its fields: type, name, min, max and
 * stock. It then reads the shared MyBasket entry for that id to choose between the add button and
 * the quantity controls. It also reads MainInfo and userInfo settings to decide whether prices or
 * a call message appear. The click handlers capture the same Product object. They either write
 * through MyBasket and update the row in place, or open ActivityProSingle or ActivityAddToBasket
 * with the product's fields as extras.
 */
package ir.rallevan.dieselmall.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.rallevan.dieselmall.ActivityAddToBasket;
import ir.rallevan.dieselmall.ActivityProSingle;
import ir.rallevan.dieselmall.MainInfo;
import ir.rallevan.dieselmall.Model.Product;
import ir.rallevan.dieselmall.MyBasket;
import ir.rallevan.dieselmall.MyBasketDetail;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.PriceDecor;
import ir.rallevan.dieselmall.webService.userInfo;

import java.text.DecimalFormat;
import java.util.List;

public class ProductListAdapterVertic extends RecyclerView.Adapter<ProductListAdapterVertic.MyViewHolder> {
    /**
     * Held by reference, so the min, max, type, stock and name changes made during binding are
     * written into the caller's Product objects.
     */
    private List<Product> myProcucts;
    /**
     * Used to inflate rows, as the Glide request owner, and to start activities from the click
     * handlers.
     */
    public Context context;

    /**
     * Static formatters shared by all rows. The two "#.##" patterns print at most two decimals,
     * while "#" prints a whole number, so 2.5 under "#" becomes "2" with DecimalFormat's default
     * half-even rounding.
     */
    static DecimalFormat formatter = new DecimalFormat("#.##");
    static DecimalFormat floatFormatter = new DecimalFormat("#.##");
    static DecimalFormat intFormatter = new DecimalFormat("#");

    public ProductListAdapterVertic(List<Product> productList, Context context) {
        this.myProcucts = productList;
        this.context = context;
    }

    //Hold views
    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each view is looked up once in the constructor and reused every time the holder is
         * rebound to a different product.
         */
        TextView name, khatprice, pricehiden, endPrice, off, txtNumber, txtEnded, txtShowedPrice, txtcall;
        Button btnBuy;
        ImageButton btnAdd, btnRemove, addTo;
        ImageView img, imgwow;
        LinearLayout khat, laybuy, layPlus, layRemove, lay_price;
        CardView myP;

        /**
         * Every id must exist in prolist_layout_ver, because the bind code calls methods on these
         * fields without null checks.
         */
        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            khatprice = (TextView) view.findViewById(R.id.lblPrice);
            pricehiden = (TextView) view.findViewById(R.id.lblPriceKhat);
            endPrice = (TextView) view.findViewById(R.id.lblEndPrice);
            khat = (LinearLayout) view.findViewById(R.id.priceKhat);
            off = (TextView) view.findViewById(R.id.off);
            img = (ImageView) view.findViewById(R.id.img);
            txtNumber = (TextView) view.findViewById(R.id.txtNumber);
            btnAdd = (ImageButton) view.findViewById(R.id.btnPlus);
            btnRemove = (ImageButton) view.findViewById(R.id.btnRemove);
            addTo = (ImageButton) view.findViewById(R.id.btnAddTo);
            layPlus = (LinearLayout) view.findViewById(R.id.layPlus);
            layRemove = (LinearLayout) view.findViewById(R.id.layRemove);
            laybuy = (LinearLayout) view.findViewById(R.id.linearLayout);
            txtEnded = (TextView) view.findViewById(R.id.lblEnded);
            txtShowedPrice = (TextView) view.findViewById(R.id.ShowingPrice);
            btnBuy = (Button) view.findViewById(R.id.btnBuy);
            lay_price = (LinearLayout) view.findViewById(R.id.lay_price);
            txtcall = (TextView) view.findViewById(R.id.call);
            imgwow = view.findViewById(R.id.imgwow);

            myP = view.findViewById(R.id.layProduct);

        }
    }

    /**
     * Passes false for attachToRoot because RecyclerView attaches the row itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflate layout
        final View itemView = LayoutInflater.from(context).inflate(R.layout.prolist_layout_ver, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        //Set Data
        final Product detail = myProcucts.get(position);
        // Rows whose id is this literal string are drawn as a full image instead of a product
        // card, using only the row's image path.
        if (detail.getId().equals("-12345")) {
            // INVISIBLE keeps the card's space in the layout while the image covers it.
            holder.myP.setVisibility(View.INVISIBLE);
            holder.imgwow.setVisibility(View.VISIBLE);
            // Holders are recycled, so the click listener left by an earlier product row has to be
            // cleared here.
            holder.itemView.setOnClickListener(null);

            Glide.with(context)
                    .load(userInfo.getBaseUrl() + detail.getImg())
                    .error(R.mipmap.offertitle)
                    .into(holder.imgwow);
        } else {
            // Both visibilities are set on each bind because a recycled holder may last have shown
            // the image row.
            holder.myP.setVisibility(View.VISIBLE);
            holder.imgwow.setVisibility(View.GONE);
            final int index = position;

            // This is the same object as detail, so the adjustments below are also what the click
            // handlers later read.
            Product product = myProcucts.get(index);
            // Forcing type 0 lets the add and buy handlers take the in-row basket path for every
            // product when this setting is off.
            if (!MainInfo.isMotaqayerpro()) {
                product.setType(0);
            }
            // Swaps the Arabic letter yeh for the Persian yeh so names show one consistent glyph.
            product.setPName(product.getPName().replace("ي","ی"));
            holder.name.setText(product.getPName());
            // Treats a minimum of zero or below as 1 and a maximum of 0 as no practical limit,
            // here one million.
            if (product.getMin() <= 0) {
                product.setMin(1);
            }
            if (product.getMax() == 0) {
                product.setMax(1000000);
            }
            // An out-of-stock product is removed from the basket, and its buy area and quantity
            // controls are hidden in favour of the ended label.
            if (product.getStack() <= 0) {
                MyBasket.RemovePro(product.getId());
                holder.txtShowedPrice.setVisibility(View.INVISIBLE);
                holder.laybuy.setVisibility(View.GONE);
                holder.txtNumber.setVisibility(View.GONE);

                holder.layRemove.setVisibility(View.GONE);
                holder.layPlus.setVisibility(View.GONE);

                holder.txtEnded.setVisibility(View.VISIBLE);
            } else {
                holder.laybuy.setVisibility(View.VISIBLE);
                holder.txtEnded.setVisibility(View.GONE);
            }

            if (MainInfo.isAds()) {
                holder.btnBuy.setVisibility(View.GONE);
            }

            // Caps stock at the maximum per order, so the plus button can never pass it; for
            // example stock 50 with max 20 becomes 20.
            if (product.getStack() > 0 && product.getStack() > product.getMax())
                product.setStack(product.getMax());


            // Off is an amount, not a percentage: price 1000 with off 200 gives 800. When off is
            // zero or less the full price is kept.
            double endP = product.getPrice();

            if (product.getOff() > 0) {
                endP = product.getPrice() - product.getOff();
            }

            // The basket entry for this id decides the row's state: a count of zero or less shows
            // the add button, and a positive count shows the count, the plus and minus controls
            // and the line total.
            MyBasketDetail basketItem = MyBasket.GetOne(product.getId());

            if (basketItem.getNumber() <= 0) {
                holder.addTo.setVisibility(View.VISIBLE);
                holder.txtNumber.setVisibility(View.GONE);

                holder.layRemove.setVisibility(View.GONE);
                holder.layPlus.setVisibility(View.GONE);
                holder.txtShowedPrice.setVisibility(View.INVISIBLE);
            } else {
                holder.addTo.setVisibility(View.GONE);
                holder.txtNumber.setVisibility(View.VISIBLE);
                // Whole counts print with no decimals and others with up to two, so 3.0 shows as
                // "3" and 2.5 as "2.5", both converted to Persian digits.
                if (basketItem.getNumber() % 1 == 0) {

                    holder.txtNumber.setText(PersianNumber.ChangeToPersian(intFormatter.format(basketItem.getNumber())));

                } else {
                    holder.txtNumber.setText(PersianNumber.ChangeToPersian(floatFormatter.format(basketItem.getNumber())));

                }


                holder.layRemove.setVisibility(View.VISIBLE);
                holder.layPlus.setVisibility(View.VISIBLE);

                // Line total is count times discounted unit price, for example 3 × (1000 − 200) =
                // 2400, grouped by PriceDecor and followed by the shop's unit.
                holder.txtShowedPrice.setText(PriceDecor.progress(intFormatter.format(basketItem.getNumber() * (product.getPrice() - product.getOff()))) + " " + MainInfo.getUnit());
                holder.txtShowedPrice.setVisibility(View.VISIBLE);
            }

            // Both labels show the full price; they are only made visible below when there is a
            // discount, so they act as the struck-through price.
            holder.pricehiden.setText(PriceDecor.progress(intFormatter.format(product.getPrice())));
            holder.khatprice.setText(PriceDecor.progress(intFormatter.format(product.getPrice())));

            holder.endPrice.setText(PriceDecor.progress(intFormatter.format(product.getPrice() - product.getOff())) + " " + MainInfo.getUnit());
            // Discount percentage: 200 × 100 / 1000 = 20, rounded by PersianNumber.myRound,
            // formatted with "#.##", suffixed with "%" and shown in Persian digits.
            holder.off.setText(PersianNumber.ChangeToPersian(formatter.format(PersianNumber.myRound((float) (product.getOff() * 100 / product.getPrice()))) + "%"));


            Glide.with(context)
                    .load(userInfo.getBaseUrl() + product.getImg())
                    .error(R.mipmap.default_products)
                    .into(holder.img);


            // The discount badge and the full-price labels stay INVISIBLE rather than GONE, so
            // rows keep the same height with or without a discount.
            if (product.getOff() > 0) {
                holder.off.setVisibility(View.VISIBLE);
                holder.khat.setVisibility(View.VISIBLE);
                holder.khatprice.setVisibility(View.VISIBLE);

            } else {
                holder.off.setVisibility(View.INVISIBLE);
                holder.khat.setVisibility(View.INVISIBLE);
                holder.khatprice.setVisibility(View.INVISIBLE);

            }
            // When this setting equals 1, prices are shown only if the token equals the literal
            // compared here. Otherwise a message with the shop's phone number from
            // MainInfo.getTell() replaces them.
            if (MainInfo.getShoprice() == 1) {
                if (userInfo.getToken().equals("yesyes")) {
                    holder.txtcall.setVisibility(View.GONE);
                    holder.lay_price.setVisibility(View.VISIBLE);
                } else {
                    holder.txtcall.setVisibility(View.VISIBLE);
                    holder.txtcall.setText("برای استعلام قیمت وارد شوید یا تماس بگیرید\n"+ MainInfo.getTell());
                    holder.lay_price.setVisibility(View.GONE);
                }
            } else {
                holder.txtcall.setVisibility(View.GONE);
                holder.lay_price.setVisibility(View.VISIBLE);
            }
            // This runs last: a blacklist value other than 0 hides prices whatever getShoprice()
            // decided above.
            if (userInfo.getBlacklist()==0 && (MainInfo.getShoprice()!=1 || userInfo.getToken().equals("yesyes"))){
                // This last check only changes lay_price and leaves txtcall as set above, so a row
                // can end up showing neither prices nor the call message.
                holder.lay_price.setVisibility(View.VISIBLE);
            }else {
                holder.lay_price.setVisibility(View.GONE);
            }
            // Copied into a final local so the anonymous buy listener can capture it.
            final double endPrice = endP;

            // Taps on the add button go to the basket only for in-stock, type 0, priced products.
            // Any other product opens its detail page instead.
            holder.addTo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //on add clicked


                    if (detail.getStack() >= 1 && detail.getType() == 0 && detail.getPrice() > 0) {
                        // Stock must cover the starting count before the first add. If it does
                        // not, the click does nothing.
                        if (detail.getStack() - Math.max(detail.getMin(), detail.getUp()) >= 0) {
                            // A new entry starts at the larger of min and up: with min 1 and up 5
                            // the count is 5, so stock 3 fails the check above and nothing
                            // happens.
                            MyBasketDetail basketItem = new MyBasketDetail();

                            int minim = detail.getMin();
                            if (minim < detail.getUp())
                                minim = detail.getUp();

                            basketItem.setNumber(minim);
                            basketItem.setId(detail.getId());
                            basketItem.setName(detail.getPName());
                            basketItem.setStack(detail.getStack());
                            // Stored price is the discounted unit price and off is the total
                            // discount. With price 1000, off 200 and count 5 this gives price 800,
                            // tot 4000 and off 1000.
                            basketItem.setOff(detail.getOff() * minim);

                            basketItem.setPrice(detail.getPrice() - detail.getOff());
                            basketItem.setTot(basketItem.getPrice() * minim);
                            basketItem.setUp(detail.getUp());
                            basketItem.setBox(detail.getBox());


                            // The row is updated by hand right after this call instead of being
                            // rebound, so the new count shows at once.
                            MyBasket.AddPro(basketItem, false);

                            holder.txtShowedPrice.setText(PriceDecor.progress(intFormatter.format(basketItem.getTot())) + " " + MainInfo.getUnit());
                            holder.txtShowedPrice.setVisibility(View.VISIBLE);
                            holder.addTo.setVisibility(View.GONE);
                            holder.txtNumber.setVisibility(View.VISIBLE);
                            holder.txtNumber.setText(PersianNumber.ChangeToPersian(minim + ""));
                            holder.layRemove.setVisibility(View.VISIBLE);
                            holder.layPlus.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // FLAG_ACTIVITY_NEW_TASK is set because the context may not be an
                        // Activity, and Android needs this flag to start an activity from such a
                        // context.
                        Intent intent = new Intent(context, ActivityProSingle.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("id", detail.getId());
                        intent.putExtra("name", detail.getPName());
                        intent.putExtra("price", detail.getPrice());
                        intent.putExtra("endprice", detail.getPrice() - detail.getOff());
                        intent.putExtra("img", detail.getImg());
                        // Strips a trailing ".0" or Persian-digit ".۰" so an off of 200.0 is sent
                        // as "200". Stock, up, min and unit go as strings while price and endprice
                        // go as numbers, and the receiving activity must read them with the same
                        // types.
                        intent.putExtra("off", (detail.getOff() + "").replaceAll("\\.0$", "").replaceAll("\\.۰$", ""));
                        intent.putExtra("stack", detail.getStack() + "");
                        intent.putExtra("cat1", detail.getCat1());
                        intent.putExtra("cat2", detail.getCat2());
                        intent.putExtra("up", detail.getUp() + "");
                        intent.putExtra("min", detail.getMin() + "");
                        intent.putExtra("unit", detail.getVahed() + "");
                        intent.putExtra("price2", detail.getPrice2());
                        intent.putExtra("type", detail.getType());
                        intent.putExtra("code", detail.getpCode());
                        intent.putExtra("seen", detail.getP_views());
                        intent.putExtra("buys", detail.getP_orders());
                        intent.putExtra("box", detail.getBox());
                        context.startActivity(intent);
                    }

                }
            });

            // Steps the count up by up only while the result stays within stock. With count 5, up
            // 5 and stock 12, the first press gives 10 and the next is refused because 15 > 12.
            holder.btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        MyBasketDetail basketItem = MyBasket.GetOne(detail.getId());
                        if ((basketItem.getNumber() + detail.getUp()) <= detail.getStack()) {
                            basketItem.setNumber(basketItem.getNumber() + detail.getUp());
                            // Total and total discount are recomputed from the new count, using
                            // the unit price already stored in the basket entry.
                            basketItem.setTot(basketItem.getPrice() * basketItem.getNumber());
                            basketItem.setOff(detail.getOff() * basketItem.getNumber());
                            basketItem.setStack(detail.getStack());


                            // Unlike the first add, this passes true for an entry that already
                            // exists.
                            MyBasket.AddPro(basketItem, true);

                            holder.txtShowedPrice.setText(PriceDecor.progress(intFormatter.format(basketItem.getNumber() * (detail.getPrice() - detail.getOff()))) + " " + MainInfo.getUnit());

                            if (basketItem.getNumber() % 1 == 0) {

                                holder.txtNumber.setText(PersianNumber.ChangeToPersian(intFormatter.format(basketItem.getNumber())));

                            } else {
                                holder.txtNumber.setText(PersianNumber.ChangeToPersian(floatFormatter.format(basketItem.getNumber())));

                            }
                        }
                    } catch (Exception ex) {

                    }
                }
            });
            // Steps the count down by up while the result stays at or above min. Otherwise the
            // entry is removed and the row returns to its add-button state; with min 5 and up 5, a
            // count of 10 goes to 5 and the next press removes the item.
            holder.btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        MyBasketDetail basketItem = MyBasket.GetOne(detail.getId());
                        if ((basketItem.getNumber() - detail.getUp()) >= detail.getMin()) {
                            basketItem.setNumber(basketItem.getNumber() - detail.getUp());
                            basketItem.setTot(basketItem.getPrice() * basketItem.getNumber());
                            basketItem.setOff(detail.getOff() * basketItem.getNumber());
                            basketItem.setStack(detail.getStack());


                            MyBasket.AddPro(basketItem, true);

                            holder.txtShowedPrice.setText(PriceDecor.progress(intFormatter.format(basketItem.getNumber() * (detail.getPrice() - detail.getOff()))) + " " + MainInfo.getUnit());

                            if (basketItem.getNumber() % 1 == 0) {

                                holder.txtNumber.setText(PersianNumber.ChangeToPersian(intFormatter.format(basketItem.getNumber())));

                            } else {
                                holder.txtNumber.setText(PersianNumber.ChangeToPersian(floatFormatter.format(basketItem.getNumber())));

                            }

                        } else {
                            MyBasket.RemovePro(detail.getId());
                            holder.txtShowedPrice.setVisibility(View.INVISIBLE);

                            holder.addTo.setVisibility(View.VISIBLE);
                            holder.txtNumber.setVisibility(View.GONE);

                            holder.layRemove.setVisibility(View.GONE);
                            holder.layPlus.setVisibility(View.GONE);

                        }
                    } catch (Exception ex) {

                    }
                }
            });

            // Uses the same eligibility test as the add button. Eligible products open
            // ActivityAddToBasket, and all others open the detail page.
            holder.btnBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detail.getStack() >= 1 && detail.getType() == 0 && detail.getPrice() > 0) {
                        Intent intent = new Intent(context, ActivityAddToBasket.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("id", detail.getId());
                        intent.putExtra("name", detail.getPName());
                        // Price and endprice go as strings here, while off goes as a double. Off
                        // is first passed through ChangeToEnglish so Double.parseDouble can read
                        // it.
                        intent.putExtra("price", detail.getPrice() + "");
                        intent.putExtra("endprice", endPrice + "");
                        intent.putExtra("stack", detail.getStack() + "");
                        intent.putExtra("up", detail.getUp() + "");
                        intent.putExtra("min", detail.getMin() + "");
                        intent.putExtra("unit", detail.getVahed() + "");
                        intent.putExtra("comment", "");
                        intent.putExtra("box", detail.getBox());
                        intent.putExtra("off", Double.parseDouble(PersianNumber.ChangeToEnglish(detail.getOff() + "")));
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, ActivityProSingle.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("id", detail.getId());
                        intent.putExtra("name", detail.getPName());
                        intent.putExtra("price", detail.getPrice());
                        // Sends the endPrice captured during binding, which is the full price when
                        // off is zero or less, where the other detail launches send price minus
                        // off.
                        intent.putExtra("endprice", endPrice);
                        intent.putExtra("img", detail.getImg());
                        String of = detail.getOff() + "";
                        of = of.replaceAll("\\.0$", "").replaceAll("\\.۰$", "");
                        intent.putExtra("off", of + "");
                        intent.putExtra("stack", detail.getStack() + "");
                        intent.putExtra("cat1", detail.getCat1());
                        intent.putExtra("cat2", detail.getCat2());
                        intent.putExtra("up", detail.getUp() + "");
                        intent.putExtra("min", detail.getMin() + "");
                        intent.putExtra("unit", detail.getVahed() + "");
                        intent.putExtra("price2", detail.getPrice2());
                        intent.putExtra("type", detail.getType());
                        intent.putExtra("code", detail.getpCode());
                        intent.putExtra("seen", detail.getP_views());
                        intent.putExtra("buys", detail.getP_orders());
                        intent.putExtra("box", detail.getBox());
                        context.startActivity(intent);
                    }
                }
            });
            // A tap anywhere else on a product row opens its detail page with the same extras as
            // the add button's fallback.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Intent intent = new Intent(context, ActivityProSingle.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("id", detail.getId());
                    intent.putExtra("name", detail.getPName());
                    intent.putExtra("price", detail.getPrice());
                    intent.putExtra("endprice", detail.getPrice() - detail.getOff());
                    intent.putExtra("img", detail.getImg());
                    intent.putExtra("off", (detail.getOff() + "").replaceAll("\\.0$", "").replaceAll("\\.۰$", ""));
                    intent.putExtra("stack", detail.getStack() + "");
                    intent.putExtra("cat1", detail.getCat1());
                    intent.putExtra("cat2", detail.getCat2());
                    intent.putExtra("up", detail.getUp() + "");
                    intent.putExtra("min", detail.getMin() + "");
                    intent.putExtra("unit", detail.getVahed() + "");
                    intent.putExtra("price2", detail.getPrice2());
                    intent.putExtra("type", detail.getType());
                    intent.putExtra("code", detail.getpCode());
                    intent.putExtra("seen", detail.getP_views());
                    intent.putExtra("buys", detail.getP_orders());
                    intent.putExtra("box", detail.getBox());
                    context.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Counts banner rows as well as product rows, since both come from the same list.
        return myProcucts.size();
    }


}
