/*
 * Binds each showcase entry into one lay_vitrin row, choosing its look from the entry's type and
 * its all field. Four looks exist: an HTML block shown in a WebView, footer text, a banner of
 * sliders in a grid or a horizontal strip, and a horizontal product strip that can carry an image
 * header. Recycled holders keep the visibility, margins and colours of their last row, so each
 * branch sets every view it relies on. For rows that are not footers, the header's list button
 * opens one of three list screens chosen by type. MyChrome shows WebView video full screen on the
 * activity window and restores the window afterwards.
 */
package ir.rallevan.dieselmall.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.rallevan.dieselmall.ActivityProByCates;
import ir.rallevan.dieselmall.ActivityProLists;
import ir.rallevan.dieselmall.Model.Product;
import ir.rallevan.dieselmall.Model.Slider;
import ir.rallevan.dieselmall.Model.Vitrin_;
import ir.rallevan.dieselmall.ProductsByBrand;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.webService.userInfo;

import java.util.List;

/**
 * Context is used for inflating, resources, Glide and starting activities; the inner MyChrome also
 * casts it to Activity, so full-screen video needs an Activity context here.
 */
public class VitrinAdapter extends RecyclerView.Adapter<VitrinAdapter.MyViewHolder> {

    public Context context;
    /**
     * The caller's list is stored as given, so count and binding follow its current contents and
     * any change needs a notify call on the adapter.
     */
    private List<Vitrin_> myVitrins;


