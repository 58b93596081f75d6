/*
 * Runs a product detail screen. Product fields arrive as Intent extras and are drawn into the
 * price, discount, stock and title views. Several Retrofit calls then fill in related products,
 * album images, comments, metadata sections, variant properties and brand details as their
 * callbacks return. properActivity is the central redraw: it reads the shared fields id, price,
 * endprice, off, stack, box, type and code, so those must be set before it runs. It chains
 * GetbyCates and GetAlbum, and GetAlbum's callbacks request comments. Four local broadcasts let
 * other screens swap in a related product, refresh the basket badge, close this screen or pick a
 * variant that reprices the item.
 */
package ir.rallevan.dieselmall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;

import ir.rallevan.dieselmall.Adapter.AdapterAlbum;
import ir.rallevan.dieselmall.Adapter.AlbAdapter;
import ir.rallevan.dieselmall.Adapter.CommentsAdapter;
import ir.rallevan.dieselmall.Adapter.PeropertyAdapter;
import ir.rallevan.dieselmall.Adapter.ProductsAdapter;
import ir.rallevan.dieselmall.Model.Comment;
import ir.rallevan.dieselmall.Model.Comments;
import ir.rallevan.dieselmall.Model.Message;
import ir.rallevan.dieselmall.Model.Message1;
import ir.rallevan.dieselmall.Model.Metum;
import ir.rallevan.dieselmall.Model.Metums;
import ir.rallevan.dieselmall.Model.PAlbum;
import ir.rallevan.dieselmall.Model.PAlbums;
import ir.rallevan.dieselmall.Model.Product;
import ir.rallevan.dieselmall.Model.ProductsByCatLimit;
import ir.rallevan.dieselmall.Model.Properties;
import ir.rallevan.dieselmall.Model.Property;
import ir.rallevan.dieselmall.Model.alb;
import ir.rallevan.dieselmall.myClasses.Globals;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelper;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelperHelp;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.PriceDecor;
import ir.rallevan.dieselmall.myClasses.ShowMessage;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;
import ir.rallevan.dieselmall.webService.userInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import static ir.rallevan.dieselmall.MainInfo.getCat;
import static ir.rallevan.dieselmall.MainInfo.getShoprice;
import static ir.rallevan.dieselmall.myClasses.PersianNumber.ChangeToEnglish;
import static ir.rallevan.dieselmall.myClasses.PersianNumber.ChangeToPersian;

public class ActivityProSingle extends AppCompatActivity implements View.OnClickListener {

