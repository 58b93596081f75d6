/*
 * Binds a list of products to RecyclerView rows and lets the user change basket quantities from
 * each row. onCreateViewHolder picks a card or big row layout from a stored help option.
 * onBindViewHolder normalizes the product, fills the name, prices and discount, and sets which
 * controls are shown. It reads shared flags from MainInfo and userInfo and the shared MyBasket
 * state. The row buttons then update MyBasket in place or open ActivityProSingle or
 * ActivityAddToBasket with the product's fields as extras.
 */
package ir.rallevan.dieselmall.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.rallevan.dieselmall.ActivityAddToBasket;
import ir.rallevan.dieselmall.ActivityProSingle;
import ir.rallevan.dieselmall.MainInfo;
import ir.rallevan.dieselmall.Model.Product;
import ir.rallevan.dieselmall.MyBasket;
import ir.rallevan.dieselmall.MyBasketDetail;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelperHelp;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.PriceDecor;
import ir.rallevan.dieselmall.webService.userInfo;

import java.text.DecimalFormat;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied; onBindViewHolder changes these Product objects (type, name,
     * unit, min, max, stack), so the caller's list sees the changes after a row is shown.
     */
    private List<Product> myProcucts;
    public Context context;

    /**
     * Static formatters are shared by every adapter instance; "#" prints no decimals and "#.##" up
     * to two, using DecimalFormat's default half-even rounding.
     */
    static DecimalFormat formatter = new DecimalFormat("#.#");
    static DecimalFormat floatFormatter = new DecimalFormat("#.##");
    static DecimalFormat intFormatter = new DecimalFormat("#");


    /**
     * Stores the list and context as given; the context is used for inflating, Glide and starting
     * activities, which is why the intents add FLAG_ACTIVITY_NEW_TASK.
     */
    public ProductListAdapter(List<Product> myProcucts, Context context) {
        this.myProcucts = myProcucts;
        this.context = context;
    }

    /**
     * Caches the row's views once per holder so binding does not repeat the lookups; both row
     * layouts must define these ids, since findViewById returns null for a missing id.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {



        TextView name, khatprice, endPrice, pricehiden, off;
        ImageView img;
        TextView txtNumber;
        TextView txtEnded, txtShowedPrice;
        ImageButton btnAdd, btnRemove, addTo;
        LinearLayout khat, layRemove, laybuy, layPlus;
        Button btnOrder;
        LinearLayout leyKhorde, lay_price;
        TextView txtcall;

        public MyViewHolder(View view) {
            super(view);

            name = view.findViewById(R.id.name);
            khatprice = view.findViewById(R.id.lblPrice);
            pricehiden = view.findViewById(R.id.lblPriceKhat);
            endPrice = view.findViewById(R.id.lblEndPrice);
            khat = view.findViewById(R.id.priceKhat);
            off = view.findViewById(R.id.off);
            img = view.findViewById(R.id.img);
            btnAdd = view.findViewById(R.id.btnPlus);
            btnRemove = view.findViewById(R.id.btnRemove);
            addTo = view.findViewById(R.id.btnAddTo);
            txtNumber = view.findViewById(R.id.txtNumber);
            layPlus = view.findViewById(R.id.layPlus);
            laybuy = view.findViewById(R.id.linearLayout);
            txtEnded = view.findViewById(R.id.lblEnded);
            txtShowedPrice = view.findViewById(R.id.ShowingPrice);

            btnOrder = view.findViewById(R.id.addtobasket);
            layRemove = view.findViewById(R.id.layRemove);

            leyKhorde = view.findViewById(R.id.laykhorder);
            lay_price = view.findViewById(R.id.lay_price);
            txtcall = view.findViewById(R.id.call);


        }

    }

    /**
     * viewType is ignored, so every row in one adapter uses the same layout; the help option is
     * read again each time a holder is created.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        /** Use the big layout when the "BIG" help option is set */
        boolean haveHelp = new MyDatabaseHelperHelp(context).HaveHelp("BIG");
        View itemView;
        if (!haveHelp)
            itemView = LayoutInflater.from(context).inflate(R.layout.prolist_layout_card, parent, false);
        else
            itemView = LayoutInflater.from(context).inflate(R.layout.prolist_layout_big, parent, false);


        return new MyViewHolder(itemView);

    }

    /**
     * Runs in a fixed order: name, limits, stock state, basket state, prices, image, then
     * visibility rules, then click handlers. The later visibility blocks overwrite the earlier
     * ones, so that order matters.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder mainholder, int position) {


        // Initial choice between the order button and the inline quantity controls; the price and
        // blacklist blocks further down set these views again.
        if (MainInfo.isOmde()) {
            mainholder.leyKhorde.setVisibility(View.GONE);
            mainholder.btnOrder.setVisibility(View.VISIBLE);
        } else {
            mainholder.leyKhorde.setVisibility(View.VISIBLE);
            mainholder.btnOrder.setVisibility(View.GONE);
        }


        final Product product = myProcucts.get(position);


        // Forcing type 0 when the feature flag is off makes the product count as a plain item, so
        // the quick add buttons below stay usable.
        if (!MainInfo.isMotaqayerpro())
            product.setType(0);

        // Replaces one character code with another in the name and unit before display; the change
        // is written back into the Product.
        product.setPName(product.getPName().replace("\u064a", "\u06cc"));
        product.setVahed(product.getVahed().replace("\u064a", "\u06cc"));
        String newValue;
        // The unit is shown in gray after the name only when it is non-empty.
        if (product.getVahed().length() > 0) {

            newValue = "<html><body>" + product.getPName() + "<font color='gray' size='4'> " +
                    "(" + product.getVahed() + ")</font></body></html>";
        } else
            newValue = "<html><body>" + product.getPName() + "</body></html>";

        // The flags overload of Html.fromHtml exists only from API 24; older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mainholder.name.setText(Html.fromHtml(newValue, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
        } else {
            mainholder.name.setText(Html.fromHtml(newValue), TextView.BufferType.SPANNABLE);
        }

        // Defaults keep the quantity math sane: a min of 0 or below becomes 1 and a max of 0 means
        // 1000000.
        if (product.getMin() <= 0)
            product.setMin(1);
        if (product.getMax() == 0)
            product.setMax(1000000);


        /** If Pro is ended -------------------------------------------------- */
        if (product.getStack() <= 0) {

            // An out-of-stock product is dropped from the basket on every bind, so the basket
            // cannot keep an item the list shows as ended.
            MyBasket.RemovePro(product.getId());

            mainholder.txtShowedPrice.setVisibility(View.INVISIBLE);
            mainholder.laybuy.setVisibility(View.GONE);
            mainholder.txtNumber.setVisibility(View.GONE);
            mainholder.layRemove.setVisibility(View.GONE);
            mainholder.layPlus.setVisibility(View.GONE);
            mainholder.txtEnded.setVisibility(View.VISIBLE);

        } else {
            mainholder.laybuy.setVisibility(View.VISIBLE);
            mainholder.txtEnded.setVisibility(View.GONE);
        }

        /** Limit stack to Max ------------------------------------------------ */
        if (product.getStack() > 0 && product.getStack() > product.getMax()) {
            product.setStack(product.getMax());
        }

        /** Calculating Price ------------------------------------------------- */
        double finalPrice = product.getPrice();
        if (product.getOff() > 0) {
            finalPrice = product.getPrice() - product.getOff();
        }
        final double orderEndPrice = finalPrice;