    public VitrinAdapter(List<Vitrin_>  vitrin, Context context) {

        myVitrins=vitrin;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View myView = LayoutInflater.from(context).inflate(R.layout.lay_vitrin, parent, false);
        return new MyViewHolder(myView);

    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Reset the views that later branches may have hidden or shown for another entry; without
        // this a reused holder could stay GONE from an empty product row or keep an offer image.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.layout.setVisibility(View.VISIBLE);
        holder.imgoffer.setVisibility(View.GONE);
        holder.imgshuffle.setVisibility(View.GONE);

        // Final so the click listener below can capture the entry bound at this position.
        final  Vitrin_ detalis=myVitrins.get(position);

        holder.name.setText(detalis.getName());
        // The all field is also a switch: "FOOTER", "banner", a colour string for image rows, or
        // empty to hide the list button.
        holder.list.setText(detalis.getAll());

        List<Product> products=detalis.getProducts();


        // Type, all and name must be non-null, since equals, length and contains are called on
        // them directly.
        if (detalis.getType().equals("html")){

            holder.htmlWbView.setVisibility(View.VISIBLE);
            holder.layNotHtml.setVisibility(View.GONE);

            // These WebView settings are applied again on every bind of an html row.
            holder.htmlWbView.getSettings().setJavaScriptEnabled(true);
            holder.htmlWbView.getSettings().setAppCacheEnabled(true);
            holder.htmlWbView.getSettings().setSupportZoom(true);
            holder.htmlWbView.getSettings().setDomStorageEnabled(true);
            holder.htmlWbView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            holder.htmlWbView.setWebChromeClient(new MyChrome());

            // The entry's name is the HTML body; it is wrapped in a page that declares the
            // iransans font from the app assets at 14px.
            String url = "<html><head><style type=\"text/css\">@font-face {font-family: iransans; src: url(\'file:///android_asset/fonts/iransans.ttf\');}"
                    + "body {font-family: \'iransans\'; font-size:14px;}"
                    + "</style></head><body>"
                    + detalis.getName() + "</body></html>";

            // The markup is passed with UTF-8 encoding so that non-Latin text is decoded
            // correctly.
            holder.htmlWbView.loadDataWithBaseURL(null, url, "text/html; charset=utf-8", "UTF-8", null);

        }else {

            // textHtml is hidden here and no branch shows it again.
            holder.textHtml.setVisibility(View.GONE);
            holder.htmlWbView.setVisibility(View.GONE);
            holder.layNotHtml.setVisibility(View.VISIBLE);

            // For footer rows the name holds HTML text, which is rendered into the about TextView
            // instead of the WebView.
            if (detalis.getAll().equals("FOOTER")){

                String text=detalis.getName();

                // On API 24 and above the mode-taking overload is used; older versions only have
                // the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.about.setText(Html.fromHtml(text,Html.FROM_HTML_MODE_COMPACT));
                } else {
                    holder.about.setText(Html.fromHtml(text));
                }

                holder.linefooter.setVisibility(View.VISIBLE);
                holder.layfooter.setVisibility(View.VISIBLE);

                // The header and inner layout are hidden, so only the footer block and its line
                // show.
                holder.layppp.setVisibility(View.GONE);
                holder.layout.setVisibility(View.GONE);

                // the footer has no list to open
                return;

            }else {

                holder.layfooter.setVisibility(View.GONE);
                holder.linefooter.setVisibility(View.GONE);

                holder.layppp.setVisibility(View.VISIBLE);
                holder.layout.setVisibility(View.VISIBLE);

                // Banner rows are a flat grey card with no header, no top or bottom line, no
                // elevation and a transparent inner background.
                if (detalis.getAll().equals("banner")){

                    if(holder.ced.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams pr = (ViewGroup.MarginLayoutParams) holder.ced.getLayoutParams();
                        pr.setMargins(0,10, 0,10);
                        holder.ced.requestLayout();
                    }

                    holder.layout.setVisibility(View.GONE);
                    holder.topl.setVisibility(View.GONE);
                    holder.botl.setVisibility(View.GONE);
                    holder.ced.setCardBackgroundColor(context.getResources().getColor(R.color.grey_5));
                    // Alpha 00 makes the white fully transparent, so the grey card shows through.
                    holder.layppp.setBackgroundColor(Color.parseColor("#00ffffff"));
                    holder.ced.setCardElevation(0);

                    List<Slider> slider = detalis.getSlider();
                    int spanCount=0;

                    // the name holds the grid span count; a negative value also sets the slider flag
                    try {
                        // Example: if the converted name parses to -2, the slider flag becomes
                        // true and the grid has 2 columns; a name that parses to 0 or fails to
                        // parse leaves spanCount 0 and gives a horizontal strip.
                        spanCount=Integer.parseInt(PersianNumber.ChangeToEnglish(detalis.getName()));
                    }catch (Exception eee){}

                    boolean orientation;
                    if (spanCount<0){
                        orientation=true;
                        spanCount=spanCount*-1;
                    }else {
                        orientation=false;
                    }

                    // The sign-derived flag is passed to AdapterSlider as its third argument.
                    AdapterSlider productAdapter = new AdapterSlider(slider, context, orientation);

                    if (spanCount>0){
                        holder.pRec.setLayoutManager(new GridLayoutManager(context,spanCount));
                    }else{
                        holder.pRec.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    }
                    holder.pRec.setAdapter(productAdapter);

                    holder.gotolist.setVisibility(View.GONE);

                }else {

                    // Margins are reset to zero because image rows below give pRec 6px side
                    // margins, and this holder may have shown one before.
                    if(holder.pRec.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams pr = (ViewGroup.MarginLayoutParams) holder.pRec.getLayoutParams();
                        pr.setMargins(0,0, 0,0);
                        holder.pRec.requestLayout();
                    }

                    // setMargins works in pixels, so the 10px top and bottom gap differs in size
                    // across screen densities.
                    if(holder.ced.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams pr = (ViewGroup.MarginLayoutParams) holder.ced.getLayoutParams();
                        pr.setMargins(0,10, 0,10);
                        holder.ced.requestLayout();
                    }

                    // Elevation and white card colour are restored here because a banner bind sets
                    // elevation to 0 and the card grey.
                    holder.ced.setCardElevation(10);

                    holder.topl.setVisibility(View.VISIBLE);
                    holder.botl.setVisibility(View.VISIBLE);
                    holder.ced.setCardBackgroundColor(context.getResources().getColor(android.R.color.white));

                    holder.layout.setVisibility(View.VISIBLE);
                    holder.layppp.setBackgroundColor(Color.parseColor("#ffffff"));

                    // For pbox, a name containing "#image" makes the rest of the name a path under
                    // the base URL; for example "#image/up/a.jpg" loads base URL + "/up/a.jpg"
                    // into imgoffer.
                    if (detalis.getType().equals("pbox")) {

                        if (detalis.getName().contains("#image")){

                            // The path is loaded only when more than one character is left after
                            // removing the tag; the image view is still shown either way.
                            if (detalis.getName().replace("#image","").length()>1){

                                Glide.with(context).load(userInfo.getBaseUrl()+detalis.getName().replace("#image","")).error(R.mipmap.offertitle).into(holder.imgoffer);

                            }

                            if(holder.pRec.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                                ViewGroup.MarginLayoutParams pr = (ViewGroup.MarginLayoutParams) holder.pRec.getLayoutParams();
                                // The offer image sits at the start of the strip, so the strip
                                // gets no end margin here, unlike the pshf case.
                                pr.setMargins(6,6, 0,6);
                                holder.pRec.requestLayout();
                            }

                            try {

                                // Here all holds a colour such as "#ff8800"; parseColor throws on
                                // any other text, and the catch keeps the white background set
                                // above.
                                holder.imgoffer.setBackgroundColor(Color.parseColor(detalis.getAll()));
                                holder.layppp.setBackgroundColor(Color.parseColor(detalis.getAll()));

                            }catch (Exception e){}

                            // A pbox image row hides the header and shows the offer image, as
                            // the pshf branch shows its image.
                            holder.layout.setVisibility(View.GONE);
                            holder.imgoffer.setVisibility(View.VISIBLE);

                        }

                    }else if (detalis.getType().equals("pshf")){

                        // Same layout as pbox, but the image goes into imgshuffle, falls back to a
                        // different error image and the strip gets no start margin.
                        if (detalis.getName().contains("#image")){

                            if (detalis.getName().replace("#image","").length()>1){

                                Glide.with(context).load(userInfo.getBaseUrl()+detalis.getName().replace("#image","")).error(R.mipmap.shuffletitle).into(holder.imgshuffle);
                            }

                            if(holder.pRec.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                                ViewGroup.MarginLayoutParams pr = (ViewGroup.MarginLayoutParams) holder.pRec.getLayoutParams();
                                pr.setMargins(0,6, 6,6);
                                holder.pRec.requestLayout();
                            }

                            try {
                                holder.imgshuffle.setBackgroundColor(Color.parseColor(detalis.getAll()));
                                holder.layppp.setBackgroundColor(Color.parseColor(detalis.getAll()));
                            }catch (Exception e){}

                            holder.layout.setVisibility(View.GONE);
                            holder.imgshuffle.setVisibility(View.VISIBLE);

                        }

                    }else {

                        holder.layppp.setBackgroundColor(Color.parseColor("#ffffff"));

                    }


                    // A non-banner row with no products hides the whole item; the reset at the top
                    // of this method makes it visible again when the holder is reused. The
                    // products list must be non-null here.
                    if (products.size()<1){
                        holder.itemView.setVisibility(View.GONE);
                    }else {
                        holder.itemView.setVisibility(View.VISIBLE);
                    }

                    // A new adapter and layout manager are created on each bind, replacing
                    // whatever the recycled pRec held.
                    ProductListAdapterVertic productAdapter = new ProductListAdapterVertic(products, context);
                    holder.pRec.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    holder.pRec.setAdapter(productAdapter);

                    // An empty all field hides the list button; both cases set the same title
                    // gravity.
                    if (detalis.getAll().length()<1){
                        holder.gotolist.setVisibility(View.GONE);
                        holder.name.setGravity(Gravity.CENTER_VERTICAL);
                    }else {
                        holder.gotolist.setVisibility(View.VISIBLE);
                        holder.name.setGravity(Gravity.CENTER_VERTICAL);
                    }

                }

            }

        }