    /**
     * Shared across instances; formats the average star rating with at most one decimal, so an
     * average of 4.33 prints as 4.3 in the rating summary.
     */
    private static DecimalFormat formatter1 = new DecimalFormat("#.#");
    ProductsAdapter adapterByRels;
    /**
     * Related products returned by GetbyCates, with the current product appended at the end; the
     * adapter is rebuilt on each successful response unless flag is set.
     */
    List<Product> pByRels;
    TextView txtoff, txtcat, txtComnt, txtcall;
    TextView mainPrice;
    TextView pricehiden, offeprice;
    TextView txtSeen;
    TextView isInBasket, txtname;
    LinearLayout laycomment, lay_price;
    LinearLayout laystartcounter, laystar;
    RecyclerView recByRels, recyclerProperties;
    /**
     * Snapshot of the product built once in onCreate from the launch extras, with the view count
     * already raised by one; GetbyCates appends it to the related list.
     */
    Product mProduct;
    /**
     * String product fields as received. stack is normalised to English digits by properActivity
     * and later parsed with Float.parseFloat. min and up must hold integer text because onCreate
     * parses them.
     */
    String id, name, img, stack, up, min;
    /**
     * price is the list price and endprice the price after discount. defprice and defend keep the
     * launch values so that choosing a variant with no price of its own can restore them. price2
     * is the other end of the price range shown in the title for products with variants.
     */
    Double price, price2, endprice, defprice, defend;
    String cat1, cat2, unit, code;
    SwipeRefreshLayout refreshLayout;
    RecyclerView mRecyclerView, malbumrec, cmntRecyclerView;
    List<PAlbum> mAlbum;
    AdapterAlbum mAdapterAlbum;
    List<alb> malb;
    AlbAdapter malbadapter;
    LinearLayoutManager mlaymngr;
    ImageButton btnback, btnbasket, btnShare, btnPanorama;
    /**
     * Absolute discount amount, not a percentage: the percent label is off * 100 / price, so price
     * 200000 with off 30000 yields 15.
     */
    float off;
    PeropertyAdapter mPropertyAdapter;
    /**
     * Set true once the properties request returns success code 200, even with an empty list; the
     * order button uses it to choose between refetching and reporting that the item cannot be
     * bought.
     */
    boolean getedProperties = false;
    /**
     * Closes this screen when a 'complete' broadcast arrives.
     */
    public BroadcastReceiver mCompletOrder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    /**
     * Units per carton; values above 1 add a carton row and a carton count next to the stock
     * figure, while 0 or 1 hide them.
     */
    int box = 0;
    LinearLayout khat;
    CommentsAdapter adapterComments;
    Button btnToOrder, btnOk;
    TextView lblfrom, lblcomenttitle, lblcomentstitle, txtstack;
    NestedScrollView scrollView;
    List<Comment> coments;
    EditText txtcomment;
    /**
     * Above zero when the product is sold in selectable variants: properties are fetched, a
     * variant must be chosen before ordering, and the basket key becomes id-property.
     */
    int type = 0;
    /**
     * Set by the related-product receiver; once true, GetbyCates stops replacing the related list,
     * so the list the user tapped from stays in place.
     */
    boolean flag = false;
    ImageView starone, startwo, starthree, starfour, starfive, emojiImageView, btnPlay;
    /**
     * Selected rating from 0 to 5; 0 means nothing is chosen and blocks comment submission.
     */
    int star = 0;
    WebView videoWebView;
    /**
     * View and purchase counts from the extras, shown in the seen label by properActivity.
     */
    int seen = 0, buys = 0;
    Typeface irsns;
    TextView txtnotif;
    /**
     * Handles a related product tapped on this screen via the 'relatpro' broadcast. It clears the
     * comment form and the star tint. If the id differs from the current one, it reloads every
     * product field from the broadcast and redraws; the same id only scrolls back to the top.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Marks that a related product was chosen, so later GetbyCates responses keep the
            // current related list.
            flag = true;
            txtcomment.setText("");
            star = 0;
            // Stars return to the idle colour and the rating to 0 whether or not the product
            // changes.
            starone.setColorFilter(getResources().getColor(R.color.star));
            startwo.setColorFilter(getResources().getColor(R.color.star));
            starthree.setColorFilter(getResources().getColor(R.color.star));
            starfour.setColorFilter(getResources().getColor(R.color.star));
            starfive.setColorFilter(getResources().getColor(R.color.star));

            // The current id must be non-null here; an identical id skips the reload.
            if (!id.equals(intent.getStringExtra("id"))) {

                id = intent.getStringExtra("id");
                // Unlike onCreate, this broadcast carries off and stack as float extras, so stack
                // becomes text such as 5.0, which Float.parseFloat still accepts.
                price = intent.getDoubleExtra("price", 0);
                endprice = intent.getDoubleExtra("endprice", 0);
                // Baseline for variant selection; mProper restores these when a variant has no
                // price of its own.
                defprice = price;
                defend = endprice;
                img = intent.getStringExtra("img");
                off = intent.getFloatExtra("off", 0);
                name = intent.getStringExtra("name");
                stack = ChangeToEnglish("" + intent.getFloatExtra("stack", 0));
                up = intent.getStringExtra("up");
                min = intent.getStringExtra("min");
                cat1 = ChangeToEnglish(intent.getStringExtra("cat1"));
                cat2 = ChangeToEnglish(intent.getStringExtra("cat2"));
                unit = intent.getStringExtra("unit");
                box = intent.getIntExtra("box", 0);
                type = intent.getIntExtra("type", 0);

                //Guaranties and brands
                findViewById(R.id.txtquaranty1).setVisibility(View.GONE);
                findViewById(R.id.txtquaranty2).setVisibility(View.GONE);

                // Brand views from the previous product are hidden together with the guarantees;
                // GETPMETAS shows them again only for tags present in the new product's metadata.
                findViewById(R.id.txtBrand).setVisibility(View.GONE);
                findViewById(R.id.brandImg).setVisibility(View.GONE);

                findViewById(R.id.txtBrand1).setVisibility(View.GONE);
                findViewById(R.id.brandImg1).setVisibility(View.GONE);

                code = intent.getStringExtra("code");
                seen = intent.getIntExtra("seen", 0);
                buys = intent.getIntExtra("buys", 0);
                // Variant choice, variant name, video address and the properties flag belong to
                // the old product, so they are reset before the redraw.
                property = 0;
                comment = "";
                VideoURL = "";
                getedProperties = false;
                // Redraws from the new fields and chains the related-products and album requests,
                // plus properties when type is above zero; comments and metadata are requested
                // directly after it.
                properActivity();
                GetComments();
                GETPMETAS();
            }
            // Scrolls to the top in both cases, so the product is shown from its header.
            scrollView.smoothScrollTo(0, 0);
        }
    };
    /**
     * Id of the chosen variant, 0 while none is chosen; the order button requires it to be above
     * zero when type is above zero.
     */
    int property = 0;
    /**
     * Name of the chosen variant, sent to the basket screen as the order comment.
     */
    String comment = "";
    /**
     * Refreshes the basket count badge on a 'basketnotif' broadcast, hiding it when the basket is
     * empty.
     */
    public BroadcastReceiver mBasketReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MyBasket.getSize() != 0) {
                txtnotif.setText(ChangeToPersian("" + MyBasket.getSize()));
                txtnotif.setVisibility(View.VISIBLE);

            } else {
                txtnotif.setVisibility(View.GONE);
            }
        }
    };
    /**
     * One pager snap helper for the album list, so swipes stop on whole images.
     */
    SnapHelper snapHelper = new PagerSnapHelper();
    View rootView;
    /**
     * Raw BRAND and BRAND1 metadata values; a number is a brand id to fetch, and other text is
     * shown as the brand name.
     */
    String brand = "", brand1 = "";
    /**
     * Applies a variant picked in the properties grid, received as a 'Peroperty' broadcast
     * carrying the variant id. A variant priced 150000 with its own discount of 20000 gives
     * endprice 130000. Without its own discount, the product-level off is subtracted instead. A
     * variant priced 0 restores the launch prices. Stock and variant name are taken from the
     * variant either way. Any exception is swallowed, leaving the views as they were.
     */
    public BroadcastReceiver mProper = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                property = intent.getIntExtra("property", 0);
                // Linear search by id; if nothing matches, prices and stock stay unchanged but the
                // views below are still redrawn.
                for (int i = 0; i < mProperty.size(); i++) {
                    if (property == mProperty.get(i).getId()) {
                        if (mProperty.get(i).getPrice() > 0) {
                            price = mProperty.get(i).getPrice();
                            propertyOff = mProperty.get(i).getOff();
                            if (propertyOff > 0) {
                                endprice = mProperty.get(i).getPrice() - propertyOff;
                            } else {
                                endprice = mProperty.get(i).getPrice() - off;
                            }

                            // Stock comes from the variant even when its price falls back to the
                            // launch values.
                            stack = mProperty.get(i).getStack();
                            comment = mProperty.get(i).getName();
                        } else {
                            price = defprice;
                            endprice = defend;
                            stack = mProperty.get(i).getStack();
                            comment = mProperty.get(i).getName();
                        }
                        break;
                    }
                }
                // Re-evaluates the order button and basket line against the new stock and
                // endprice.
                checkExist();

                // The percent prefers the variant discount: 20000 off a 150000 variant passes
                // 13.33 to PersianNumber.myRound before formatting.
                if (off > 0 || propertyOff > 0) {
                    if (propertyOff > 0) {
                        txtoff.setText(ChangeToPersian(formatter.format(PersianNumber.myRound((float) (propertyOff * 100 / price))) + "%"));
                    } else {
                        txtoff.setText(ChangeToPersian(formatter.format(PersianNumber.myRound((float) ((off * 100) / price))) + "%"));
                    }

                    txtoff.setVisibility(View.VISIBLE);
                    khat.setVisibility(View.VISIBLE);
                    mainPrice.setVisibility(View.VISIBLE);
                } else {
                    txtoff.setVisibility(View.INVISIBLE);
                    khat.setVisibility(View.INVISIBLE);
                    mainPrice.setVisibility(View.INVISIBLE);
                }
                // All three price labels are rewritten, so the struck-through and final prices
                // match the chosen variant.
                mainPrice.setText(PriceDecor.progress(ChangeToEnglish(formatter.format(price))) + " " + MainInfo.getUnit());
                pricehiden.setText(PriceDecor.progress(ChangeToEnglish(formatter.format(price))) + " " + MainInfo.getUnit());
                offeprice.setText(PriceDecor.progress(ChangeToEnglish(formatter.format(endprice))) + " " + MainInfo.getUnit());


            } catch (Exception e) {

            }
        }
    };
    /**
     * Text from the PANO metadata; the panorama button is shown when it has at least 3 non-space
     * characters.
     */
    private String PanoramaText = "";
    private String colors = "";

    /**
     * Seller id and user name from SELID and SELUSER; opening the store needs a non-zero id and a
     * name of two or more characters.
     */
    private int sellerId = 0;
    private String sellerName = "";
    /**
     * Video address from the VIDEO metadata, handed to the player screen on play.
     */
    private String VideoURL = "";
    private VideoView videoView;
    private ConstraintLayout layVideo;

    /**
     * Binds views, reads the launch extras and decides price visibility from login, price mode and
     * blacklist. It then registers the local receivers, queues a one-time help prompt and starts
     * the loading requests. The field reads must come before the mProduct construction and
     * properActivity, which both use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_single);
        rootView = findViewById(R.id.root_view);
        // The screen uses its own header buttons, so the support action bar is hidden.
        getSupportActionBar().hide();
        // Font loaded once from assets and reused by every help prompt on this screen.
        irsns = Typeface.createFromAsset(getAssets(), "iransans.ttf");

        // Horizontal manager for the album; the album scroll listener reads its first fully
        // visible position to move the page indicator.
        mlaymngr = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false);
        refreshLayout = findViewById(R.id.refresh);
        txtnotif = findViewById(R.id.txtnotif);
        btnShare = findViewById(R.id.btnShare);
        btnPanorama = findViewById(R.id.btnPanorama);
        btnback = findViewById(R.id.btnright);
        btnback.setImageResource(R.drawable.ic_back_white_24dp);
        btnToOrder = findViewById(R.id.bttoorder);
        recByRels = findViewById(R.id.recyclerByRelation);
        btnbasket = findViewById(R.id.btnleft);
        // In ads mode this block is hidden; the other ads-mode layout changes happen in
        // properActivity and GetProperties.
        if (MainInfo.isAds()) {
            findViewById(R.id.constraintLayout).setVisibility(View.GONE);
        }

        emojiImageView = findViewById(R.id.emoji_btn);
        recyclerProperties = findViewById(R.id.recyclerProperty);
        cmntRecyclerView = findViewById(R.id.recyclerComments);
        laystartcounter = findViewById(R.id.laystartcounter);
        lblfrom = findViewById(R.id.txtform);
        starone = findViewById(R.id.starone);
        startwo = findViewById(R.id.starwto);
        starthree = findViewById(R.id.starthree);
        starfour = findViewById(R.id.starfour);
        starfive = findViewById(R.id.starfive);
        txtSeen = findViewById(R.id.txtSeen);
        // All five stars share this activity as click listener; onClick sets star and tints each
        // star up to the chosen one.
        starone.setOnClickListener(this);
        startwo.setOnClickListener(this);
        starthree.setOnClickListener(this);
        starfour.setOnClickListener(this);
        starfive.setOnClickListener(this);
        findViewById(R.id.btnFavorite).setOnClickListener(this);
        findViewById(R.id.btn_txt_desc).setOnClickListener(this);
        findViewById(R.id.btn_txt_naghd).setOnClickListener(this);
        findViewById(R.id.btn_txt_fani).setOnClickListener(this);
        findViewById(R.id.btn_txt_video).setOnClickListener(this);
        findViewById(R.id.btn_txt_comments).setOnClickListener(this);
        txtcall = findViewById(R.id.call);
        scrollView = findViewById(R.id.scrl);
        scrollView.setSmoothScrollingEnabled(true);
        laycomment = findViewById(R.id.layComnt);
        laystar = findViewById(R.id.laystar);
        lay_price = findViewById(R.id.lay_price);
        lblcomentstitle = findViewById(R.id.lblcomentstitle);
        lblcomenttitle = findViewById(R.id.lblcomenttitle);
        txtComnt = findViewById(R.id.lblComment);
        txtcomment = findViewById(R.id.txtcomment);
        mainPrice = findViewById(R.id.MainPrice);
        pricehiden = findViewById(R.id.pricehiden);
        offeprice = findViewById(R.id.offedPrice);
        txtoff = findViewById(R.id.off);
        khat = findViewById(R.id.khat);
        isInBasket = findViewById(R.id.isInBasket);
        txtname = findViewById(R.id.txtname);
        btnOk = findViewById(R.id.btn_ok);
        txtcat = findViewById(R.id.txtcat);
        txtstack = findViewById(R.id.txtStack);

        // Category and stock start hidden; GetbyCates shows the category once the names arrive.
        txtcat.setVisibility(View.GONE);
        txtstack.setVisibility(View.GONE);
        findViewById(R.id.linestack).setVisibility(View.GONE);

        //نمایش یا عدم نمایش موجودی
        if (MainInfo.isShowStack()) {
            txtstack.setVisibility(View.VISIBLE);
            findViewById(R.id.linestack).setVisibility(View.VISIBLE);
        }

        //Album
        mRecyclerView = findViewById(R.id.recyclerAlbum);
        malbumrec = findViewById(R.id.recyclerAlbumnedh);

        // Launch extras. off comes as a string and is converted from Persian digits before
        // parsing, so a caller must send it as numeric text.
        id = getIntent().getStringExtra("id");
        price = getIntent().getDoubleExtra("price", 0);
        price2 = getIntent().getDoubleExtra("price2", 0);
        endprice = getIntent().getDoubleExtra("endprice", 0);
        // Launch prices are kept so a variant without its own price can fall back to them.
        defprice = price;
        defend = endprice;

        img = getIntent().getStringExtra("img");
        off = Float.parseFloat(ChangeToEnglish(getIntent().getStringExtra("off")));
        name = getIntent().getStringExtra("name");
        stack = getIntent().getStringExtra("stack");
        up = getIntent().getStringExtra("up");
        min = getIntent().getStringExtra("min");
        cat1 = ChangeToEnglish(getIntent().getStringExtra("cat1"));
        cat2 = ChangeToEnglish(getIntent().getStringExtra("cat2"));
        unit = getIntent().getStringExtra("unit");
        box = getIntent().getIntExtra("box", 0);
        code = getIntent().getStringExtra("code");
        seen = getIntent().getIntExtra("seen", 0);
        buys = getIntent().getIntExtra("buys", 0);
        // properActivity calls code.length(), so a missing code becomes an empty string.
        if (code == null) {
            code = "";
        }

        type = getIntent().getIntExtra("type", 0);
        // Products with variants load their properties grid; others hide both property sections.
        if (type > 0) {
            GetProperties();
        } else {
            findViewById(R.id.layProperties).setVisibility(View.GONE);
            findViewById(R.id.card_properties).setVisibility(View.GONE);
        }
        btnOk.setOnClickListener(this);
        // Constructing the product parses stack as a float and min and up as integers, so those
        // extras must be numeric text. A stack of 12.5 gives 12 for the integer field, and the
        // view count is raised by one.
        mProduct = new Product(id, name, price, price2, img, off, Float.valueOf(stack),
                cat1, cat2, (int) Float.parseFloat(stack), Integer.parseInt(min), Integer.parseInt(up),
                type, code, seen + 1, buys, box);
        // When the token equals this literal, the comment box, stars and submit button are shown;
        // otherwise only a prompt to sign in or sign up is shown.
        if (userInfo.getToken().equals("yesyes")) {
            lblcomenttitle.setText("نظر خود را درباره محصول بنویسید:");
            txtcomment.setVisibility(View.VISIBLE);
            emojiImageView.setVisibility(View.GONE);
            laystar.setVisibility(View.VISIBLE);
            btnOk.setVisibility(View.VISIBLE);
        } else {
            lblcomenttitle.setText("برای ثبت نظر وارد شوید یا ثبت نام کنید...!");
            txtcomment.setVisibility(View.GONE);
            emojiImageView.setVisibility(View.GONE);
            laystar.setVisibility(View.GONE);
            btnOk.setVisibility(View.GONE);
        }


        // With getShoprice() equal to 1, prices and the order button appear only for a matching
        // token, and other users get the call-for-price text with the store phone. Any other value
        // shows prices to everyone.
        if (getShoprice() == 1) {
            if (userInfo.getToken().equals("yesyes")) {
                findViewById(R.id.qeymats).setVisibility(View.VISIBLE);

                // The struck-through list price starts hidden and is shown again below only when
                // there is a discount.
                mainPrice.setVisibility(View.INVISIBLE);

                lay_price.setVisibility(View.VISIBLE);
                txtcall.setVisibility(View.GONE);
                isInBasket.setVisibility(View.VISIBLE);
                pricehiden.setVisibility(View.INVISIBLE);
                offeprice.setVisibility(View.VISIBLE);
                btnToOrder.setVisibility(View.VISIBLE);
                if (off > 0) {
                    txtoff.setVisibility(View.VISIBLE);
                    khat.setVisibility(View.VISIBLE);

                    mainPrice.setVisibility(View.VISIBLE);
                } else {
                    txtoff.setVisibility(View.INVISIBLE);
                    khat.setVisibility(View.INVISIBLE);
                    mainPrice.setVisibility(View.INVISIBLE);
                }
            } else {
                txtcall.setVisibility(View.VISIBLE);
                txtcall.setText("برای استعلام قیمت وارد شوید یا تماس بگیرید\n" + MainInfo.getTell());
                findViewById(R.id.qeymats).setVisibility(View.GONE);
                isInBasket.setVisibility(View.GONE);

                lay_price.setVisibility(View.GONE);
                mainPrice.setVisibility(View.GONE);

                btnToOrder.setVisibility(View.GONE);
                pricehiden.setVisibility(View.INVISIBLE);
                offeprice.setVisibility(View.GONE);
                khat.setVisibility(View.GONE);
            }
        } else {
            // The price block is always visible in this mode; the discount badge, strike line and
            // list price depend on off.
            findViewById(R.id.qeymats).setVisibility(View.VISIBLE);
            mainPrice.setVisibility(View.VISIBLE);
            txtcall.setVisibility(View.GONE);

            lay_price.setVisibility(View.VISIBLE);
            pricehiden.setVisibility(View.INVISIBLE);
            offeprice.setVisibility(View.VISIBLE);
            txtoff.setVisibility(View.INVISIBLE);
            khat.setVisibility(View.INVISIBLE);
            btnToOrder.setVisibility(View.VISIBLE);
            if (off > 0) {
                txtoff.setVisibility(View.VISIBLE);
                khat.setVisibility(View.VISIBLE);
                mainPrice.setVisibility(View.VISIBLE);
            } else {
                txtoff.setVisibility(View.INVISIBLE);
                khat.setVisibility(View.INVISIBLE);
                mainPrice.setVisibility(View.INVISIBLE);
            }
        }

        // Runs after the price branches, so a non-zero blacklist value wins: the price block is
        // hidden and a call text with the store phone replaces it.
        if (userInfo.getBlacklist() != 0) {
            txtcall.setVisibility(View.VISIBLE);
            txtcall.setText("برای اینکه بتوانید قیمت محصولات را ببینید تماس بگیرید. \n" + MainInfo.getTell());
            findViewById(R.id.qeymats).setVisibility(View.GONE);
        }

        // Pull to refresh reloads the product views, comments and metadata; the spinner is cleared
        // by the metadata callbacks.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                properActivity();
                GetComments();
                GETPMETAS();
            }
        });
        // properActivity itself ends by calling GetbyCates, so the next line sends the
        // related-products request a second time.
        properActivity();
        GetbyCates();

        findViewById(R.id.btnCallBySeller).setOnClickListener(this);
        findViewById(R.id.txtSellerName).setOnClickListener(this);
        btnbasket.setOnClickListener(this);
        btnToOrder.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnPanorama.setOnClickListener(this);
        // Initial badge state; later changes come through mBasketReceiver.
        if (MyBasket.getSize() != 0) {
            txtnotif.setText(ChangeToPersian("" + MyBasket.getSize()));
            txtnotif.setVisibility(View.VISIBLE);

        } else {
            txtnotif.setVisibility(View.GONE);
        }
        // All four receivers use the app-wide LocalBroadcastManager and are unregistered in
        // onDestroy.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mMessageReceiver, new IntentFilter("relatpro"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mBasketReceiver, new IntentFilter("basketnotif"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mCompletOrder, new IntentFilter("complete"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mProper, new IntentFilter("Peroperty"));
        // First-run hints: at most one of IMG, SHARE and FAVOR is shown per opening, in that
        // order. Each is recorded with InsertHelpData, so it never repeats. Once those three are
        // recorded, STARS is tried after one second.
        final MyDatabaseHelperHelp help = new MyDatabaseHelperHelp(getApplicationContext());
        if (!help.HaveHelp("IMG")) {
            // The album hint waits 1000 ms before targeting the album indicator list.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyDatabaseHelperHelp help = new MyDatabaseHelperHelp(getApplicationContext());
                    MaterialTapTargetPrompt tapTargetPrompt0 = new MaterialTapTargetPrompt.Builder(ActivityProSingle.this)
                            .setTarget(malbumrec)
                            .setPrimaryText("عکس محصول")
                            .setSecondaryText("برای مشاهده عکس بزرگتر روی عکس بزنید.\nبرای مشاهده عکسهای بیشتر عکس را به طرفین بکشید.")
                            .setBackgroundColour(getResources().getColor(R.color.colorHelp))
                            .setFocalColour(getResources().getColor(R.color.colorTransparent))
                            .setPrimaryTextTypeface(irsns)
                            .setSecondaryTextTypeface(irsns)
                            .show();
                    // Recorded after showing, so this hint appears on only one opening.
                    help.InsertHelpData("IMG");
                }
            }, 1000);

        } else if (!help.HaveHelp("SHARE")) {
            MaterialTapTargetPrompt tapTargetPrompt0 = new MaterialTapTargetPrompt.Builder(ActivityProSingle.this)
                    .setTarget(btnShare)
                    .setPrimaryText("به اشتراک بگذارید")
                    .setSecondaryText("میتوانید کالا را به دوستان و اقوام خود معرفی کنید.")
                    .setBackgroundColour(getResources().getColor(R.color.colorHelp))
                    .setFocalColour(getResources().getColor(R.color.colorTransparent))
                    .setPrimaryTextTypeface(irsns)
                    .setSecondaryTextTypeface(irsns)
                    .show();
            help.InsertHelpData("SHARE");

        } else if (!help.HaveHelp("FAVOR")) {
            MaterialTapTargetPrompt tapTargetPrompt0 = new MaterialTapTargetPrompt.Builder(ActivityProSingle.this)
                    .setTarget(findViewById(R.id.btnFavorite))
                    .setPrimaryText("به لیست علاقمندی اضافه کنید")
                    .setSecondaryText("اگر محصولی را دوست دارید میتوانید آن را به لیست علاقمندیهای خود اضافه کنید تا بعدا آن را راحتتر پیدا کنید.\nلیست علاقمندی شما در پروفایلتان قابل مشاهده است.")
                    .setBackgroundColour(getResources().getColor(R.color.colorHelp))
                    .setFocalColour(getResources().getColor(R.color.colorTransparent))
                    .setPrimaryTextTypeface(irsns)
                    .setSecondaryTextTypeface(irsns)
                    .show();
            help.InsertHelpData("FAVOR");
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final MyDatabaseHelperHelp help = new MyDatabaseHelperHelp(getApplicationContext());
                    // STARS is checked inside the delayed task and recorded once shown.
                    if (!help.HaveHelp("STARS")) {
                        MaterialTapTargetPrompt tapTargetPrompt0 = new MaterialTapTargetPrompt.Builder(ActivityProSingle.this)
                                .setTarget(R.id.imageView)
                                .setPrimaryText("امتیاز کاربران")
                                .setSecondaryText("امتیاز کابران به این محصول را مشاهده میکنید.\nشما هم به محصولات امتیاز بدهید.")
                                .setBackgroundColour(getResources().getColor(R.color.colorHelp))
                                .setFocalColour(getResources().getColor(R.color.colorTransparent))
                                .setPrimaryTextTypeface(irsns)
                                .setSecondaryTextTypeface(irsns)
                                .show();
                        help.InsertHelpData("STARS");
                    }

                }
            }, 1000);
        }
        try {
            // Keeps the dot indicator in step with the album: after each scroll state change, the
            // first fully visible page is flagged selected and the others cleared. While malb has
            // not been built, the exception is ignored.
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    super.onScrollStateChanged(recyclerView, newState);

                    try {
                        // Returns -1 when no page is fully visible, which leaves every dot
                        // cleared.
                        int x = mlaymngr.findFirstCompletelyVisibleItemPosition();
                        for (int i = 0; i < malb.size(); i++) {
                            malb.get(i).setSelected(0);
                            if (i == x) {
                                malb.get(i).setSelected(1);
                            }
                        }
                        // Rebinds every dot after each scroll state change.
                        malbadapter.notifyDataSetChanged();
                    } catch (Exception ignored) {

                    }

                }
            });
        } catch (Exception ignored) {
        }

        // Video, review and technical sections start hidden; GETPMETAS reveals them when the
        // matching metadata tags have content.
        layVideo = findViewById(R.id.layVideo);
        btnPlay = findViewById(R.id.btnPlay);
        btnPlay.setOnClickListener(this);
        videoView = findViewById(R.id.videoView);
        videoWebView = findViewById(R.id.videoWebView);
        videoView.setVisibility(View.GONE);
        layVideo.setVisibility(View.GONE);
        findViewById(R.id.btn_card_video).setVisibility(View.GONE);
        findViewById(R.id.card_video).setVisibility(View.GONE);

        findViewById(R.id.btn_card_naghd).setVisibility(View.GONE);
        findViewById(R.id.card_naghd).setVisibility(View.GONE);

        findViewById(R.id.btn_card_fani).setVisibility(View.GONE);
        findViewById(R.id.card_fani).setVisibility(View.GONE);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.seekTo(10); // seek a little so a frame is shown
            }
        });
        // Metadata loads after the video views are bound, because GETPMETAS writes to them as soon
        // as it starts.
        GETPMETAS();
    }

    /**
     * Dispatches every click registered with this activity by view id.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btnPanorama:
                optionsOnClick();
                break;
            case R.id.btnFavorite:
                // Favorites need a registered user with a positive id; both failure paths show the
                // same sign-up message.
                MyDatabaseHelper myDatabaseHelper = new MyDatabaseHelper(this);
                if (myDatabaseHelper.HaveRegister()) {
                    int userid = Integer.parseInt(ChangeToEnglish(myDatabaseHelper.GetId()));
                    int pid = Integer.parseInt(ChangeToEnglish(id));
                    if (userid > 0) {
                        AddFavorites(pid, userid);
                    } else {
                        Globals.ShowMessage(this, "برای داشتن لیست علاقمندی باید ثبت نام کنید\nیا وارد حساب کاربری خود شوید.", 3, 1);

                    }
                } else {
                    Globals.ShowMessage(this, "برای داشتن لیست علاقمندی باید ثبت نام کنید\nیا وارد حساب کاربری خود شوید.", 3, 1);
                }
                break;
            case R.id.btnPlay:
                // Opens the player with the VIDEO address and the view count taken from
                // GetbyCates.
                userInfo.setSeek(2);
                intent = new Intent(getApplicationContext(), ActivityPlayVideo.class);
                intent.putExtra("video", VideoURL);
                intent.putExtra("views", views);
                startActivity(intent);
                break;
            case R.id.btnCallBySeller:
                // Until metadata has supplied both seller fields, a toast is shown and the
                // metadata is requested again.
                if (sellerId != 0 && sellerName.length() >= 2) {
                    intent = new Intent(this, StoreActivity.class);
                    intent.putExtra("id", sellerId);
                    intent.putExtra("user", sellerName);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "درحال دریافت اطلاعات تماس", Toast.LENGTH_SHORT).show();
                    GETPMETAS();
                }

                break;
            case R.id.btnShare:
                String[] prts = userInfo.getBaseUrl().split("/");
                String finalUrl;
                if (userInfo.getBaseUrl().contains("www.")) {
                    finalUrl = prts[0] + "//" + prts[1] + prts[2] + "/" + "wonder?prd=" + id;
                } else {
                    finalUrl = prts[0] + "//www." + prts[1] + prts[2] + "/" + "wonder?prd=" + id;
                }
                Intent intent1 = new Intent();
                intent1.setAction(Intent.ACTION_SEND);
                // The shared text is the title label and the displayed final price, then the app
                // name followed by the link.
                intent1.putExtra(Intent.EXTRA_TEXT, txtname.getText() + "\n" + "قیمت: " + offeprice.getText() + "\n" + "خرید از " + getResources().getString(R.string.app_name) + "\n" + finalUrl);
                intent1.setType("text/plain");
                startActivity(Intent.createChooser(intent1, null));
                break;
            case R.id.bttoorder:
                // Variant products need a chosen variant. The basket id becomes id-property, and
                // the discount sent is price minus endprice, so 150000 and 130000 give 20000.0.
                if (type > 0) {
                    if (property > 0) {
                        Intent intent3 = new Intent(getApplicationContext(), ActivityAddToBasket.class);
                        intent3.putExtra("id", id + "-" + property);
                        intent3.putExtra("name", name);
                        intent3.putExtra("price", price + "");
                        intent3.putExtra("endprice", endprice + "");
                        intent3.putExtra("stack", stack);
                        intent3.putExtra("up", up);
                        intent3.putExtra("min", min + "");
                        intent3.putExtra("unit", unit);
                        intent3.putExtra("comment", comment);
                        intent3.putExtra("box", box);
                        intent3.putExtra("off", Double.parseDouble(ChangeToEnglish("" + (price - endprice))));
                        startActivityForResult(intent3, 0);
                    } else {
                        // A hidden properties section means one of two things. If the list has not
                        // arrived, it is requested again with a wait message; if it came back
                        // empty, the item is reported as not purchasable.
                        if (findViewById(R.id.layProperties).getVisibility() == View.GONE) {
                            if (!getedProperties) {
                                GetProperties();
                                View view1 = findViewById(android.R.id.content);
                                ShowMessage.MessageShow(getApplicationContext(), view1, "در حال دریافت ویژگیهای محصول لطفا صبر کنید...", 2);
                            } else {
                                View view1 = findViewById(android.R.id.content);
                                ShowMessage.MessageShow(getApplicationContext(), view1, "در حال حاظر امکان خرید این محصول وجود ندارد...", 2);
                            }
                        } else {
                            // Properties are shown but none is chosen, so the user is asked to
                            // pick one by the server-supplied property name.
                            View vv = findViewById(android.R.id.content);
                            ShowMessage.MessageShow(getApplicationContext(), vv, "لطفا " + propertyname + " را انتخاب کنید!", 0);
                        }
                    }
                } else {
                    // Plain products go to the basket screen under their bare id with the
                    // product-level discount.
                    Intent intent3 = new Intent(getApplicationContext(), ActivityAddToBasket.class);
                    intent3.putExtra("id", id);
                    intent3.putExtra("name", name);
                    intent3.putExtra("price", price + "");
                    intent3.putExtra("endprice", endprice + "");
                    intent3.putExtra("stack", stack);
                    intent3.putExtra("up", up);
                    intent3.putExtra("min", min + "");
                    intent3.putExtra("unit", unit);
                    intent3.putExtra("box", box);
                    intent3.putExtra("comment", "");
                    intent3.putExtra("off", Double.parseDouble(ChangeToEnglish("" + off)));
                    // Started for a result, so onActivityResult can refresh the basket line on
                    // return.
                    startActivityForResult(intent3, 0);
                }

                break;
            case R.id.btn_ok:
                // Hides the keyboard first; a rating of 1 to 5 and at least 3 characters of text
                // are required before InsertComment runs.
                InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(txtcomment.getWindowToken(), 0);
                if (star <= 0) {
                    ShowMessage.MessageShow(getApplicationContext(), rootView, "با انتخاب ستاره ها از ۱ تا ۵ به محصول امتیاز بدهید...!", 0);
                } else if (txtcomment.getText().length() < 3) {
                    ShowMessage.MessageShow(getApplicationContext(), rootView, "نظر خود را وارد کنید...!", 0);
                } else {
                    InsertComment();
                }
                break;
            // Each star case sets the rating and tints stars up to it with the primary colour, and
            // the rest with the star colour.
            case R.id.starone:
                star = 1;
                starone.setColorFilter(getResources().getColor(R.color.colorPrimary));
                startwo.setColorFilter(getResources().getColor(R.color.star));
                starthree.setColorFilter(getResources().getColor(R.color.star));
                starfour.setColorFilter(getResources().getColor(R.color.star));
                starfive.setColorFilter(getResources().getColor(R.color.star));

                break;
            case R.id.starwto:
                star = 2;
                starone.setColorFilter(getResources().getColor(R.color.colorPrimary));
                startwo.setColorFilter(getResources().getColor(R.color.colorPrimary));
                starthree.setColorFilter(getResources().getColor(R.color.star));
                starfour.setColorFilter(getResources().getColor(R.color.star));
                starfive.setColorFilter(getResources().getColor(R.color.star));
                break;
            case R.id.starthree:
                star = 3;
                starone.setColorFilter(getResources().getColor(R.color.colorPrimary));
                startwo.setColorFilter(getResources().getColor(R.color.colorPrimary));
                starthree.setColorFilter(getResources().getColor(R.color.colorPrimary));
                starfour.setColorFilter(getResources().getColor(R.color.star));
                starfive.setColorFilter(getResources().getColor(R.color.star));
                break;
            case R.id.starfour:
                star = 4;
                starone.setColorFilter(getResources().getColor(R.color.colorPrimary));
                startwo.setColorFilter(getResources().getColor(R.color.colorPrimary));
                starthree.setColorFilter(getResources().getColor(R.color.colorPrimary));
                starfour.setColorFilter(getResources().getColor(R.color.colorPrimary));
                starfive.setColorFilter(getResources().getColor(R.color.star));
                break;
            case R.id.starfive:
                star = 5;
                starone.setColorFilter(getResources().getColor(R.color.colorPrimary));
                startwo.setColorFilter(getResources().getColor(R.color.colorPrimary));
                starthree.setColorFilter(getResources().getColor(R.color.colorPrimary));
                starfour.setColorFilter(getResources().getColor(R.color.colorPrimary));
                starfive.setColorFilter(getResources().getColor(R.color.colorPrimary));
                break;
            // Opens the zoom screen with the main image path joined to the base URL.
            case R.id.img:
                intent = new Intent(getApplicationContext(), ActivityZoomImage.class);
                intent.putExtra("img", userInfo.getBaseUrl() + img);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_scaleup, R.anim.anim_fadeout1);
                break;
            case R.id.btnleft:
                // An empty basket ignores the tap.
                if (MyBasket.getSize() > 0) {
                    intent = new Intent(getApplicationContext(), ActivityBasket.class);
                    startActivity(intent);
                }
                break;
            case R.id.txtSellerName:
                // Tapping the seller name acts as the store button only when MainInfo.shop is
                // true.
                if (MainInfo.shop) {
                    findViewById(R.id.btnCallBySeller).callOnClick();
                }
                break;
            case R.id.btn_txt_desc:
                // Each tab button clears all cards and tab colours through optionsOnClick, then
                // highlights itself and shows its own card. Colours are applied only on API 23 and
                // up, where getColor(int) exists.
                optionsOnClick();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    findViewById(R.id.btn_txt_desc).setBackgroundColor(getColor(R.color.colorPrimary));
                    ((TextView) findViewById(R.id.btn_txt_desc)).setTextColor(getColor(R.color.colorWhite));
                }
                findViewById(R.id.card_desc).setVisibility(View.VISIBLE);
                try {
                    // After 100 ms the tab strip is scrolled fully right (fully left for the
                    // comments tab), so the selected tab stays in view.
                    Handler handler1 = new Handler();
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            HorizontalScrollView scrollView = findViewById(R.id.optionsScroll);
                            scrollView.fullScroll(View.FOCUS_RIGHT);
                        }
                    }, 100);
                } catch (Exception e) {

                }
                break;
            case R.id.btn_txt_naghd:
                optionsOnClick();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    findViewById(R.id.btn_txt_naghd).setBackgroundColor(getColor(R.color.colorPrimary));
                    ((TextView) findViewById(R.id.btn_txt_naghd)).setTextColor(getColor(R.color.colorWhite));
                }
                findViewById(R.id.card_naghd).setVisibility(View.VISIBLE);
                break;
            case R.id.btn_txt_fani:
                optionsOnClick();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    findViewById(R.id.btn_txt_fani).setBackgroundColor(getColor(R.color.colorPrimary));
                    ((TextView) findViewById(R.id.btn_txt_fani)).setTextColor(getColor(R.color.colorWhite));
                }
                findViewById(R.id.card_fani).setVisibility(View.VISIBLE);
                break;
            case R.id.btn_txt_video:
                optionsOnClick();
                // layVideo must be shown alongside the video card, because optionsOnClick hides it
                // too.
                layVideo.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    findViewById(R.id.btn_txt_video).setBackgroundColor(getColor(R.color.colorPrimary));
                    ((TextView) findViewById(R.id.btn_txt_video)).setTextColor(getColor(R.color.colorWhite));
                }
                findViewById(R.id.card_video).setVisibility(View.VISIBLE);
                break;
            case R.id.btn_txt_comments:
                optionsOnClick();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    findViewById(R.id.btn_txt_comments).setBackgroundColor(getColor(R.color.colorPrimary));
                    ((TextView) findViewById(R.id.btn_txt_comments)).setTextColor(getColor(R.color.colorWhite));
                }
                findViewById(R.id.card_comments).setVisibility(View.VISIBLE);
                try {
                    Handler handler1 = new Handler();
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            HorizontalScrollView scrollView = findViewById(R.id.optionsScroll);
                            scrollView.fullScroll(View.FOCUS_LEFT);
                        }
                    }, 100);
                } catch (Exception e) {

                }
                break;
        }

    }

    /**
     * Resets the tab area: every card, including the video layout, is hidden and every tab button
     * is drawn white with black text on API 23 and up. Callers then show one card.
     */
    private void optionsOnClick() {

        findViewById(R.id.card_desc).setVisibility(View.GONE);
        findViewById(R.id.layVideo).setVisibility(View.GONE);
        findViewById(R.id.card_video).setVisibility(View.GONE);
        findViewById(R.id.card_comments).setVisibility(View.GONE);
        findViewById(R.id.card_fani).setVisibility(View.GONE);
        findViewById(R.id.card_naghd).setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById(R.id.btn_txt_desc).setBackgroundColor(getColor(R.color.colorWhite));
            ((TextView) findViewById(R.id.btn_txt_desc)).setTextColor(getColor(R.color.colorBlack));

            findViewById(R.id.btn_txt_naghd).setBackgroundColor(getColor(R.color.colorWhite));
            ((TextView) findViewById(R.id.btn_txt_naghd)).setTextColor(getColor(R.color.colorBlack));

            findViewById(R.id.btn_txt_fani).setBackgroundColor(getColor(R.color.colorWhite));
            ((TextView) findViewById(R.id.btn_txt_fani)).setTextColor(getColor(R.color.colorBlack));

            findViewById(R.id.btn_txt_video).setBackgroundColor(getColor(R.color.colorWhite));
            ((TextView) findViewById(R.id.btn_txt_video)).setTextColor(getColor(R.color.colorBlack));

            findViewById(R.id.btn_txt_comments).setBackgroundColor(getColor(R.color.colorWhite));
            ((TextView) findViewById(R.id.btn_txt_comments)).setTextColor(getColor(R.color.colorBlack));
        }
    }

    /**
     * Picks the default tab after metadata loads. It takes the first tab whose button is visible
     * among description, review, technical and video, falls back to comments, and selects it by
     * simulating a click.
     */
    private void optionsOnReset() {
        if (findViewById(R.id.btn_card_desc).getVisibility() == View.VISIBLE) {
            findViewById(R.id.btn_txt_desc).callOnClick();
        } else if (findViewById(R.id.btn_card_naghd).getVisibility() == View.VISIBLE) {
            findViewById(R.id.btn_txt_naghd).callOnClick();
        } else if (findViewById(R.id.btn_card_fani).getVisibility() == View.VISIBLE) {
            findViewById(R.id.btn_txt_fani).callOnClick();
        } else if (findViewById(R.id.btn_card_video).getVisibility() == View.VISIBLE) {
            findViewById(R.id.btn_txt_video).callOnClick();
        } else {
            findViewById(R.id.btn_txt_comments).callOnClick();
        }


    }

    /**
     * Finishes the activity when invoked with the tapped view.
     */
    public void serchClick(View view) {
        finish();
    }

    /**
     * Variants of the current product; replaced on each GetProperties call and searched by mProper
     * when a variant is picked.
     */
    List<Property> mProperty = new ArrayList<>();

    /**
     * Requests the product's variants and lays them out as a grid. Ads mode hides the sections and
     * returns without a request. Request failures are ignored, leaving the sections as they were.
     */
    public void GetProperties() {
        mProperty = new ArrayList<>();
        if (MainInfo.isAds()) {
            findViewById(R.id.layProperties).setVisibility(View.GONE);
            findViewById(R.id.card_properties).setVisibility(View.GONE);
            return;
        }
        try {
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Properties> call = apiInterface.GetProperties("PROPERTIES_API_KEY", Integer.parseInt(ChangeToEnglish(id)));
            call.enqueue(new Callback<Properties>() {

                @Override
                public void onResponse(Call<Properties> call, Response<Properties> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equals("200")) {
                            // Stays 1 when the list is empty, giving a single-column grid that is
                            // hidden anyway.
                            int csum = 1;
                            // getedProperties turns true here even for an empty list, which the
                            // order button reads as not purchasable.
                            mProperty = response.body().getProperties();
                            getedProperties = true;
                            if (mProperty.size() > 0) {
                                // A variant's stock is capped at the product stock: with a product
                                // stock of 5, a variant stock of 8 becomes 5.
                                float fstck = Float.parseFloat(stack);
                                int sum = 0;
                                for (int i = 0; i < mProperty.size(); i++) {
                                    if (fstck < Float.parseFloat(mProperty.get(i).getStack())) {
                                        mProperty.get(i).setStack(stack);
                                    }
                                    sum += mProperty.get(i).getName().length();
                                }
                                // column count depends on the average name length
                                float mxlength = sum / mProperty.size();
                                // sum / size is integer division before the float conversion. Name
                                // lengths 3, 4, 5 and 6 total 18, and 18 / 4 gives 4, which falls
                                // in the up-to-9 band for 8 columns.
                                if (mxlength <= 3) {
                                    csum = 12;
                                } else {
                                    if (mxlength <= 9) {
                                        csum = 8;
                                    } else {
                                        if (mxlength <= 13) {
                                            csum = 4;
                                        } else {
                                            if (mxlength <= 16) {
                                                csum = 3;
                                            } else {
                                                csum = 2;
                                            }
                                        }
                                    }
                                }
                                // Columns never exceed the number of variants, so the four
                                // variants above get 4 columns.
                                if (mProperty.size() < csum) {
                                    csum = mProperty.size();
                                }
                            }
                            // The server's property label feeds both the section title and the
                            // please-choose message on the order button.
                            propertyname = response.body().getPname();
                            ((TextView) findViewById(R.id.txtproperty)).setText("انتخاب " + propertyname);
                            if (mProperty.size() > 0) {
                                // The first variant is flagged selected for the adapter; property
                                // itself is not changed here.
                                mProperty.get(0).setSelected(true);
                            }
                            mPropertyAdapter = new PeropertyAdapter(mProperty, ActivityProSingle.this);
                            // The grid column count comes from the name-length bands above.
                            recyclerProperties.setLayoutManager(new GridLayoutManager(getApplicationContext(), csum));
                            recyclerProperties.setAdapter(mPropertyAdapter);
                            if (mProperty.size() > 0) {
                                findViewById(R.id.layProperties).setVisibility(View.VISIBLE);
                                findViewById(R.id.card_properties).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.layProperties).setVisibility(View.GONE);
                                findViewById(R.id.card_properties).setVisibility(View.GONE);
                            }


                        }
                    }
                }

                @Override
                public void onFailure(Call<Properties> call, Throwable t) {
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Loads the product's metadata tags and shows the matching sections. Every optional section is
     * hidden first, so tags absent from the response leave nothing from an earlier product. The
     * spinner runs until a callback or exception ends it. The user id sent is 0 for unregistered
     * users.
     */
    private void GETPMETAS() {
        try {
            refreshLayout.setRefreshing(true);
            videoWebView.setVisibility(View.GONE);
            btnPanorama.setVisibility(View.GONE);
            PanoramaText = "";

            findViewById(R.id.lineguaranty).setVisibility(View.GONE);
            findViewById(R.id.lay_warning).setVisibility(View.GONE);
            findViewById(R.id.lay_seller).setVisibility(View.GONE);

            findViewById(R.id.linebrand).setVisibility(View.GONE);
            findViewById(R.id.lineColors).setVisibility(View.GONE);
            findViewById(R.id.txtColors).setVisibility(View.GONE);

            layVideo.setVisibility(View.GONE);
            findViewById(R.id.btn_card_video).setVisibility(View.GONE);
            findViewById(R.id.card_video).setVisibility(View.GONE);

            findViewById(R.id.btn_card_naghd).setVisibility(View.GONE);
            findViewById(R.id.card_naghd).setVisibility(View.GONE);

            findViewById(R.id.btn_card_fani).setVisibility(View.GONE);
            findViewById(R.id.card_fani).setVisibility(View.GONE);

            MyDatabaseHelper myDatabaseHelper = new MyDatabaseHelper(this);
            int userId = 0;
            if (myDatabaseHelper.HaveRegister()) {
                userId = Integer.parseInt(ChangeToEnglish(myDatabaseHelper.GetId()));
            }

            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Metums> metumsCall = apiInterface.GetPMetas("" + Math.random(), "" + Math.random(), Integer.parseInt(ChangeToEnglish(id)), userId);
            metumsCall.enqueue(new Callback<Metums>() {
                @Override
                public void onResponse(Call<Metums> call, Response<Metums> response) {
                    refreshLayout.setRefreshing(false);
                    // The body is read only after isSuccessful; a non-200 code leaves the sections
                    // hidden.
                    if (response.isSuccessful() && response.body().getSuccess().equals("200")) {
                        ImageButton imgBtnFavor = findViewById(R.id.btnFavorite);
                        // The heart is reset to the outline first; a FAVOR tag of TRUE fills it.
                        imgBtnFavor.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_favorite_border_24));
                        List<Metum> metums = response.body().getMetum();
                        if (metums.size() > 0) {
                            for (int i = 0; i < metums.size(); i++) {
                                // Tags are applied in response order, so when both VIDEO and SVID
                                // are present, the later one decides which player view is visible.
                                switch (metums.get(i).getTag()) {
                                    case "GUAR1":
                                        String gu1 = metums.get(i).getValue();
                                        TextView txtq1 = findViewById(R.id.txtquaranty1);
                                        // An empty guarantee hides its line; any text shows it
                                        // together with the guarantee divider.
                                        if (gu1.length() < 1) {
                                            txtq1.setVisibility(View.GONE);
                                        } else {
                                            findViewById(R.id.lineguaranty).setVisibility(View.VISIBLE);
                                            txtq1.setVisibility(View.VISIBLE);
                                            txtq1.setText("");
                                            txtq1.append(gu1);
                                        }
                                        break;
                                    case "GUAR2":
                                        String gu2 = metums.get(i).getValue();
                                        TextView txtq2 = findViewById(R.id.txtquaranty2);
                                        if (gu2.length() < 1) {
                                            txtq2.setVisibility(View.GONE);
                                        } else {
                                            findViewById(R.id.lineguaranty).setVisibility(View.VISIBLE);
                                            txtq2.setVisibility(View.VISIBLE);
                                            txtq2.setText("");
                                            txtq2.append(gu2);
                                        }
                                        break;
                                    case "BRAND":
                                        brand = metums.get(i).getValue();
                                        try {
                                            // A positive numeric BRAND is a brand id fetched by
                                            // GetBrand, while zero or a negative number shows
                                            // nothing. Text that is not a number makes parseInt
                                            // throw. The catch then shows that text as the brand
                                            // name, with an image request on the bare base URL
                                            // whose failure falls back to the error drawable.
                                            int brandId = Integer.parseInt(ChangeToEnglish(brand));
                                            if (brandId > 0) {
                                                GetBrand(brandId);
                                            }
                                        } catch (Exception e) {
                                            TextView txtBrand = findViewById(R.id.txtBrand);
                                            ImageView imgBrand = findViewById(R.id.brandImg);
                                            if (brand.length() > 0) {
                                                findViewById(R.id.linebrand).setVisibility(View.VISIBLE);
                                                txtBrand.setVisibility(View.VISIBLE);
                                                txtBrand.setText("برند: ");
                                                txtBrand.append(brand);
                                                imgBrand.setVisibility(View.VISIBLE);
                                                Glide.with(ActivityProSingle.this)
                                                        .load("" + userInfo.getBaseUrl())
                                                        .error(R.drawable.ic_outline_beenhere_24)
                                                        .into(imgBrand);
                                            }
                                        }
                                        break;
                                    case "BRAND1":
                                        brand1 = metums.get(i).getValue();
                                        try {
                                            // Same handling for the second brand, through
                                            // GetBrand1 and the second set of brand views.
                                            int brandId = Integer.parseInt(ChangeToEnglish(brand1));
                                            if (brandId > 0) {
                                                GetBrand1(brandId);
                                            }
                                        } catch (Exception e) {
                                            TextView txtBrand = findViewById(R.id.txtBrand1);
                                            ImageView imgBrand = findViewById(R.id.brandImg1);
                                            if (brand1.length() > 0) {
                                                findViewById(R.id.linebrand).setVisibility(View.VISIBLE);
                                                txtBrand.setVisibility(View.VISIBLE);
                                                txtBrand.setText("برند: ");
                                                txtBrand.append(brand1);
                                                imgBrand.setVisibility(View.VISIBLE);
                                                Glide.with(ActivityProSingle.this)
                                                        .load("" + userInfo.getBaseUrl())
                                                        .error(R.drawable.ic_outline_beenhere_24)
                                                        .into(imgBrand);
                                            }
                                        }
                                        break;

                                    case "FAVOR":
                                        ImageButton imgBtnFavor2 = findViewById(R.id.btnFavorite);
                                        // The value is compared with TRUE exactly; anything else,
                                        // including null turned into text, gives the outline
                                        // heart.
                                        if (("" + metums.get(i).getValue()).equals("TRUE")) {
                                            imgBtnFavor2.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_favorite_24));
                                        } else {
                                            imgBtnFavor2.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_favorite_border_24));
                                        }

                                        break;

                                    case "COLOR":
                                        colors = metums.get(i).getValue();
                                        // Colours need more than one non-space character to be
                                        // shown.
                                        if (colors.replace(" ", "").length() > 1) {
                                            TextView txtColors = findViewById(R.id.txtColors);
                                            txtColors.setText("رنگبندی: ");
                                            txtColors.append(colors);
                                            txtColors.setVisibility(View.VISIBLE);
                                            findViewById(R.id.lineColors).setVisibility(View.VISIBLE);
                                        } else {
                                            findViewById(R.id.txtColors).setVisibility(View.GONE);
                                            findViewById(R.id.lineColors).setVisibility(View.GONE);
                                        }
                                        break;
                                    case "VIDEO":
                                        VideoURL = metums.get(i).getValue();
                                        // A VIDEO value longer than 5 characters shows the play
                                        // button and gives the address to the VideoView. The
                                        // VideoView stays hidden, and playback happens in the
                                        // player screen.
                                        if (VideoURL.length() > 5) {
                                            try {
                                                Uri videoUri = Uri.parse(VideoURL);
                                                layVideo.setVisibility(View.VISIBLE);
                                                findViewById(R.id.btn_card_video).setVisibility(View.VISIBLE);
                                                findViewById(R.id.card_video).setVisibility(View.VISIBLE);
                                                btnPlay.setVisibility(View.VISIBLE);
                                                videoWebView.setVisibility(View.GONE);
                                                videoView.setVideoURI(videoUri);
                                            } catch (Exception ignored) {
                                            }
                                        }
                                        break;
                                    case "SVID":
                                        String txtVideo = metums.get(i).getValue();
                                        // SVID is treated as HTML markup. More than 10 non-space
                                        // characters load it into the web view with JavaScript and
                                        // DOM storage on, and hide the play button and VideoView.
                                        if (txtVideo.replace(" ", "").length() > 10) {
                                            layVideo.setVisibility(View.VISIBLE);
                                            findViewById(R.id.btn_card_video).setVisibility(View.VISIBLE);
                                            findViewById(R.id.card_video).setVisibility(View.VISIBLE);
                                            btnPlay.setVisibility(View.GONE);
                                            videoView.setVisibility(View.GONE);
                                            videoWebView.setVisibility(View.VISIBLE);
                                            videoWebView.getSettings().setJavaScriptEnabled(true);
                                            videoWebView.getSettings().setAppCacheEnabled(true);
                                            videoWebView.getSettings().setSupportZoom(true);
                                            videoWebView.getSettings().setDomStorageEnabled(true);
                                            videoWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                            videoWebView.setWebChromeClient(new MyChrome());
                                            videoWebView.loadData(txtVideo, "text/html; charset=utf-8", "UTF-8");
                                        }
                                        break;

                                    case "NAGHD":
                                        String naghd = metums.get(i).getValue();
                                        // Review text longer than 10 non-space characters is
                                        // wrapped in a right-to-left HTML page that loads the
                                        // iransans font from the app assets, and is shown in its
                                        // own web view.
                                        if (naghd.replace(" ", "").length() > 10) {
                                            findViewById(R.id.btn_card_naghd).setVisibility(View.VISIBLE);
                                            findViewById(R.id.card_naghd).setVisibility(View.VISIBLE);
                                            WebView webViewNaghd = findViewById(R.id.naghdWebView);
                                            String textNaghde = "<html lang=\"fa\" dir=\"rtl\"><head><style type=\"text/css\">@font-face {font-family: iransans; src: url('file:///android_asset/fonts/iransans.ttf');}body {font-family: 'iransans'; font-size:14px;}</style></head><body style=\"font-family: iransans\"> " + naghd + "</body></html>";
                                            webViewNaghd.getSettings().setJavaScriptEnabled(true);
                                            webViewNaghd.getSettings().setAppCacheEnabled(true);
                                            webViewNaghd.getSettings().setSupportZoom(true);
                                            webViewNaghd.getSettings().setDomStorageEnabled(true);
                                            webViewNaghd.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                            webViewNaghd.setWebChromeClient(new MyChrome());
                                            webViewNaghd.loadDataWithBaseURL(null, textNaghde, "text/html; charset=utf-8", "UTF-8", null);
                                        }
                                        break;
                                    case "FANI":
                                        String fani = metums.get(i).getValue();
                                        // Technical text uses the same page wrapper and threshold
                                        // in the technical web view.
                                        if (fani.replace(" ", "").length() > 10) {
                                            findViewById(R.id.btn_card_fani).setVisibility(View.VISIBLE);
                                            findViewById(R.id.card_fani).setVisibility(View.VISIBLE);
                                            WebView webViewNaghd = findViewById(R.id.faniWebView);
                                            String textNaghde = "<html lang=\"fa\" dir=\"rtl\"><head><style type=\"text/css\">@font-face {font-family: iransans; src: url('file:///android_asset/fonts/iransans.ttf');}body {font-family: 'iransans'; font-size:14px;}</style></head><body style=\"font-family: iransans\"> " + fani + "</body></html>";
                                            webViewNaghd.getSettings().setJavaScriptEnabled(true);
                                            webViewNaghd.getSettings().setAppCacheEnabled(true);
                                            webViewNaghd.getSettings().setSupportZoom(true);
                                            webViewNaghd.getSettings().setDomStorageEnabled(true);
                                            webViewNaghd.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                            webViewNaghd.setWebChromeClient(new MyChrome());
                                            webViewNaghd.loadDataWithBaseURL(null, textNaghde, "text/html; charset=utf-8", "UTF-8", null);
                                        }
                                        break;
                                    case "SELUSER":
                                        // Stored for the store button; not displayed.
                                        sellerName = metums.get(i).getValue();
                                        break;
                                    case "SELNAME":
                                        String sellerText = metums.get(i).getValue();
                                        // The display name reveals the seller row when it has more
                                        // than one non-space character.
                                        if (sellerText.replace(" ", "").length() > 1) {
                                            findViewById(R.id.lay_seller).setVisibility(View.VISIBLE);
                                            TextView txtSeller = findViewById(R.id.txtSellerName);
                                            txtSeller.setText("" + sellerText);
                                        }
                                        break;
                                    case "SELID":
                                        try {
                                            // A non-numeric seller id falls back to 0, which keeps
                                            // the store button from opening the store.
                                            sellerId = Integer.parseInt(ChangeToEnglish(metums.get(i).getValue()));
                                        } catch (Exception e) {
                                            sellerId = 0;
                                        }
                                        break;
                                    case "WARNING":
                                        String warning = metums.get(i).getValue();
                                        // Warning markup is rendered with Html.fromHtml, using
                                        // compact mode on API 24 and up.
                                        if (warning.replace(" ", "").length() > 1) {
                                            TextView txtWarning = findViewById(R.id.txtWarning);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                txtWarning.setText(Html.fromHtml(warning, Html.FROM_HTML_MODE_COMPACT));
                                            } else {
                                                txtWarning.setText(Html.fromHtml(warning));
                                            }
                                            findViewById(R.id.lay_warning).setVisibility(View.VISIBLE);
                                        } else {
                                            findViewById(R.id.lay_warning).setVisibility(View.GONE);
                                        }
                                        break;
                                    case "PANO":
                                        PanoramaText = metums.get(i).getValue();
                                        // Fewer than 3 non-space characters hide the panorama
                                        // button. Otherwise the hint is shown on the first two
                                        // such openings, recorded as PANO and then PANO1.
                                        if (PanoramaText.replace(" ", "").length() < 3) {
                                            btnPanorama.setVisibility(View.GONE);
                                        } else {
                                            btnPanorama.setVisibility(View.VISIBLE);
                                            MyDatabaseHelperHelp help = new MyDatabaseHelperHelp(ActivityProSingle.this);
                                            if (!help.HaveHelp("PANO")) {
                                                MaterialTapTargetPrompt tapTargetPrompt0 = new MaterialTapTargetPrompt.Builder(ActivityProSingle.this)
                                                        .setTarget(R.id.btnPanorama)
                                                        .setPrimaryText("نمای 360 درجه")
                                                        .setSecondaryText("این علامت یعنی این محصول دارای تصویر 360 درجه قابل چرخش است. برای مشاهده تصویر 360 درجه روی این علامت کلیک کنید.")
                                                        .setBackgroundColour(getResources().getColor(R.color.colorHelp))
                                                        .setFocalColour(getResources().getColor(R.color.colorTransparent))
                                                        .setPrimaryTextTypeface(irsns)
                                                        .setSecondaryTextTypeface(irsns)
                                                        .show();
                                                help.InsertHelpData("PANO");
                                            } else if (!help.HaveHelp("PANO1")) {
                                                MaterialTapTargetPrompt tapTargetPrompt0 = new MaterialTapTargetPrompt.Builder(ActivityProSingle.this)
                                                        .setTarget(R.id.btnPanorama)
                                                        .setPrimaryText("نمای 360 درجه")
                                                        .setSecondaryText("این علامت یعنی این محصول دارای تصویر 360 درجه قابل چرخش است. برای مشاهده تصویر 360 درجه روی این علامت کلیک کنید.")
                                                        .setBackgroundColour(getResources().getColor(R.color.colorHelp))
                                                        .setFocalColour(getResources().getColor(R.color.colorTransparent))
                                                        .setPrimaryTextTypeface(irsns)
                                                        .setSecondaryTextTypeface(irsns)
                                                        .show();
                                                help.InsertHelpData("PANO1");
                                            }

                                        }

                                        break;
                                }

                            }
                        }
                    }
                    // Runs for successful and unsuccessful responses alike, so the tab strip lands
                    // on a section that is visible.
                    optionsOnClick();
                    optionsOnReset();
                }

                @Override
                public void onFailure(Call<Metums> call, Throwable t) {
                    // A failed request only stops the spinner; the sections stay hidden.
                    refreshLayout.setRefreshing(false);
                }
            });
        } catch (Exception e) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Label for the variant type, replaced by the server's value in GetProperties and used in
     * prompts.
     */
    String propertyname = "ویژگیهای محصول";

    /**
     * Toggles the product in the user's favorites. Code 200 fills the heart and 201 shows the
     * outline, both with the server message; other codes and HTTP errors show an error message.
     * The int argument (int) Math.random() is always 0, because Math.random() is below 1.
     */
    private void AddFavorites(int pid, int uid) {
        Globals.ShowMessage(this, "در حال انجام عملیات...", 2, 1);
        try {
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Message> call = apiInterface.AddFavorites("" + Math.random(), (int) Math.random(), uid, pid);
            call.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSucsess() == 200 || response.body().getSucsess() == 201) {
                            Globals.ShowMessage(ActivityProSingle.this, response.body().getMessage(), 1, 1);
                            if (response.body().getSucsess() == 200) {
                                ImageButton imgBtnFavor = findViewById(R.id.btnFavorite);
                                imgBtnFavor.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_favorite_24));
                            } else {
                                ImageButton imgBtnFavor = findViewById(R.id.btnFavorite);
                                imgBtnFavor.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_favorite_border_24));
                            }
                        } else {
                            Globals.ShowMessage(ActivityProSingle.this, response.body().getMessage(), 0, 1);
                        }
                    } else {
                        Globals.ShowMessage(ActivityProSingle.this, "خطای کد " + response.code(), 0, 1);
                    }
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    Globals.ShowMessage(ActivityProSingle.this, "خطایی رخ داده...\n" + "از اتصال دستگاه به اینترنت مطمعن شوید.\n" + "از خاموش بودن وی پی ان مطمعن شوید.\n" + "یا بعد از دقایقی مجددا امتحان کنید. " + "", 0, 1);
                }
            });

        } catch (Exception e) {
            Globals.ShowMessage(ActivityProSingle.this, "خطایی رخ داده...", 0, 1);
        }
    }

    /**
     * Fetches brand details by id. The divider is hidden first, so it returns only with a name. A
     * non-empty name shows the divider, the name and the logo loaded from the base URL plus the
     * returned path.
     */
    private void GetBrand(int brandId) {
        try {
            findViewById(R.id.linebrand).setVisibility(View.GONE);
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Message1> call = apiInterface.GetBrand("" + Math.random(), brandId);
            call.enqueue(new Callback<Message1>() {
                @Override
                public void onResponse(Call<Message1> call, Response<Message1> response) {
                    if (response.isSuccessful()) {
                        TextView txtBrand = findViewById(R.id.txtBrand);
                        ImageView imgBrand = findViewById(R.id.brandImg);
                        try {
                            // Parsing the message as an integer is the failure test: a number
                            // hides the brand views, and the catch branch is the success path,
                            // where message holds the logo path and message1 the name.
                            int failer = Integer.parseInt(response.body().getMessage());
                            txtBrand.setVisibility(View.GONE);
                            imgBrand.setVisibility(View.GONE);
                        } catch (Exception e) {
                            String brandName = response.body().getMessage1();
                            String imgUrl = response.body().getMessage();
                            if (brandName.length() > 0) {
                                findViewById(R.id.linebrand).setVisibility(View.VISIBLE);
                                txtBrand.setVisibility(View.VISIBLE);
                                txtBrand.setText("برند: ");
                                txtBrand.append(brandName);
                                imgBrand.setVisibility(View.VISIBLE);
                                try {
                                    Glide.with(getApplicationContext())
                                            .load(userInfo.getBaseUrl() + imgUrl)
                                            .error(R.drawable.ic_outline_beenhere_24)
                                            .into(imgBrand);
                                } catch (Exception ee) {

                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<Message1> call, Throwable t) {
                    Toast.makeText(ActivityProSingle.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mirror of GetBrand for the second brand slot, using the second brand views and endpoint; it
     * also hides the shared brand divider before its request.
     */
    private void GetBrand1(int brandId) {
        try {
            findViewById(R.id.linebrand).setVisibility(View.GONE);
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Message1> call = apiInterface.GetBrand1("" + Math.random(), brandId);
            call.enqueue(new Callback<Message1>() {
                @Override
                public void onResponse(Call<Message1> call, Response<Message1> response) {
                    if (response.isSuccessful()) {
                        TextView txtBrand = findViewById(R.id.txtBrand1);
                        ImageView imgBrand = findViewById(R.id.brandImg1);
                        try {
                            int failer = Integer.parseInt(response.body().getMessage());
                            txtBrand.setVisibility(View.GONE);
                            imgBrand.setVisibility(View.GONE);
                        } catch (Exception e) {
                            String brandName = response.body().getMessage1();
                            String imgUrl = response.body().getMessage();
                            if (brandName.length() > 0) {
                                findViewById(R.id.linebrand).setVisibility(View.VISIBLE);
                                txtBrand.setVisibility(View.VISIBLE);
                                txtBrand.setText("برند: ");
                                txtBrand.append(brandName);
                                imgBrand.setVisibility(View.VISIBLE);
                                try {
                                    Glide.with(getApplicationContext())
                                            .load(userInfo.getBaseUrl() + imgUrl)
                                            .error(R.drawable.ic_outline_beenhere_24)
                                            .into(imgBrand);
                                } catch (Exception ee) {

                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<Message1> call, Throwable t) {
                    Toast.makeText(ActivityProSingle.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Web chrome client that lets web content go full screen: the content's custom view is laid
     * over the window decor and the system bars are hidden, then everything is restored on hide.
     */
    private class MyChrome extends WebChromeClient {

        /**
         * Full-screen view while shown, null otherwise; it doubles as the shown/hidden state.
         */
        private View mCustomView;
        private CustomViewCallback customViewCallback;
        protected FrameLayout frameLayout;
        /**
         * UI flags and orientation saved on show and restored on hide.
         */
        private int mOriginalSystemUiVisibility;
        private int mOriginalOrientation;

        public MyChrome() {
        }

        /**
         * Supplies the poster bitmap for HTML video, decoded from a fixed resource id.
         */
        @Override
        public Bitmap getDefaultVideoPoster() {

            if (ActivityProSingle.this == null) {
                return null;
            }
            return BitmapFactory.decodeResource(ActivityProSingle.this.getApplicationContext().getResources(), 2130837573);

        }


        /**
         * Removes the overlay, restores the saved UI flags and orientation, then tells WebView the
         * view is hidden and clears the callback. It relies on a prior onShowCustomView having
         * stored customViewCallback.
         */
        @Override
        public void onHideCustomView() {

            ((FrameLayout) getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            setRequestedOrientation(this.mOriginalOrientation);
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }

        @Override
        public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {

            // A second show request while one is on screen hides the current overlay instead of
            // stacking another.
            if (this.mCustomView != null) {
                onHideCustomView();
                return;
            }
            this.mCustomView = paramView;
            // Saved before the flags change, so onHideCustomView can put them back.
            this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = getRequestedOrientation();
            this.customViewCallback = paramCustomViewCallback;
            ((FrameLayout) getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Immersive full-screen flags hide both the status and navigation bars while content
            // lays out under them.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }

    }

    /**
     * Updates the order button and basket line. The basket key matches what the order button
     * sends: the bare id, or id-property for variant products.
     */
    public void checkExist() {
        MyBasketDetail basketDetail;
        if (type == 0) {
            basketDetail = MyBasket.GetOne(id);
        } else {
            basketDetail = MyBasket.GetOne(id + "-" + property);
        }
        // A final price of 0 or less forces stock to 0, so such an item shows as unavailable.
        if (endprice <= 0) {
            stack = "0";
        }
        // Stock below 1, such as 0.5, disables the button and shows the unavailable label;
        // otherwise the add-to-basket label and icon return.
        if (Float.parseFloat(stack) < 1) {
            btnToOrder.setEnabled(false);
            btnToOrder.setBackgroundColor(getResources().getColor(R.color.colorAccentDark));
            btnToOrder.setCompoundDrawables(null, null, null, null);
            btnToOrder.setText("ناموجود");

        } else {
            btnToOrder.setEnabled(true);
            btnToOrder.setBackgroundColor(getResources().getColor(R.color.addtobasket));
            btnToOrder.setCompoundDrawables(null, null, getResources().getDrawable(R.drawable.ic_add), null);
            btnToOrder.setText("اضافه به سبد");
        }
        // A basket detail with id 0 means not in the basket; otherwise its count and the unit are
        // shown.
        if (!basketDetail.getId().equals("0")) {
            isInBasket.setText(basketDetail.getNumber() + " " + unit + " در سبد خرید شماست ");
            isInBasket.setTextColor(getResources().getColor(R.color.colorBackgrountDark));
        } else {
            isInBasket.setText("در سبد خرید شما نیست");
            isInBasket.setTextColor(getResources().getColor(R.color.colorAccentDark));
        }
    }

    /**
     * Runs after the basket screen returns, whatever its result, so the basket line reflects any
     * change.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        checkExist();
    }

    /**
     * Unregisters all four receivers from the same app-wide manager they were registered with,
     * before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mBasketReceiver);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mCompletOrder);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mProper);
        super.onDestroy();
    }

    /**
     * Loads comments and the rating summary. With code 200 the list is rebuilt, an empty list
     * shows an invitation to comment first, and the rating bar is resized to the average. Failures
     * show the error text in a message.
     */
    public void GetComments() {
        try {
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Comments> comments = apiInterface.getComments("" + Math.random(), id);
            comments.enqueue(new Callback<Comments>() {
                @Override
                public void onResponse(Call<Comments> call, Response<Comments> response) {
                    View view = findViewById(android.R.id.content);
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equals("200")) {
                            coments = response.body().getComments();
                            // The adapter is recreated with the fresh list on each successful
                            // load, including after InsertComment.
                            adapterComments = new CommentsAdapter(coments, getApplicationContext());
                            cmntRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            cmntRecyclerView.setAdapter(adapterComments);
                            if (coments.size() < 1) {
                                lblcomentstitle.setVisibility(View.VISIBLE);
                                lblcomentstitle.setText("اولین نفری باشید که نظری ثبت میکنید..!");
                            } else {
                                lblcomentstitle.setVisibility(View.GONE);
                                lblcomentstitle.setText("نظرات کاربران");
                            }
                            // bar width shows the average star rating
                            ViewGroup.LayoutParams params = laystartcounter.getLayoutParams();
                            // Height keeps the bar's current measured height. Width is 100 dp
                            // scaled by the average over 5, so an average of 4 gives 80 dp and no
                            // ratings give 0.
                            float mHeight = laystartcounter.getHeight();
                            int mwidth = 0;
                            float sum = 0;
                            for (int op = 0; op < coments.size(); op++) {
                                sum += coments.get(op).getStar();
                            }
                            if (sum > 0) {
                                sum = sum / coments.size();
                                mwidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100 * sum / 5,
                                        getResources().getDisplayMetrics());
                            } else {
                                sum = 0;
                            }
                            params.height = (int) mHeight;
                            params.width = mwidth;
                            laystartcounter.setLayoutParams(params);
                            // The summary shows the average and the count, for example 4.3 from 3
                            // comments.
                            lblfrom.setText(formatter1.format(sum) + " از " + coments.size() + " نظر ");
                            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slace_x);
                            anim.setDuration(600);
                            laystartcounter.setAnimation(anim);
                            laystartcounter.animate();
                            anim.start();
                        }
                    }

                }

                @Override
                public void onFailure(Call<Comments> call, Throwable t) {
                    View view = findViewById(android.R.id.content);
                    ShowMessage.MessageShow(getApplicationContext(), view, t.getMessage() + " failer ", 0);
                }
            });
        } catch (Exception e) {
            View view = findViewById(android.R.id.content);
            ShowMessage.MessageShow(getApplicationContext(), view, e.getMessage(), 0);
        }
    }

    /**
     * Posts the rating and text for the current product under userInfo's id. A message of 200
     * clears the form, reports that the comment awaits approval and reloads the comments; any
     * other message is shown as an error.
     */
    public void InsertComment() {
        ShowMessage.MessageShow(getApplicationContext(), rootView, "در حال ثبت نظر...\n" + "لطفا منتظر بمانید", 2);
        try {
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Message> call = apiInterface.insertComment("" + Math.random(), star + "", userInfo.getId(), id, txtcomment.getText().toString(), 0);
            call.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    View view = findViewById(android.R.id.content);
                    if (response.isSuccessful()) {
                        if (response.body().getMessage().equals("200")) {
                            txtcomment.setText("");
                            star = 0;
                            starone.setColorFilter(getResources().getColor(R.color.star));
                            startwo.setColorFilter(getResources().getColor(R.color.star));
                            starthree.setColorFilter(getResources().getColor(R.color.star));
                            starfour.setColorFilter(getResources().getColor(R.color.star));
                            starfive.setColorFilter(getResources().getColor(R.color.star));
                            ShowMessage.MessageShow(getApplicationContext(), view, "نظر شما با موفقیت ثبت شد و بعد از تایید نمایش داده خواهد شد...!", 1);
                            GetComments();
                        } else {
                            ShowMessage.MessageShow(getApplicationContext(), view, response.body().getMessage(), 0);
                        }


                    }
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    View view = findViewById(android.R.id.content);
                    ShowMessage.MessageShow(getApplicationContext(), view, t.getMessage() + " failer ", 0);
                }
            });
        } catch (Exception e) {
            View view = findViewById(android.R.id.content);
            ShowMessage.MessageShow(getApplicationContext(), view, e.getMessage(), 0);
        }

    }

    /**
     * Fetches related products for the two category ids, plus the description text, category names
     * and view count.
     */
    public void GetbyCates() {
        try {
            MyDatabaseHelper myDatabaseHelper = new MyDatabaseHelper(this);
            int userid = 0;
            int omkhor = 0;
            if (myDatabaseHelper.HaveRegister()) {
                // Registered users send their id and their GetOmKhor value; unregistered users
                // send 0 for both.
                omkhor = myDatabaseHelper.GetOmKhor();
                userid = Integer.parseInt(ChangeToEnglish(myDatabaseHelper.GetId()));
            }

            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<ProductsByCatLimit> call = apiInterface.ProductsByCatLimited("PRODUCTS_API_KEY", cat1, cat2, id, omkhor, userid);
            call.enqueue(new Callback<ProductsByCatLimit>() {
                @Override
                public void onResponse(Call<ProductsByCatLimit> call, Response<ProductsByCatLimit> response) {
                    View view = findViewById(android.R.id.content);
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equals("200")) {

                            if (!flag) {//اگر کاربر محصول جای دیگری کلیک نکرده باشد.
                                pByRels = response.body().getProducts();
                                // The current product is appended after the server's list.
                                pByRels.add(mProduct);
                                adapterByRels = new ProductsAdapter(pByRels, getApplicationContext());
                                recByRels.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
                                recByRels.setAdapter(adapterByRels);
                            }
                            // The description is comment0 (only if longer than 1 character)
                            // followed by comment, separated by a blank line. AB and C give AB,
                            // newline, newline, C, which becomes AB<br><br>C for Html.fromHtml.
                            String comnt = "";
                            if (response.body().getComment0().length() > 1) {
                                comnt = response.body().getComment0() + "\n";
                            }

                            if (response.body().getComment().length() > 0) {
                                if (comnt.length() > 0) {
                                    comnt += "\n" + response.body().getComment();
                                } else {
                                    comnt += response.body().getComment();
                                }
                            }
                            // Kept for the video player screen's view count.
                            views = response.body().getViews();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                txtComnt.setText(Html.fromHtml(comnt.replace("\n", "<br>"), Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                txtComnt.setText(Html.fromHtml(comnt.replace("\n", "<br>")));
                            }
                            // More than one character shows the description tab and card;
                            // otherwise both are hidden, which makes optionsOnReset skip the
                            // description tab.
                            if (comnt.length() > 1) {
                                laycomment.setVisibility(View.VISIBLE);
                                findViewById(R.id.card_desc).setVisibility(View.VISIBLE);
                                findViewById(R.id.card_desc).setVisibility(View.VISIBLE);
                                findViewById(R.id.btn_card_desc).setVisibility(View.VISIBLE);
                            } else {
                                laycomment.setVisibility(View.GONE);
                                findViewById(R.id.card_desc).setVisibility(View.GONE);
                                findViewById(R.id.btn_card_desc).setVisibility(View.GONE);
                            }
                            // Category 0 shows the no-category text; otherwise the label joins
                            // both category names and is hidden when both are empty.
                            if (cat1.equals("0")) {
                                txtcat.setText("بدون دسته بندی");
                                txtcat.setVisibility(View.VISIBLE);
                            } else {

                                if (getCat().equals("0")) {
                                    txtcat.setText("دسته بندی: " + response.body().getCatname() + response.body().getCat1name());
                                } else {
                                    txtcat.setText("دسته بندی: " + response.body().getCatname() + response.body().getCat1name());
                                }
                                if ((response.body().getCatname() + response.body().getCat1name()).length() < 1) {
                                    txtcat.setVisibility(View.GONE);
                                } else {
                                    txtcat.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // A non-200 code is shown as the message text.
                            ShowMessage.MessageShow(getApplicationContext(), view, response.body().getSuccess(), 0);

                        }
                    } else {
                        ShowMessage.MessageShow(getApplicationContext(), view, "  خطا...!  ", 0);
                    }

                }

                @Override
                public void onFailure(Call<ProductsByCatLimit> call, Throwable t) {
                    View view = findViewById(android.R.id.content);
                    ShowMessage.MessageShow(getApplicationContext(), view, t.getMessage() + " failer ", 0);
                }
            });
        } catch (Exception e) {
            View view = findViewById(android.R.id.content);
            ShowMessage.MessageShow(getApplicationContext(), view, e.getMessage(), 0);
        }
    }

    /**
     * View count from GetbyCates, passed to the video player.
     */
    int views = 0;
    /**
     * Per-instance one-decimal formatter used for prices and the discount percent.
     */
    DecimalFormat formatter = new DecimalFormat("#.#");
    /**
     * Discount of the chosen variant; when above zero, mProper uses it instead of off for the
     * percent label and final price.
     */
    double propertyOff = 0;

    /**
     * Redraws the product from the current fields and starts the follow-up loads. It fills the
     * seen label, stock text, code and carton rows, discount, prices, title and the album seeded
     * with the main image. It then runs checkExist, GetbyCates and GetAlbum, plus GetProperties
     * for variant products. onCreate and the related-product receiver both call it after setting
     * the fields.
     */
    private void properActivity() {
        String txtbuy = " محصول ";
        // Ads mode swaps the price footer for the ads footer, zeroes the purchase count and words
        // the seen label for an ad instead of a product.
        if (MainInfo.isAds()) {
            buys = 0;
            findViewById(R.id.lay_price_bottom).setVisibility(View.GONE);
            findViewById(R.id.lay_pasand).setVisibility(View.GONE);
            findViewById(R.id.lay_ads_bottom).setVisibility(View.VISIBLE);
            txtbuy = " آگهی ";
        } else {
            findViewById(R.id.lay_price_bottom).setVisibility(View.VISIBLE);
            findViewById(R.id.lay_pasand).setVisibility(View.VISIBLE);
            findViewById(R.id.lay_ads_bottom).setVisibility(View.GONE);
        }

        // A view count of 0 shows as 1. The label is visible only from 300 views, and purchases
        // are mentioned only above 10, so 450 views and 12 buys print both figures in Persian
        // digits.
        if (seen == 0) {
            seen = 1;
        }

        if (seen < 300) {
            txtSeen.setVisibility(View.GONE);
        } else {
            txtSeen.setVisibility(View.VISIBLE);
        }
        txtSeen.setText("این");
        txtSeen.append(txtbuy);
        txtSeen.append(seen + "");
        txtSeen.append(" بازدید داشته");
        if (buys > 10) {
            txtSeen.append(" و ");
            txtSeen.append(buys + "");
            txtSeen.append(" بار خریداری شده ");
        }
        txtSeen.setText(ChangeToPersian(txtSeen.getText().toString()));

        // Stock is normalised to English digits, and any text that fails to parse becomes 0, so
        // later parses succeed.
        stack = ChangeToEnglish(stack);
        try {
            float stack1 = Float.parseFloat(stack);
        } catch (Exception e) {
            stack = "0";
        }


        txtstack.setText("موجودی قابل سفارش: ");
        String BoxString = "";
        // With cartons, the stock is also shown as cartons to one decimal: 25 units at 6 per
        // carton gives 4.2.
        if (box > 1) {
            DecimalFormat decimalFormat = new DecimalFormat("#.#");
            BoxString = decimalFormat.format((Double.parseDouble(ChangeToEnglish(stack)) / box)) + "کارتن ";
            BoxString = " - " + BoxString;
        }
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        // Stock is printed to one decimal with the unit and the carton suffix, then the whole line
        // is converted to Persian digits.
        String numberString = decimalFormat.format(Double.parseDouble(ChangeToEnglish(stack)));
        txtstack.append(numberString + " " + unit + BoxString);
        txtstack.setText(ChangeToPersian(txtstack.getText().toString()));
        // Ads mode replaces the figure with a status. Positive stock means available, 0 down to
        // just above -1000000 means out of stock, and -1000000 or below means no longer produced.
        if (MainInfo.isAds()) {
            float floatstack = 0;
            try {
                floatstack = Float.parseFloat(stack);
            } catch (Exception e) {

            }
            if (floatstack > 0) {
                txtstack.setText("این محصول موجود است.");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    txtstack.setTextColor(getColor(R.color.colorTitle));
                }
            } else {
                if (floatstack > -1000000) {
                    txtstack.setText("این محصول ناموجود است.");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        txtstack.setTextColor(getColor(R.color.colorAccent));
                    }
                } else {
                    txtstack.setText("این محصول دیگر تولید نمی شود.");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        txtstack.setTextColor(getColor(R.color.colorOrangeDark));
                    }
                }
            }
        }
        findViewById(R.id.linecode).setVisibility(View.GONE);
        TextView txtcd = findViewById(R.id.txtcode);
        // The code and carton rows appear only when there is a code and more than one unit per
        // carton.
        if (code.length() < 1) {
            txtcd.setVisibility(View.GONE);
        } else {
            findViewById(R.id.linecode).setVisibility(View.VISIBLE);
            txtcd.setVisibility(View.VISIBLE);
            txtcd.setText("شناسه محصول: ");
            txtcd.append(code);
        }
        TextView txtbx = findViewById(R.id.txtbox);
        if (box > 1) {
            findViewById(R.id.mylinebox).setVisibility(View.VISIBLE);
            txtbx.setVisibility(View.VISIBLE);
            txtbx.setText("تعداد در کارتن: ");
            txtbx.append(box + " " + unit);
        } else {
            findViewById(R.id.mylinebox).setVisibility(View.GONE);
            txtbx.setVisibility(View.GONE);
        }

        // Percent example: off 30000 on price 200000 passes 15 to myRound. The label, strike line
        // and list price are shown only when off is above zero.
        txtoff.setText(ChangeToPersian(formatter.format(PersianNumber.myRound((float) ((off * 100) / price))) + "%"));

        if (off > 0) {
            txtoff.setVisibility(View.VISIBLE);
            khat.setVisibility(View.VISIBLE);
            mainPrice.setVisibility(View.VISIBLE);
        } else {
            txtoff.setVisibility(View.INVISIBLE);
            khat.setVisibility(View.INVISIBLE);
            mainPrice.setVisibility(View.INVISIBLE);
        }

        mainPrice.setText(PriceDecor.progress(ChangeToEnglish(formatter.format(price))) + " " + MainInfo.getUnit());
        pricehiden.setText(PriceDecor.progress(ChangeToEnglish(formatter.format(price))) + " " + MainInfo.getUnit());
        offeprice.setText(PriceDecor.progress(ChangeToEnglish(formatter.format(endprice))) + " " + MainInfo.getUnit());
        String title = name;
        // Variant products hide the properties sections and refetch them; GetProperties shows them
        // again when variants exist.
        if (type > 0) {
            findViewById(R.id.layProperties).setVisibility(View.GONE);
            findViewById(R.id.card_properties).setVisibility(View.GONE);
            GetProperties();
            // A second price adds a range line to the title, lower value first; equal prices add
            // nothing.
            if (price2 > 0) {
                if (price2 < price) {
                    title += "\n" + "از " + PriceDecor.progress(formatter.format(price2)) + " " + MainInfo.getUnit() + " تا " + PriceDecor.progress(formatter.format(price)) + " " + MainInfo.getUnit();
                } else if (price < price2) {
                    title += "\n" + PriceDecor.progress(formatter.format(price)) + " تا " + PriceDecor.progress(formatter.format(price2)) + " " + MainInfo.getUnit();
                }
            }
        } else {
            findViewById(R.id.layProperties).setVisibility(View.GONE);
            findViewById(R.id.card_properties).setVisibility(View.GONE);
        }
        txtname.setText(title);
        // This check reads the MainInfo.ads field directly. In that mode the title gains the final
        // price, or a call-for-price line when the final price is 0 or less.
        if (MainInfo.ads) {
            if (endprice > 0) {
                txtname.append("\nقیمت: " + PriceDecor.progress(ChangeToEnglish(formatter.format(endprice))) + " " + MainInfo.getUnit());
            } else {
                txtname.append("\n" + "برای قیمت تماس بگیرید.");
            }
        }
        txtoff.setText(ChangeToPersian(formatter.format(PersianNumber.myRound((float) ((off * 100) / price))) + "%"));

        // The album is reset to one entry with id 0 holding the main image; GetAlbum appends the
        // remaining images.
        PAlbum p = new PAlbum(null);
        p.setId("0");
        p.setImg(img);
        mAlbum = new ArrayList<>();
        mAlbum.add(p);
        mAdapterAlbum = new AdapterAlbum(mAlbum, this);
        mRecyclerView.setLayoutManager(mlaymngr);
        mRecyclerView.setAdapter(mAdapterAlbum);
        snapHelper.attachToRecyclerView(mRecyclerView);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();

        try {
            // Screen width comes from getRealSize on API 17 and up, with getSize used if that
            // method is missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(size);
            }
        } catch (NoSuchMethodError nsme) {
            display.getSize(size);
        }


        // square album, as wide as the screen
        int mheight = size.x;
        mRecyclerView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
        params.height = mheight;
        params.width = mheight;
        mRecyclerView.setLayoutParams(params);
        // The order button and basket line are evaluated with the fields just drawn, before the
        // network loads begin.
        checkExist();
        GetbyCates();
        GetAlbum();
    }

    /**
     * Fetches extra album images. With message 200 they are appended after the main image, or
     * replace it when the product has no main image, and the list scrolls to the first page.
     * Comments are requested next on a successful HTTP response, on failure and on exception.
     */
    private void GetAlbum() {
        try {
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<PAlbums> call = apiInterface.getAlbum("" + Math.random(), "" + Math.random(), id);
            call.enqueue(new Callback<PAlbums>() {
                @Override
                public void onResponse(Call<PAlbums> call, Response<PAlbums> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getMessage().equals("200")) {
                            if (img.equals(null) || img.equals("")) {
                                mAlbum.clear();
                                mAlbum.addAll(response.body().getAlbum());
                            } else {
                                mAlbum.addAll(response.body().getAlbum());
                            }

                            // The adapter already holds mAlbum, so notifying it shows the merged
                            // list.
                            mAdapterAlbum.notifyDataSetChanged();
                            try {
                                mRecyclerView.smoothScrollToPosition(0);
                            } catch (Exception ee) {
                            }
                            // The indicator is hidden by default and is rebuilt, with the first
                            // dot selected, only for two or more images.
                            malbumrec.setVisibility(View.GONE);
                            if (mAlbum.size() > 1) {
                                malb = new ArrayList<>();
                                for (int i = 0; i < mAlbum.size(); i++) {
                                    alb a = new alb();
                                    a.setSelected(0);
                                    if (i == 0) {
                                        a.setSelected(1);
                                    }
                                    malb.add(a);
                                }
                                malbumrec.setVisibility(View.VISIBLE);
                                malbadapter = new AlbAdapter(malb, getApplicationContext());
                                malbumrec.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
                                malbumrec.setAdapter(malbadapter);
                                snapHelper.attachToRecyclerView(mRecyclerView);

                            }
                        }
                        // Comments load after the album whether or not the album code was 200.
                        GetComments();
                    }
                }

                @Override
                public void onFailure(Call<PAlbums> call, Throwable t) {
                    GetComments();
                }
            });
        } catch (Exception e) {
            GetComments();
        }
    }

}