//        Check Number of selected //////////////////////////////////
        final MyBasketDetail myBasketPro = MyBasket.GetOne(product.getId());
        // No basket entry with a positive number shows only the add button; the quantity controls
        // and line total stay hidden.
        if (myBasketPro.getNumber() <= 0) {
            mainholder.addTo.setVisibility(View.VISIBLE);
            mainholder.txtNumber.setVisibility(View.GONE);
            mainholder.layRemove.setVisibility(View.GONE);
            mainholder.layPlus.setVisibility(View.GONE);
            mainholder.txtShowedPrice.setVisibility(View.INVISIBLE);
        } else {
            // Only type 0 products get inline quantity controls; other types keep the add button,
            // which opens the product page.
            if (product.getType() == 0) {
                mainholder.addTo.setVisibility(View.GONE);
                mainholder.txtNumber.setVisibility(View.VISIBLE);

                // Whole quantities print without decimals and fractional ones with up to two, then
                // the digits are converted by PersianNumber.
                if (myBasketPro.getNumber() % 1 == 0)
                    mainholder.txtNumber.setText(PersianNumber.ChangeToPersian(intFormatter.format(myBasketPro.getNumber())));
                else
                    mainholder.txtNumber.setText(PersianNumber.ChangeToPersian(floatFormatter.format(myBasketPro.getNumber())));

                mainholder.layRemove.setVisibility(View.VISIBLE);
                mainholder.layPlus.setVisibility(View.VISIBLE);
                // The line total is recomputed from the current product price, not from the stored
                // basket total; example 3 units at 850 shows 2550.
                mainholder.txtShowedPrice.setText(PriceDecor.progress(intFormatter.format(myBasketPro.getNumber() * (product.getPrice() - product.getOff()))) + " " + MainInfo.getUnit());
                mainholder.txtShowedPrice.setVisibility(View.VISIBLE);
            } else {
                mainholder.addTo.setVisibility(View.VISIBLE);
                mainholder.txtNumber.setVisibility(View.GONE);
                mainholder.layRemove.setVisibility(View.GONE);
                mainholder.layPlus.setVisibility(View.GONE);
                mainholder.txtShowedPrice.setVisibility(View.INVISIBLE);
            }
        }


        // The struck price and the hidden price both show the undiscounted price; the end price
        // adds the currency unit.
        mainholder.pricehiden.setText(PriceDecor.progress(intFormatter.format(product.getPrice())));
        mainholder.khatprice.setText(PriceDecor.progress(intFormatter.format(product.getPrice())));
        mainholder.endPrice.setText(PriceDecor.progress(intFormatter.format(product.getPrice() - product.getOff())) + " " + MainInfo.getUnit());
        // Discount percent is off over price, rounded by myRound and formatted to one decimal;
        // example off 150 on price 1000 gives 15%.
        mainholder.off.setText(PersianNumber.ChangeToPersian(formatter.format(PersianNumber.myRound((float) ((100f * product.getOff()) / product.getPrice()))) + "%"));

        /** Loading Pro Image --------*/
        Glide.with(context)
                .load(userInfo.getBaseUrl() + product.getImg())
                .error(R.mipmap.default_products)
                .into(mainholder.img);


        // The strike-through and percent views are INVISIBLE rather than GONE, so the row keeps
        // its layout when there is no discount.
        if (product.getOff() > 0) {
            mainholder.off.setVisibility(View.VISIBLE);
            mainholder.khat.setVisibility(View.VISIBLE);
            mainholder.khatprice.setVisibility(View.VISIBLE);
        } else {
            mainholder.off.setVisibility(View.INVISIBLE);
            mainholder.khat.setVisibility(View.INVISIBLE);
            mainholder.khatprice.setVisibility(View.INVISIBLE);
        }


        // When prices are shown only to logged-in users, a token other than the fixed literal
        // hides prices and ordering and shows a contact message.
        if (MainInfo.getShoprice() == 1) {
            if (!userInfo.getToken().equals("yesyes")) {

                /** If user is unregistered ------------------------------------- */
                mainholder.txtcall.setVisibility(View.VISIBLE);
                // Fixed message text followed by the shop number from MainInfo.getTell().
                mainholder.txtcall.setText("\u0628\u0631\u0627\u06cc \u0627\u0633\u062a\u0639\u0644\u0627\u0645 \u0642\u06cc\u0645\u062a \u0648\u0627\u0631\u062f \u0634\u0648\u06cc\u062f \u06cc\u0627 \u062a\u0645\u0627\u0633 \u0628\u06af\u06cc\u0631\u06cc\u062f\n" + MainInfo.getTell());
                mainholder.lay_price.setVisibility(View.GONE);
                mainholder.leyKhorde.setVisibility(View.GONE);
                mainholder.btnOrder.setVisibility(View.GONE);

            } else {
                if (MainInfo.isOmde()) {
                    mainholder.leyKhorde.setVisibility(View.GONE);
                    mainholder.btnOrder.setVisibility(View.VISIBLE);
                } else {
                    mainholder.leyKhorde.setVisibility(View.VISIBLE);
                    mainholder.btnOrder.setVisibility(View.GONE);
                }

                mainholder.txtcall.setVisibility(View.GONE);
                mainholder.lay_price.setVisibility(View.VISIBLE);

            }
        } else {
            if (MainInfo.isOmde()) {
                mainholder.leyKhorde.setVisibility(View.GONE);
                mainholder.btnOrder.setVisibility(View.VISIBLE);
            } else {
                mainholder.leyKhorde.setVisibility(View.VISIBLE);
                mainholder.btnOrder.setVisibility(View.GONE);
            }

            mainholder.txtcall.setVisibility(View.GONE);
            mainholder.lay_price.setVisibility(View.VISIBLE);
        }

        /** Check if user is blacklisted -------------------------------------- */
        if (userInfo.getBlacklist() == 0 && (MainInfo.getShoprice() != 1 || userInfo.getToken().equals("yesyes"))) {
            mainholder.lay_price.setVisibility(View.VISIBLE);
            if (MainInfo.isOmde()) {
                mainholder.leyKhorde.setVisibility(View.GONE);
                mainholder.btnOrder.setVisibility(View.VISIBLE);
            } else {
                mainholder.leyKhorde.setVisibility(View.VISIBLE);
                mainholder.btnOrder.setVisibility(View.GONE);
            }
        } else {
            mainholder.leyKhorde.setVisibility(View.GONE);
            mainholder.btnOrder.setVisibility(View.GONE);
            mainholder.lay_price.setVisibility(View.GONE);
        }

        /** If app is for ads -------------------------------------------------- */
        if (MainInfo.isAds()) {
            mainholder.leyKhorde.setVisibility(View.GONE);
            mainholder.btnOrder.setVisibility(View.GONE);
        }

        /** GUI ---------------------------------------------------------------- */
        mainholder.addTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only in-stock type 0 products with a positive price are added here; all others
                // go to the product page.
                if (product.getStack() > 0 && product.getType() == 0 && product.getPrice() > 0) {

                    // Nothing happens when the stock is below the first quantity (the larger of min
                    // and up), and no message is shown.
                    if (product.getStack() - Math.max(product.getMin(), product.getUp()) >= 0) {

                        // The first quantity is the larger of min and up; example min 2, up 3
                        // gives take 3, so stack must be at least 3 to reach this line.
                        MyBasketDetail addProduct = new MyBasketDetail();
                        int take = product.getMin();

                        if (take < product.getUp())
                            take = product.getUp();

                        addProduct.setNumber(take);
                        addProduct.setId(product.getId());
                        addProduct.setName(product.getPName());
                        addProduct.setStack(product.getStack());
                        // Off is stored as the total discount and price as the unit end price;
                        // example price 1000, off 150, take 3 gives off 450, price 850 and tot
                        // 2550.
                        addProduct.setOff(product.getOff() * take);
                        addProduct.setPrice(product.getPrice() - product.getOff());
                        addProduct.setTot(addProduct.getPrice() * take);
                        addProduct.setUp(product.getUp());
                        addProduct.setBox(product.getBox());

                        // After the basket is updated the row switches to the count view directly,
                        // without rebinding.
                        MyBasket.AddPro(addProduct, false);

                        mainholder.txtShowedPrice.setText(PriceDecor.progress(intFormatter.format(addProduct.getTot())) + " " + MainInfo.getUnit());
                        mainholder.txtShowedPrice.setVisibility(View.VISIBLE);
                        mainholder.addTo.setVisibility(View.GONE);

                        mainholder.txtNumber.setVisibility(View.VISIBLE);
                        mainholder.txtNumber.setText(PersianNumber.ChangeToPersian(take + ""));

                        mainholder.layRemove.setVisibility(View.VISIBLE);
                        mainholder.layPlus.setVisibility(View.VISIBLE);

                    }

                } else {
                    // The product's fields travel as extras; note that several are sent as
                    // strings, while price, endprice, type and the view counts are sent as their
                    // own types.
                    Intent intent1 = new Intent(context, ActivityProSingle.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.putExtra("id", product.getId());
                    intent1.putExtra("name", product.getPName());
                    intent1.putExtra("price", product.getPrice());
                    intent1.putExtra("endprice", product.getPrice() - product.getOff());
                    intent1.putExtra("img", product.getImg());
                    intent1.putExtra("off", (product.getOff() + "").replaceAll("\\.0$", "").replaceAll("\\.\u06f0$", ""));
                    intent1.putExtra("stack", product.getStack() + "");
                    intent1.putExtra("cat1", product.getCat1());
                    intent1.putExtra("cat2", product.getCat2());
                    intent1.putExtra("up", product.getUp() + "");
                    intent1.putExtra("min", product.getMin() + "");
                    intent1.putExtra("unit", product.getVahed() + "");
                    intent1.putExtra("box", product.getBox());
                    intent1.putExtra("price2", product.getPrice2());
                    intent1.putExtra("type", product.getType());
                    intent1.putExtra("code", product.getpCode());
                    intent1.putExtra("seen", product.getP_views());
                    intent1.putExtra("buys", product.getP_orders());

                    context.startActivity(intent1);
                }

            }
        });


        // Adds one step of up units, using the basket entry saved by the add button.
        mainholder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Any exception, such as a missing basket entry, leaves the row unchanged.
                try {

                    MyBasketDetail mybasketProduct = MyBasket.GetOne(product.getId());

                    // The step is refused when it would pass stack; example number 3, up 3, stack
                    // 5 refuses, since 6 is above 5.
                    if (mybasketProduct.getNumber() + product.getUp() <= product.getStack()) {
                        mybasketProduct.setNumber(mybasketProduct.getNumber() + product.getUp());
                        // Total uses the stored unit price while the shown total below uses the
                        // current product price; both are the end price when taken from the same
                        // product.
                        mybasketProduct.setTot(mybasketProduct.getPrice() * mybasketProduct.getNumber());

                        // The stored off is the total discount for all units.
                        mybasketProduct.setOff(product.getOff() * mybasketProduct.getNumber());
                        mybasketProduct.setStack(product.getStack());

                        MyBasket.AddPro(mybasketProduct, true);

                        mainholder.txtShowedPrice.setText(PriceDecor.progress(intFormatter.format(mybasketProduct.getNumber() * (product.getPrice() - product.getOff()))) + " " + MainInfo.getUnit());

                        if (mybasketProduct.getNumber() % 1 == 0)
                            mainholder.txtNumber.setText(PersianNumber.ChangeToPersian(intFormatter.format(mybasketProduct.getNumber())));
                        else
                            mainholder.txtNumber.setText(PersianNumber.ChangeToPersian(floatFormatter.format(mybasketProduct.getNumber())));
                    }
                } catch (Exception ex) {
                    // errors are ignored
                }

            }
        });
        // Removes one step of up units, or drops the item once the count would fall below min.
        mainholder.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    MyBasketDetail mybasketProduct = MyBasket.GetOne(product.getId());

                    // Example number 3, up 3, min 2: 0 is below 2, so the entry is removed and the
                    // add button shows again.
                    if (mybasketProduct.getNumber() - product.getUp() < product.getMin()) {
                        MyBasket.RemovePro(product.getId());
                        mainholder.txtShowedPrice.setVisibility(View.INVISIBLE);
                        mainholder.addTo.setVisibility(View.VISIBLE);
                        mainholder.txtNumber.setVisibility(View.GONE);
                        mainholder.layRemove.setVisibility(View.GONE);
                        mainholder.layPlus.setVisibility(View.GONE);
                    } else {

                        // Same bookkeeping as the plus button: total and off are recomputed for
                        // the new number and the entry is saved back.
                        mybasketProduct.setNumber(mybasketProduct.getNumber() - product.getUp());
                        mybasketProduct.setTot(mybasketProduct.getPrice() * mybasketProduct.getNumber());
                        mybasketProduct.setOff(product.getOff() * mybasketProduct.getNumber());
                        mybasketProduct.setStack(product.getStack());

                        MyBasket.AddPro(mybasketProduct, true);

                        mainholder.txtShowedPrice.setText(PriceDecor.progress(intFormatter.format(mybasketProduct.getNumber() * (product.getPrice() - product.getOff()))) + " " + MainInfo.getUnit());

                        if (mybasketProduct.getNumber() % 1 == 0)
                            mainholder.txtNumber.setText(PersianNumber.ChangeToPersian(intFormatter.format(mybasketProduct.getNumber())));
                        else
                            mainholder.txtNumber.setText(PersianNumber.ChangeToPersian(floatFormatter.format(mybasketProduct.getNumber())));
                    }
                } catch (Exception ex) {
                    // errors are ignored
                }
            }
        });


        // Order button used when MainInfo.isOmde() is set; it opens the order screen for buyable
        // items, otherwise the product page.
        mainholder.btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same rule as the quick add: in stock, type 0 and a positive price.
                if (product.getStack() >= 1 && product.getType() == 0 && product.getPrice() > 0) {

                    Intent intent1 = new Intent(context, ActivityAddToBasket.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.putExtra("id", product.getId());
                    intent1.putExtra("name", product.getPName());
                    intent1.putExtra("price", product.getPrice() + "");
                    // Sends the end price computed during binding as a string; price, stack, up
                    // and min are strings too.
                    intent1.putExtra("endprice", orderEndPrice + "");
                    intent1.putExtra("stack", product.getStack() + "");
                    intent1.putExtra("up", product.getUp() + "");
                    intent1.putExtra("min", product.getMin() + "");
                    intent1.putExtra("unit", product.getVahed() + "");
                    intent1.putExtra("comment", "");
                    intent1.putExtra("box", product.getBox());
                    // Off is turned into a string, its digits converted to English and then
                    // parsed, so this extra is a double.
                    intent1.putExtra("off", Double.parseDouble(PersianNumber.ChangeToEnglish(product.getOff() + "")));
                    context.startActivity(intent1);

                } else {

                    // Same extras as the add button's product-page intent, with box added last.
                    Intent intent1 = new Intent(context, ActivityProSingle.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.putExtra("id", product.getId());
                    intent1.putExtra("name", product.getPName());
                    intent1.putExtra("price", product.getPrice());
                    intent1.putExtra("endprice", product.getPrice() - product.getOff());
                    intent1.putExtra("img", product.getImg());
                    intent1.putExtra("off", (product.getOff() + "").replaceAll("\\.0$", "").replaceAll("\\.\u06f0$", ""));
                    intent1.putExtra("stack", product.getStack() + "");
                    intent1.putExtra("cat1", product.getCat1());
                    intent1.putExtra("cat2", product.getCat2());
                    intent1.putExtra("up", product.getUp() + "");
                    intent1.putExtra("min", product.getMin() + "");
                    intent1.putExtra("unit", product.getVahed() + "");
                    intent1.putExtra("price2", product.getPrice2());
                    intent1.putExtra("type", product.getType());
                    intent1.putExtra("code", product.getpCode());

                    intent1.putExtra("seen", product.getP_views());
                    intent1.putExtra("buys", product.getP_orders());
                    intent1.putExtra("box", product.getBox());

                    context.startActivity(intent1);

                }

            }
        });
        // Tapping anywhere else on the row always opens the product page with the same extras.
        mainholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent1 = new Intent(context, ActivityProSingle.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra("id", product.getId());
                intent1.putExtra("name", product.getPName());
                intent1.putExtra("price", product.getPrice());
                intent1.putExtra("endprice", product.getPrice() - product.getOff());
                intent1.putExtra("img", product.getImg());
                intent1.putExtra("off", (product.getOff() + "").replaceAll("\\.0$", "").replaceAll("\\.\u06f0$", ""));
                intent1.putExtra("stack", product.getStack() + "");
                intent1.putExtra("cat1", product.getCat1());
                intent1.putExtra("cat2", product.getCat2());
                intent1.putExtra("up", product.getUp() + "");
                intent1.putExtra("min", product.getMin() + "");
                intent1.putExtra("unit", product.getVahed() + "");
                intent1.putExtra("box", product.getBox());

                intent1.putExtra("price2", product.getPrice2());
                intent1.putExtra("type", product.getType());
                intent1.putExtra("code", product.getpCode());

                intent1.putExtra("seen", product.getP_views());
                intent1.putExtra("buys", product.getP_orders());

                context.startActivity(intent1);
            }
        });
    }

    /**
     * The count is read from the held list on each call, so changes to that list need a notify
     * call to reach the view.
     */
    @Override
    public int getItemCount() {
        return myProcucts.size();
    }
}