        // Footer rows return before this point, so only html, banner and product rows get the
        // listener; banner rows have it attached but their button is hidden.
        holder.gotolist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The type decides the target screen, and the entry's list id is passed under a
                // different extra key for each one.
                switch (detalis.getType()){

                    case "pcat":

                        Intent i2=new Intent(context, ActivityProByCates.class);
                        // FLAG_ACTIVITY_NEW_TASK lets the start work when context is not an
                        // Activity, which Android otherwise rejects.
                        i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i2.putExtra("kate1",detalis.getListid());
                        i2.putExtra("title1",detalis.getName());
                        // The second title is a fixed label, not a value taken from the entry.
                        i2.putExtra("title2","همه");
                        context.startActivity(i2);
                        break;

                    case "brnd":
                        Intent i4=new Intent(context, ProductsByBrand.class);
                        i4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i4.putExtra("id",detalis.getListid());
                        i4.putExtra("name",detalis.getName());
                        i4.putExtra("img",detalis.getImg());
                        context.startActivity(i4);
                        break;

                    default:

                        // Every other type, including pbox, pshf and html, opens the generic list
                        // with the list id as its sorting extra.
                        Intent i3=new Intent(context, ActivityProLists.class);
                        i3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i3.putExtra("sorting",detalis.getListid());
                        i3.putExtra("title",detalis.getName());
                        context.startActivity(i3);
                        break;

                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return myVitrins.size();
    }


    /**
     * Views are looked up once per inflated row and reused on every later bind of this holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder  {

        TextView name,list;
        CardView ced;
        LinearLayout gotolist,layout,layppp,layfooter;
        RecyclerView pRec;
        ConstraintLayout topl,botl,linefooter;
        ImageView imgoffer,imgshuffle;
        TextView about;
        WebView htmlWbView;
        LinearLayout layNotHtml;
        TextView textHtml;

        public MyViewHolder(View v) {

            super(v);

            pRec=v.findViewById(R.id.pRec);

            name=v.findViewById(R.id.name);
            list=v.findViewById(R.id.list);
            ced=v.findViewById(R.id.ced);

            gotolist=v.findViewById(R.id.gotolist);

            // Bound to R.id.info; the methods above hide it for footer, banner and image rows and
            // show it otherwise.
            layout=v.findViewById(R.id.info);

            layppp=v.findViewById(R.id.layppp);
            layfooter=v.findViewById(R.id.layfooter);

            topl=v.findViewById(R.id.topline);
            botl=v.findViewById(R.id.botline);
            linefooter=v.findViewById(R.id.linefooter);

            imgoffer=v.findViewById(R.id.imgoffer);
            imgshuffle=v.findViewById(R.id.imgshuffle);

            about=v.findViewById(R.id.txtabout);

            htmlWbView = v.findViewById(R.id.webHtml);
            layNotHtml = v.findViewById(R.id.lay_notHtml);
            textHtml = v.findViewById(R.id.textHtml);


        }

    }

    /**
     * Casts context to Activity and the window's decor view to FrameLayout; mCustomView is
     * non-null only while a video is full screen.
     */
    public class MyChrome extends WebChromeClient {

        private View mCustomView;
        private WebChromeClient.CustomViewCallback customViewCallback;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;

        protected FrameLayout frameLayout;


        /**
         * Poster shown for videos in the web view before they play.
         *
         * @return the poster bitmap, or null if there is no context.
         */
        @Override
        public Bitmap getDefaultVideoPoster() {

            if (context == null) {
                return null;
            }

            return BitmapFactory.decodeResource(context.getResources(), R.mipmap.vlogo);
        }

        /**
         * Leaves full screen video: removes the video view and restores
         * the saved system UI visibility and orientation.
         */
        @Override
        public void onHideCustomView() {

            ((FrameLayout) ((Activity) context).getWindow().getDecorView()).removeView(mCustomView);
            // Cleared so the next onShowCustomView does not treat the window as already showing a
            // video.
            mCustomView = null;

            ((Activity) context).getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(mOriginalSystemUiVisibility);
            ((Activity) context).setRequestedOrientation(mOriginalOrientation);

            // onShowCustomView must have run before this call, because it stores the callback;
            // calling it twice in a row would find customViewCallback null.
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }

        /**
         * Enters full screen video: saves the current system UI visibility
         * and orientation, adds the video view over the window and hides the system bars.
         *
         * @param view     Video view
         * @param callback Video view callback
         */
        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

            // A second show request while a video is already full screen closes the current one
            // and returns, instead of stacking two views.
            if (mCustomView != null) {
                onHideCustomView();
                return;
            }

            mCustomView = view;
            // The UI flags and orientation are saved before anything changes, so onHideCustomView
            // can restore exactly what was there.
            mOriginalSystemUiVisibility = ((Activity) context)
                    .getWindow()
                    .getDecorView()
                    .getSystemUiVisibility();

            mOriginalOrientation = ((Activity) context)
                    .getRequestedOrientation();

            customViewCallback = callback;

            ((FrameLayout) ((Activity) context).getWindow().getDecorView())
                    .addView(mCustomView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                            , ViewGroup.LayoutParams.MATCH_PARENT));
            ((Activity) context).getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);

        }
    }


}
