/*
 * Runs the app's home screen: it builds the toolbar, side drawer and bottom bar, and switches
 * between a main feed panel, a categories grid panel and a profile panel by toggling their
 * visibility. On creation it fires many independent Retrofit requests (store login and settings,
 * categories, sliders, banners, notices, social links, stories, update check, music), and each
 * callback fills its own RecyclerView or flag on the main thread. Shared state lives in the static
 * MainInfo and userInfo holders and in local SQLite helpers that record registration, help prompts
 * already shown and settings such as music playback. Three self-restarting CountDownTimers
 * auto-scroll the notice strip, slider and feed. Local broadcasts from other screens update the
 * basket badge, open a product, reload the product list or refresh the chat count, and onDestroy
 * releases the receivers, timers and MediaPlayer.
 */
package ir.rallevan.dieselmall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.pushpole.sdk.PushPole;

import ir.rallevan.dieselmall.Adapter.AdapterBanner;
import ir.rallevan.dieselmall.Adapter.AdapterSlider;
import ir.rallevan.dieselmall.Adapter.AdapterSocial;
import ir.rallevan.dieselmall.Adapter.AlbAdapter;
import ir.rallevan.dieselmall.Adapter.CategoriesAdapter;
import ir.rallevan.dieselmall.Adapter.FeedAdapter;
import ir.rallevan.dieselmall.Adapter.KateOneAdapter;
import ir.rallevan.dieselmall.Adapter.NotifAdapter;
import ir.rallevan.dieselmall.Adapter.ProductListAdapter;
import ir.rallevan.dieselmall.Adapter.StoreAdapter;
import ir.rallevan.dieselmall.Adapter.VitrinAdapter;
import ir.rallevan.dieselmall.ChatModel.Chats;
import ir.rallevan.dieselmall.ChatModel.Mission;
import ir.rallevan.dieselmall.Model.Banner;
import ir.rallevan.dieselmall.Model.Banners;
import ir.rallevan.dieselmall.Model.Cate;
import ir.rallevan.dieselmall.Model.Catgoryone;
import ir.rallevan.dieselmall.Model.Count;
import ir.rallevan.dieselmall.Model.Customer;
import ir.rallevan.dieselmall.Model.CustomerStars;
import ir.rallevan.dieselmall.Model.HoriCate;
import ir.rallevan.dieselmall.Model.HoriCateTwo;
import ir.rallevan.dieselmall.Model.KateOne;
import ir.rallevan.dieselmall.Model.Message;
import ir.rallevan.dieselmall.Model.Notif;
import ir.rallevan.dieselmall.Model.Notification;
import ir.rallevan.dieselmall.Model.Product;
import ir.rallevan.dieselmall.Model.Products;
import ir.rallevan.dieselmall.Model.Slider;
import ir.rallevan.dieselmall.Model.Sliders;
import ir.rallevan.dieselmall.Model.Social;
import ir.rallevan.dieselmall.Model.Socials;
import ir.rallevan.dieselmall.Model.Store;
import ir.rallevan.dieselmall.Model.StoreLogin;
import ir.rallevan.dieselmall.Model.Storelistres;
import ir.rallevan.dieselmall.Model.Vitrin;
import ir.rallevan.dieselmall.Model.Vitrin_;
import ir.rallevan.dieselmall.Model.alb;
import ir.rallevan.dieselmall.myClasses.Globals;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelper;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelperHelp;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelperNotif;
import ir.rallevan.dieselmall.myClasses.MyDate;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.PriceDecor;
import ir.rallevan.dieselmall.myClasses.SettingDB;
import ir.rallevan.dieselmall.myClasses.ShowMessage;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;
import ir.rallevan.dieselmall.webService.ChatAPIClient;
import ir.rallevan.dieselmall.webService.ChatAPIInterface;
import ir.rallevan.dieselmall.webService.userInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Implementing both navigation listener interfaces lets one onNavigationItemSelected method serve
 * the bottom bar and the drawer, because both interfaces declare the same method signature. Drawer
 * items are then mostly forwarded to bottom-bar items, so panel switching is handled in one place.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Avatar path taken from the last successful customer fetch; it is also copied into userInfo
     * so onResume can reload the image.
     */
    String curImg;
    Button btnLogin, btnLogout, btnMyordersbyand, btnCall, btnMyorders, btnOffs;
    /**
     * Rebuilt by GetbySell, GetbyCat and the view-toggle button, each time wrapping the current
     * pBySells list.
     */
    ProductListAdapter adapterBySells;
    RecyclerView recBySells, recSlider, malbumrec, recFeeds,
            recKateOne, recyclerCats, recyclerCatsTwo, recBanner, recNotif, recSocial;
    ImageView img;

    /**
     * Product rows shown in best-seller or category mode; replaced wholesale by each response
     * rather than appended to.
     */
    List<Product> pBySells = new ArrayList<>();
    /**
     * Showcase sections from the server; GetVitrin appends a FOOTER section when the response has
     * none.
     */
    List<Vitrin_> mVitring = new ArrayList<>();
    /**
     * Notices shown in the top strip; its size drives the wrap-around in the notice timer and is
     * compared with notifsize before rebuilding.
     */
    List<Notif> mNotif = new ArrayList<>();
    TextView txtTitle;
    /**
     * One dot per slide under the slider; exactly one entry has selected set to 1, marking the
     * slide currently in view.
     */
    List<alb> malb = new ArrayList<>();
    VitrinAdapter adapterVitrin;
    CategoriesAdapter adapterCats;
    KateOneAdapter adapterKateOne;
    /**
     * Horizontal manager owned by the slider; the slider scroll listener asks this instance for
     * the visible position, so the slider must keep using it rather than a new manager.
     */
    LinearLayoutManager mlaymngr;
    AlbAdapter malbadapter;
    /**
     * Slides from the last successful slider fetch; its size bounds SliderIndex in the slider
     * timer.
     */
    List<Slider> mSlider = new ArrayList<>();
    /**
     * Horizontal feed items that come with the showcase response; its size bounds FeedIndex in the
     * feed timer.
     */
    List<Product> mFeed = new ArrayList<>();
    List<Banner> mBanner = new ArrayList<>();
    AdapterSlider SliderAdapter;
    /**
     * Kept as a field so GetVitrin reattaches the same horizontal manager to the feed on every
     * reload.
     */
    LinearLayoutManager feedlaymanager;
    AdapterBanner bannerAdapter;
    NotifAdapter notifAdapter;
    SwipeRefreshLayout pullToRefresh, pullToRefresh12, pullToRefreshCat;
    FeedAdapter feedAdapter;
    View parentLayout;
    LinearLayout layMain, layProf, layCateOne, laySocial, laySort, laynotlogin, laypp;
    CardView crdBanner, crdUpdate;
    ConstraintLayout lay_notif, khatCate;
    TextView acc, state, name, adress, phone, mobile, lastvisit, lastorder, txtupdate, txtnotif,txtnotif1, txtblack, txtcall;
    ImageView imgBanner, chngView;
    ImageButton imgCloseUp,imgCloseNotif,btnSrch, btnbasket, btnStory;
    MaterialSpinner spinSort;
    FloatingActionButton fab;
    private Toolbar toolbar;
    private DrawerLayout dl;
    private NavigationView nv,nv1;
    String BnrUrl = "";
    /**
     * Product to open on launch, from the "prd" extra. "0" means nothing to open and "offers"
     * opens the special-sale list; GetByOne sets it back to "0" so the same product is not
     * reopened by a later refresh.
     */
    String id = "0";
    /**
     * Store to open on launch, from the "shop" extra; onCreate resets it to "0" after starting the
     * store screen.
     */
    String shop = "0";
    /**
     * Sort spinner position, 0 to 4, matching the five labels built in onCreate; sent as-is to the
     * best-seller and category product requests.
     */
    int sort = 0;
    /**
     * Back-press counter for the press-twice-to-exit behaviour; a delayed runnable returns it to 0
     * two seconds after the first press.
     */
    int extit = 0;
    boolean loggg =false;
    /**
     * Local version number compared with the server's number in chekForUpdate; for example a
     * server reply of "3" makes 1 < 3 true and shows the update card.
     */
    int versionCode = 1;
    /**
     * Current positions of the three auto-scrolling lists; each timer advances its index by one
     * and wraps it to 0 past the last item.
     */
    int notifIndex  =0, SliderIndex = 0, FeedIndex = 0;
    /**
     * Each auto-scrolling list gets its own PagerSnapHelper, because attaching a helper to a
     * second RecyclerView detaches it from the first.
     */
    SnapHelper snapHelper = new PagerSnapHelper(), sliderSnapHelper = new PagerSnapHelper(),feedSnapHelper = new PagerSnapHelper();
    /**
     * Count of notices last displayed; GetNotifs rebuilds the strip only when a new response has
     * more items than this.
     */
    int notifsize = 0;
    /**
     * While true, the slider timer neither scrolls nor restarts itself.
     */
    boolean toach = false;
    /**
     * Device identifier sent with the login and story requests and passed to the stories screen;
     * stays empty if the lookup throws.
     */
    private String android_id = "";
    /**
     * Set once social links have been shown, after which pull-to-refresh stops requesting them
     * again.
     */
    boolean socials = false;
    /**
     * Records the id of the first real category returned by GetCategorys.
     */
    String what = "-10";
    /**
     * One player reused for every track; prepareMusic resets it before each new source, and
     * onDestroy stops and releases it.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Shows or hides the drawer's music group from MainInfo.music, then decides from the PLAY_MUS
     * setting whether to start the track stored under MUSIC or pause the current one. The
     * isChanging flag suppresses the "now playing" toast when a new track is chained after the
     * previous one ends.
     */
    private void prepareMusic(boolean isChanging){
        if(!MainInfo.music){
            nv1.getMenu().setGroupVisible(R.id.grpMusix,false);
            return;
        }
        else {
            nv1.getMenu().setGroupVisible(R.id.grpMusix,true);
        }
        boolean isPlaying = false;
        try{

            // PLAY_MUS holds the user's play or stop choice and MUSIC holds the track URL last
            // saved by GetMusic.
            SettingDB sdb = new SettingDB(this);
           String playmusic = sdb.GetSetting("PLAY_MUS");
           String musurl = sdb.GetSetting("MUSIC");
           // A stored value shorter than two characters counts as never set: playback defaults to
           // on and TRUE is written back so later launches read an explicit choice.
           if(playmusic.length()<2){
               sdb.SetSetting("PLAY_MUS","TRUE");
               isPlaying = true;
           }
           else {
               isPlaying = playmusic.equals("TRUE") ? true :false;
           }

           // Only the exact string TRUE enables playback; FALSE or any other value of two or more
           // characters goes to the pause branch.
           if(isPlaying){
               // MediaPlayer accepts setDataSource only in its idle state, so reset is required
               // before loading a track on a player that already played or prepared one.
               mediaPlayer.reset();
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                      // Audio attributes need API 21; on older devices the player keeps its
                      // default stream.
                      mediaPlayer.setAudioAttributes(
                              new AudioAttributes.Builder()
                                      .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                      .setUsage(AudioAttributes.USAGE_MEDIA)
                                      .build()
                      );
                  }
                  // The track URL comes straight from the MUSIC setting; if it is empty or invalid
                  // the exception lands in the catch below and music simply stays off.
                  mediaPlayer.setDataSource(musurl);
                  mediaPlayer.setLooping(false);
                  mediaPlayer.prepareAsync();
                  // Plays at one fifth of full volume on both channels.
                  mediaPlayer.setVolume(0.2f , 0.2f);
                  // Starts playback only once asynchronous preparation finishes; the isPlaying
                  // check avoids restarting a player that is already running.
                  mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                      @Override
                      public void onPrepared(MediaPlayer mp) {
                          if(!mediaPlayer.isPlaying()){
                              mediaPlayer.start();
                          }

                          // The toast about playback and the drawer stop option is shown only when
                          // playback was not triggered by the end of the previous track.
                          if(!isChanging){
                              Toast.makeText(MainActivity.this,"موسیقی در حال پخش است. میتوانید از منوی کشویی آن را متوقف کنید",Toast.LENGTH_SHORT).show();
                          }
                      }
                  });
                  // Looping is off, so when a track ends the player is paused and GetMusic(true)
                  // asks the server for the current track URL, which then plays without the toast.
                  mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                      @Override
                      public void onCompletion(MediaPlayer mp) {
                          mediaPlayer.pause();
                          GetMusic(true);
                      }
                  });
           }
           else {
               // Stopping only pauses the player, keeping its prepared state, and the stop toast
               // appears only if something was actually playing.
               if(mediaPlayer.isPlaying()){
                   mediaPlayer.pause();
                   Toast.makeText(MainActivity.this,"موسیقی متوقف شد. میتوانید از منوی کشویی آن را دوباره پخش کنید",Toast.LENGTH_SHORT).show();
               }
           }

        }
        catch (Exception e){

        }

    }

    /**
     * Notice-strip, slider and feed auto-scroll timers; each is a single countdown whose onFinish
     * starts it again while its list is visible.
     */
    CountDownTimer mytimerenter,myTimerSlider, myTimerFeed;
    /**
     * Bottom-bar listener is this activity, so bottom-bar taps and drawer taps run through the
     * same onNavigationItemSelected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener onNavigationItemSelectedListener = this;
    /**
     * Currently selected category id. "-10" and "-11" are handled by Minifive, where "-11" loads
     * best sellers and anything else loads the showcase; any other id loads that category's
     * products. Its initial "-12" therefore leads to the showcase.
     */
    String idd = "-12";

    /**
     * Builds every view reference, wires listeners, starts all the initial network requests and
     * registers the local broadcast receivers. Views must be looked up before the requests start,
     * because their callbacks write to these fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawable_layout);
        // Clearing loged_in makes the next Login() call actually contact the server, since Login
        // returns early while it is true.
        MainInfo.loged_in = false;
        MainInfo.ordering = false;
        // The coupons entry and its divider line appear only when MainInfo.mykopons is on.
        if(MainInfo.mykopons){
            findViewById(R.id.btnOffers).setVisibility(View.VISIBLE);
            findViewById(R.id.line_offers).setVisibility(View.VISIBLE);

        }
        else {
            findViewById(R.id.btnOffers).setVisibility(View.GONE);
            findViewById(R.id.line_offers).setVisibility(View.GONE);
        }
        // Extras from the launching intent; GetByOne, the "offers" branch and the store branch
        // further down consume these.
        id = getIntent().getStringExtra("prd");
        shop = getIntent().getStringExtra("shop");

        // The basket is emptied on every start of this screen.
        MyBasket.EmptyMyBasket(this);
        db = new MyDatabaseHelperHelp(this);
        // The instruction walkthrough opens only on the first launch; the STARTHELP record stops
        // it from repeating.
        if(!db.HaveHelp("STARTHELP")){
            Intent intent = new Intent(MainActivity.this, ActivityInstruction.class);
            startActivity(intent);
            db.InsertHelpData("STARTHELP");
        }
        // Push SDK start-up is wrapped so a failure there does not stop the screen from building.
        try {
            PushPole.initialize(this, true);
        }
        catch (Exception e){

        }
        try {
            // If the secure-settings lookup throws, the identifier stays empty and the login and
            // story calls send an empty value.
            android_id = Settings.Secure.getString(this.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        catch (Exception e){
            android_id = "";
        }
        // Both horizontal managers exist before any request returns, because the slider and feed
        // callbacks attach these exact instances.
        mlaymngr = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false);
        feedlaymanager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false);
        // Starting with an empty list lets the categories tab test its size and fetch lazily the
        // first time it opens.
        Kate1 = new ArrayList<>();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The default title is blanked and a custom titlebar layout is added to the toolbar; its
        // search, basket and story buttons are found through viewActionBar, not the activity.
        getSupportActionBar().setTitle("");
        LayoutInflater Inflater = getLayoutInflater();
        View viewActionBar = Inflater.inflate(R.layout.titlebar, null);
        toolbar.addView(viewActionBar);
        dl = (DrawerLayout) findViewById(R.id.drawer_layout);
        nv = (NavigationView) findViewById(R.id.navigation);
        nv1 = (NavigationView) findViewById(R.id.navigations);

        // Ties the hamburger icon to the drawer and tints its arrow drawable with the titlebar
        // colour.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, dl, toolbar, R.string.open, R.string.close);
        dl.addDrawerListener(toggle);
        toggle.syncState();
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.colorTitlebar));
        // Only the nv1 drawer has an item listener here; its items are handled by
        // onNavigationItemSelected together with bottom-bar items.
        nv1.setNavigationItemSelectedListener(this);

        txtTitle = (TextView) findViewById(R.id.txttitle);
        layMain = (LinearLayout) findViewById(R.id.lay_main);
        layProf = (LinearLayout) findViewById(R.id.lay_profile);
        laypp = (LinearLayout) findViewById(R.id.lay_pp);
        layCateOne = (LinearLayout) findViewById(R.id.lay_maincateone);
        laySocial = (LinearLayout) findViewById(R.id.laysocial);
        laySort = (LinearLayout) findViewById(R.id.laysort);
        btnOffs = (Button) findViewById(R.id.btnOffs);
        btnCall = (Button) findViewById(R.id.btnCall);
        crdUpdate = (CardView) findViewById(R.id.up);
        spinSort = (MaterialSpinner) findViewById(R.id.spinnerCat1);
        laynotlogin = (LinearLayout) findViewById(R.id.lay_notlogin);
        crdBanner = (CardView) findViewById(R.id.crdbanner);
        lay_notif = (ConstraintLayout) findViewById(R.id.lay_notif);
        txtupdate = (TextView) findViewById(R.id.txtup);
        imgCloseUp = (ImageButton) findViewById(R.id.imgcloseup);
        imgCloseNotif = (ImageButton) findViewById(R.id.imgclosenotif);
        txtnotif = (TextView) findViewById(R.id.txtnotif);
        txtnotif1 = (TextView) findViewById(R.id.txtnotif1);
        txtcall = (TextView) findViewById(R.id.txtcall);
        btnSrch = (ImageButton) viewActionBar.findViewById(R.id.btnright);
        // The titlebar search button is hidden, leaving the txtsh field and the bottom-bar search
        // item as the ways into search.
        btnSrch.setVisibility(View.GONE);
        fab = (FloatingActionButton) findViewById(R.id.floatingActionButton);
        findViewById(R.id.floatingActionButton).setVisibility(View.GONE);
        btnbasket = (ImageButton) viewActionBar.findViewById(R.id.btnleft);
        // In ads mode the basket button is hidden, matching CreatNavigation hiding the fifth
        // bottom-bar item.
        if(MainInfo.isAds()){
            btnbasket.setVisibility(View.GONE);
        }
        findViewById(R.id.edit_profile).setOnClickListener(this);
        btnStory = (ImageButton) viewActionBar.findViewById(R.id.btnstory);
        recBySells = (RecyclerView) findViewById(R.id.recyclerBySells);
        recSlider = (RecyclerView) findViewById(R.id.recyclerSlider);
        recFeeds = (RecyclerView) findViewById(R.id.recyclerFeeds);
        recKateOne = (RecyclerView) findViewById(R.id.recyclerCategoryOne);
        malbumrec = (RecyclerView) findViewById(R.id.recyclerAlbumnedh);
        recNotif = (RecyclerView) findViewById(R.id.recyclerNotif);
        recyclerCats = (RecyclerView) findViewById(R.id.recyclerCats);
        khatCate = (ConstraintLayout) findViewById(R.id.khatCat);
        recyclerCatsTwo = (RecyclerView) findViewById(R.id.recyclerCatsTwo);
        recBanner = (RecyclerView) findViewById(R.id.recyclerBanner);
        img = (ImageView) findViewById(R.id.imgprof); img.setOnClickListener(this);
        imgBanner = (ImageView) findViewById(R.id.imgBanner);
        btnLogout = (Button) findViewById(R.id.btnLogout);
        btnMyorders = (Button) findViewById(R.id.btnMyorders);
        pullToRefresh12 = (SwipeRefreshLayout) findViewById(R.id.pullToRefreshprof);
        pullToRefresh = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);
        pullToRefreshCat = (SwipeRefreshLayout) findViewById(R.id.pullToRefreshcat);
        parentLayout = findViewById(android.R.id.content);
        navigationView = (BottomNavigationView) findViewById(R.id.mainnavigation);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        btnMyordersbyand = (Button) findViewById(R.id.btnMyOrdersByAndroidId);
        recSocial = (RecyclerView) findViewById(R.id.recSocial);
        // Five labels matching spinner positions 0 to 4, which become the sort value sent to the
        // server.
        final String[] sorts = new String[5];
        chngView = findViewById(R.id.chngView);
        // The BIG help record is used as a stored display preference, and the icon shown reflects
        // whether it is present.
        if(db.HaveHelp("BIG")){
            chngView.setImageDrawable(getResources().getDrawable(R.drawable.ic_listview));
        }
        else {
            chngView.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_stop_24));
        }
        // Each tap flips the BIG record and its icon, then builds a fresh ProductListAdapter over
        // the current pBySells so every row is bound again after the preference change.
        chngView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if(db.HaveHelp("BIG")){
                  db.DeleteHelp("BIG");
                  chngView.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_stop_24));
                  try{
                    adapterBySells = new ProductListAdapter(pBySells, MainActivity.this);
                    recBySells.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                    recBySells.setAdapter(adapterBySells);

                  }
                  catch (Exception e){

                  }
              }
              else {
                  db.InsertHelpData("BIG");
                  chngView.setImageDrawable(getResources().getDrawable(R.drawable.ic_listview));
                  try{
                    adapterBySells = new ProductListAdapter(pBySells, MainActivity.this);
                    recBySells.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                    recBySells.setAdapter(adapterBySells);

                  }
                  catch (Exception e){

                  }
              }
            }
        });
        // Must run after navigationView is assigned above, since it edits the bottom-bar menu.
        CreatNavigation();
        // Fetches a server message that, if non-empty, opens a message screen over this one.
        GetMess();
        Typeface fon = Typeface.createFromAsset(getAssets(), "iransans.ttf");
        sorts[0] ="مرتبسازی بر اساس جدیدترین";
        sorts[1] ="مرتبسازی بر اساس نام";
        sorts[2] ="مرتبسازی بر اساس بیشترین تخفیفات";
        sorts[3] ="مرتبسازی بر اساس پربازدیدترین";
        sorts[4] ="مرتبسازی بر اساس پرفروشترین";
        spinSort.setTypeface(fon);
        spinSort.setItems(sorts);
        // Picking a sort option stores its position and reloads the current list. In a real
        // category GetbyCat uses the new sort; in the "-10" and "-11" modes Minifive runs instead,
        // and only its best-seller branch sends the sort value.
        spinSort.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                sort = position;
                if(!idd.equals("-10") && !idd.equals("-11"))
                {
                    GetbyCat(idd);
                }
                else {
                    Minifive();
                }
            }
        });
        // First login attempt; onPostResume calls Login again but it returns early once a login
        // has succeeded.
        Login();
        // Controls the chat button while the product list scrolls. Nothing happens unless a chat
        // link longer than five characters is known; logged-in users with in-app chat keep it
        // hidden. Otherwise an upward scroll faster than 20 pixels shows it and any downward
        // scroll hides it, so dy = -30 shows it, dy = -10 leaves it alone and dy = 5 hides it.
        recBySells.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(!(MainInfo.ChatLink.length() > 5)){
                    return;
                }
                if(MainInfo.InAppChat && userInfo.getToken().equals("yesyes"))
                {
                    fab.hide();
                    return;
                }
                if (dy < -20)
                {
                    fab.show();
                } else if (dy > 0) {
                    fab.hide();
                }
            }
        });
        btnOffs.setOnClickListener(this);
        imgBanner.setOnClickListener(this);
        btnCall.setOnClickListener(this);
        btnStory.setOnClickListener(this);
        findViewById(R.id.floatingActionButton).setOnClickListener(this);
        findViewById(R.id.txtsh).setOnClickListener(this);
        acc = (TextView) findViewById(R.id.accont);
        state = (TextView) findViewById(R.id.state);
        name = (TextView) findViewById(R.id.txtname);
        phone = (TextView) findViewById(R.id.phone);
        mobile = (TextView) findViewById(R.id.mobile);
        adress = (TextView) findViewById(R.id.address);
        lastvisit = (TextView) findViewById(R.id.lastvisit);
        lastorder = (TextView) findViewById(R.id.lastorder);
        // The screen opens on the main panel with the profile panel hidden.
        layProf.setVisibility(View.GONE);
        layMain.setVisibility(View.VISIBLE);
        navigationView.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener);
        // The main spinner stays on until a request callback or an early return in a getter calls
        // setRefreshing(false).
        pullToRefresh.setRefreshing(true);

        // Categories-panel pull-to-refresh reloads only the category grid.
        pullToRefreshCat.setOnRefreshListener(new SwipeRefreshLayout .OnRefreshListener() {
            @Override
            public void onRefresh() {
                GetKateOne();
            }
        });

        // Pull-to-refresh on the main panel clears each "Geted" flag right before calling its
        // getter, because those getters return at once while their flag is set. Notices and
        // stories are reloaded unconditionally, and social links only while none have been shown
        // yet.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                MainInfo.loged_in = false;
                Login();
                catGeted = false;
                GetCategorys();
                GetNotifs();
                slidGeted = false;
                GetSLiders();
                banGeted = false;
                GetBanners();
                GetStories();
                // Reopens a pending product only if id still holds one; GetByOne sets it back to
                // "0" after use.
                if(!id.equals("0")){ GetByOne(); }
                if(!socials)
                {
                    socGeted = false;
                    GetSocials();
                }
            }
        });

        // Profile pull-to-refresh reloads the customer record using the id and mobile stored in
        // the registration table.
        pullToRefresh12.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                final MyDatabaseHelper db = new MyDatabaseHelper(MainActivity.this);
                GetMyInfo(db.GetId(), db.GetMobile());
            }
        });

        // Opens the product passed in the launch intent; "offers" is excluded because it is
        // handled further down by opening the special-sale list instead.
        if(!id.equals("0") && !id.equals("offers")){ GetByOne(); }
        // A launch intent naming a store opens that store right away, and shop is reset so it is
        // not opened again.
        if(!shop.equals("0")){
            Intent intent = new Intent(MainActivity.this, StoreActivity.class);
            intent.putExtra("user", shop);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            shop = "0";
        }
        // Initial loads run in parallel; their callbacks can arrive in any order and each only
        // touches its own views and flags.
        GetCategorys();
        GetSocials();
        GetNotifs();
        chekForUpdate();
        GetSLiders();
        GetBanners();
        GetStories();
        // Notice strip timer: after 7.5 seconds it scrolls to the next notice, wrapping to the
        // first one, and starts itself again only while the strip is visible, so closing the strip
        // ends the loop.
        mytimerenter = new CountDownTimer(7500, 7500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                try{
                    // With three notices and notifIndex at 2, 2 + 1 < 3 is false, so the index
                    // wraps to 0 and the strip scrolls back to the start.
                    if (notifIndex + 1 < mNotif.size()) {
                        notifIndex++;
                        recNotif.smoothScrollToPosition(notifIndex);
                    } else {
                        notifIndex = 0;
                        recNotif.smoothScrollToPosition(notifIndex);
                    }
                    if (lay_notif.getVisibility() == View.VISIBLE) {
                        mytimerenter.start();
                    }
                }
                catch (Exception e){  }
            }
        };

        // Slider timer: every 9 seconds it advances one slide with the same wrap-around, but only
        // while toach is false and the slider is visible does it restart.
        myTimerSlider = new CountDownTimer(9000, 9000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                try{
                    if (!toach) {
                        if (SliderIndex + 1 < mSlider.size()) {
                            SliderIndex++;
                            recSlider.smoothScrollToPosition(SliderIndex);
                        } else {
                            SliderIndex = 0;
                            recSlider.smoothScrollToPosition(SliderIndex);
                        }
                        // An unbraced if: only the restart depends on visibility, while the scroll
                        // above has already happened.
                        if (recSlider.getVisibility() == View.VISIBLE)
                            myTimerSlider.start();

                    }
                }
                catch (Exception e){  }
            }
        };
        // Feed timer with a 5-second step; GetVitrin starts it when the feed has items and
        // GetbyCat cancels it when the feed is hidden.
        myTimerFeed = new CountDownTimer(5000,5000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                try{
                    if (FeedIndex + 1 < mFeed.size()) {
                        FeedIndex++;
                        recFeeds.smoothScrollToPosition(FeedIndex);
                    } else {
                        FeedIndex = 0;
                        recFeeds.smoothScrollToPosition(FeedIndex);
                    }
                    // Once the feed is hidden the timer stops rescheduling, so the loop ends until
                    // GetVitrin starts it again.
                    if (recFeeds.getVisibility() == View.VISIBLE) {
                        myTimerFeed.start();
                    }
                }
                catch (Exception e){
                }
            }
        };
        try{
            // Keeps the slider's dots and timer in step with manual swipes. On each scroll-state
            // change it takes the first fully visible slide as the current index, marks only that
            // dot selected, and cancels and restarts the slider timer so the next automatic step
            // waits a full 9 seconds.
            recSlider.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    try{
                        // Returns -1 while no slide is fully visible mid-scroll; then no dot
                        // matches and all are shown unselected until the scroll settles.
                        int pos = mlaymngr.findFirstCompletelyVisibleItemPosition();
                        SliderIndex = pos;
                        for (int i = 0; i < malb.size(); i++) {
                            malb.get(i).setSelected(0);
                            if (i == pos) {
                                malb.get(i).setSelected(1);
                            }
                        }
                        malbadapter.notifyDataSetChanged();
                        myTimerSlider.cancel();
                        myTimerSlider.start();
                    }
                    catch (Exception e){

                    }

                }
            });
        }
        catch (Exception e){

        }

        // The update link points at the download page on the configured base URL and opens in an
        // outside browser; the update card is hidden once tapped.
        txtupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = userInfo.getBaseUrl() + "str_downloadUpdate.php";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                crdUpdate.setVisibility(View.GONE);
            }
        });

        imgCloseNotif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_notif.setVisibility(View.GONE);
            }
        });
        imgCloseUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crdUpdate.setVisibility(View.GONE);
            }
        });

        // Chat, gems, wallet and shop entries, each with its divider line, are shown or hidden
        // from the matching MainInfo feature flags.
        if(MainInfo.InAppChat){
            findViewById(R.id.btnChat).setVisibility(View.VISIBLE); findViewById(R.id.lineChat).setVisibility(View.VISIBLE);
        }
        else {
            findViewById(R.id.btnChat).setVisibility(View.GONE); findViewById(R.id.lineChat).setVisibility(View.GONE);
        }
        if(MainInfo.Gems){
            findViewById(R.id.lay_gems).setVisibility(View.VISIBLE); findViewById(R.id.lineGems).setVisibility(View.VISIBLE);
        }
        else {
            findViewById(R.id.lay_gems).setVisibility(View.GONE); findViewById(R.id.lineGems).setVisibility(View.GONE);
        }
        if(MainInfo.Wallet){
            findViewById(R.id.btnWallet).setVisibility(View.VISIBLE); findViewById(R.id.lineWallet).setVisibility(View.VISIBLE);
        }
        else {
            findViewById(R.id.btnWallet).setVisibility(View.GONE); findViewById(R.id.lineWallet).setVisibility(View.GONE);
        }

        if(MainInfo.shop){
            findViewById(R.id.btnShop).setVisibility(View.VISIBLE); findViewById(R.id.lineShop).setVisibility(View.VISIBLE);
        }
        else {
            findViewById(R.id.btnShop).setVisibility(View.GONE); findViewById(R.id.lineShop).setVisibility(View.GONE);
        }
        findViewById(R.id.btnShop).setOnClickListener(this);
        findViewById(R.id.btnWallet).setOnClickListener(this);
        findViewById(R.id.btnChat).setOnClickListener(this); findViewById(R.id.starsInfo).setOnClickListener(this); btnbasket.setOnClickListener(this); btnMyorders.setOnClickListener(this);
        findViewById(R.id.btnFavorite).setOnClickListener(this); findViewById(R.id.btnOffers).setOnClickListener(this); btnMyordersbyand.setOnClickListener(this);
        btnLogin.setOnClickListener(this); btnLogout.setOnClickListener(this);

        // Logging out needs a long press; a normal tap only shows a hint. Without in-app chat the
        // local registration is cleared directly. With in-app chat the device's messaging token is
        // fetched and LogoutFromServer clears it on the chat server, clearing the local account
        // only on success; if Play services are missing or the token fetch fails, the local
        // account is cleared directly.
        btnLogout.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {


                // In-app chat needs the server to forget this device's messaging token, which
                // requires Google Play services.
                if(MainInfo.InAppChat){
                    try {
                        int play = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(MainActivity.this);
                        // Without Play services no token can be fetched, so the account is cleared
                        // locally and the long press is reported as handled.
                        if(play!= ConnectionResult.SUCCESS){
                            loggg = true;
                            final MyDatabaseHelper db = new MyDatabaseHelper(MainActivity.this);
                            // Writing id "0", mobile "0" and 0 marks the device as unregistered:
                            // other code treats an id of "0" as logged out, and the " " token
                            // replaces the "yesyes" marker that means logged in.
                            if (db.HaveRegister()) {
                                db.UpdateRegisterData("0", "0", 0);
                                userInfo.setToken(" ");
                                userInfo.set_mobile("");
                                userInfo.setName("");
                                userInfo.set_phone("");
                                userInfo.setId("0");
                                userInfo.resetBlacklist();
                                navigationView.setSelectedItemId(R.id.navi_home);
                                laypp.setVisibility(View.GONE);
                                laynotlogin.setVisibility(View.VISIBLE);
                                nv1.getMenu().setGroupVisible(R.id.grplogin, true);
                                nv1.getMenu().setGroupVisible(R.id.grpprofile, false);
                                loggg = false;
                            }
                            loggg = false;
                            return true;
                        }
                        // The token fetch runs asynchronously, so this path reaches the final
                        // return before logout finishes; the server reply then decides whether
                        // local data is cleared.
                        FirebaseMessaging.getInstance().getToken()
                                .addOnCompleteListener(new OnCompleteListener<String>() {
                                    @Override
                                    public void onComplete(@NonNull Task<String> task) {
                                        if (!task.isSuccessful()) {
                                            loggg = true;
                                            final MyDatabaseHelper db = new MyDatabaseHelper(MainActivity.this);
                                            if (db.HaveRegister()) {
                                                db.UpdateRegisterData("0", "0", 0);
                                                userInfo.setToken(" ");
                                                userInfo.set_mobile("");
                                                userInfo.setName("");
                                                userInfo.set_phone("");
                                                userInfo.setId("0");
                                                userInfo.resetBlacklist();
                                                navigationView.setSelectedItemId(R.id.navi_home);
                                                laypp.setVisibility(View.GONE);
                                                laynotlogin.setVisibility(View.VISIBLE);
                                                nv1.getMenu().setGroupVisible(R.id.grplogin, true);
                                                nv1.getMenu().setGroupVisible(R.id.grpprofile, false);
                                                loggg = false;
                                            }
                                            loggg = false;
                                            return;
                                        }
                                        // Get new FCM registration token
                                        String token = task.getResult();
                                        LogoutFromServer(token);
                                    }
                                });
                    }
                    catch (Exception e){
                    }
                }
                else {
                    // Without in-app chat there is no server-side token to drop, so logout is
                    // local only and is reported as handled only when a registration existed.
                    loggg = true;
                    final MyDatabaseHelper db = new MyDatabaseHelper(MainActivity.this);
                    if (db.HaveRegister()) {
                        db.UpdateRegisterData("0", "0", 0);
                        userInfo.setToken(" ");
                        userInfo.set_mobile("");
                        userInfo.setName("");
                        userInfo.set_phone("");
                        userInfo.setId("0");
                        userInfo.resetBlacklist();
                        navigationView.setSelectedItemId(R.id.navi_home);
                        laypp.setVisibility(View.GONE);
                        laynotlogin.setVisibility(View.VISIBLE);
                        nv1.getMenu().setGroupVisible(R.id.grplogin, true);
                        nv1.getMenu().setGroupVisible(R.id.grpprofile, false);
                        loggg = false;
                        return true;
                    }
                    loggg = false;
                }
                return false;

            }
        });
        // Draws the star bar from the score saved by an earlier session, before any fresh score
        // arrives.
        setStars();
        // Register to receive local broadcasts.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver  , new IntentFilter("basketnotif"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mIntroMessageReceiver  , new IntentFilter("intro"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mCompletOrder  , new IntentFilter("complete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mCategor, new IntentFilter("categor"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mGetProd, new IntentFilter("getproduct"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mCheckForNewMessage, new IntentFilter("newmessage"));


        // The "offers" launch extra opens the special-sale list with code 103, the same screen as
        // the offers button, then resets id.
        if(id.equals("offers")){
            Intent intent = new Intent(MainActivity.this, ActivityProLists.class);
            intent.putExtra("code","103");
            intent.putExtra("title","فروش ویژه");
            startActivity(intent);
            id = "0";
        }
        // Fetches the current track URL and then lets prepareMusic decide whether to play it.
        GetMusic(false);
        // The notice timer and slider timer are started here; their onFinish handlers check list
        // sizes, so an empty list just scrolls to position 0.
        myTimerSlider.start();
        mytimerenter.start();
    }

    @Override
    protected void onDestroy() {
        // Removes every receiver registered in onCreate and cancels the three timers so none of
        // them touches views after the screen is gone.
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mIntroMessageReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mCompletOrder);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mCategor);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mGetProd);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mCheckForNewMessage);
        mytimerenter.cancel();
        myTimerSlider.cancel();
        myTimerFeed.cancel();
        // stop can throw when the player never reached a prepared state, so release is guarded
        // together with it.
        try {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        catch (Exception e){

        }
    }

    /**
     * Shows one-time tap-target hints from records in the help table. The search hint appears when
     * the basket hint has been seen but the category hint has not; dismissing it leads to the
     * category hint. Once the basket, add-to-basket and category hints are all recorded, the
     * profile hint is shown one second later.
     */
    private void ShowHelp(){
        MyDatabaseHelperHelp db = new MyDatabaseHelperHelp(this);
        // CATEGORY is written only from the dismiss callback, so on a given call the profile check
        // below still sees it missing and the profile hint waits for a later call.
        if(!db.HaveHelp("CATEGORY")){
            if(db.HaveHelp("ADD_TO_BASKET")){
                new MaterialTapTargetPrompt.Builder(MainActivity.this)
                        .setTarget(findViewById(R.id.navi_srch))
                        .setPrimaryText("جستجو")
                        .setSecondaryText("کالای مورد نظر خود را سریعتر پیدا کنید.")
                        .setBackgroundColour(getResources().getColor(R.color.colorHelp))
                        .setFocalColour(getResources().getColor(R.color.colorTransparent))
                        .setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener()
                        {
                            @Override
                            public void onPromptStateChanged(final MaterialTapTargetPrompt prompt, final int state)
                            {
                                // Both dismissing and finishing the search hint lead on to the
                                // category hint, which is recorded so it appears only once.
                                if (state == MaterialTapTargetPrompt.STATE_DISMISSED ||
                                        state == MaterialTapTargetPrompt.STATE_FINISHED)
                                {


                                    MyDatabaseHelperHelp db = new MyDatabaseHelperHelp(MainActivity.this);
                                    if(!db.HaveHelp("CATEGORY")){
                                        new MaterialTapTargetPrompt.Builder(MainActivity.this)
                                                .setTarget(findViewById(R.id.navi_cat))
                                                .setPrimaryText("دسته بندی محصولات")
                                                .setSecondaryText("از بخش دسته بندی سریعتر به محصولات مورد نظر برسید.")
                                                .setBackgroundColour(getResources().getColor(R.color.colorHelp))
                                                .setFocalColour(getResources().getColor(R.color.colorTransparent))
                                                .show();
                                        db.InsertHelpData("CATEGORY");
                                    }

                                }
                            }
                        })
                        .show();
            }
        }

        if(db.HaveHelp("SEE_BASKET") && db.HaveHelp("ADD_TO_BASKET") && db.HaveHelp("CATEGORY")){
            if (!db.HaveHelp("PROFILE")) {

                // The delay lets the screen settle before the prompt measures its target in the
                // bottom bar.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new MaterialTapTargetPrompt.Builder(MainActivity.this)
                                .setTarget(findViewById(R.id.navi_prof))
                                .setPrimaryText("پروفایل")
                                .setSecondaryText("از بخش پروفایل میتوانید به سفارشات خود و شماره پشتیبانی دسترسی داشته باشید.")
                                .setBackgroundColour(getResources().getColor(R.color.colorHelp))
                                .setFocalColour(getResources().getColor(R.color.colorTransparent))
                                .show();
                    }
                }, 1000);
                // The PROFILE record is written right away rather than when the delayed prompt
                // appears.
                db.InsertHelpData("PROFILE");
            }
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Runs the help check every time a started screen returns, before handling its result.
        ShowHelp();
        // Request 7000 is the stories screen: RESULT_OK switches the story button to its seen
        // ring, any other result to the unseen ring, and nothing else is done.
        if(requestCode == 7000){
            if(resultCode == RESULT_OK){
                btnStory.setBackground(getResources().getDrawable(R.drawable.storybackground_seen));
            }
            else {
                btnStory.setBackground(getResources().getDrawable(R.drawable.storybackground));
            }
            return;
        }
        int menu = 0;
        try{
            // A screen that returns without data leaves data null; the exception is swallowed and
            // menu stays 0, which selects the home tab.
            menu = data.getIntExtra("menu",0);
        }
        catch(Exception e){

        }

        // The returned "menu" value picks the bottom tab: 0 home, 1 categories, 2 profile, 3
        // basket; other values change nothing. Selecting a tab runs onNavigationItemSelected, so
        // for example 2 reloads the customer record and shows the profile panel.
        if(menu == 0){
            navigationView.setSelectedItemId(R.id.navi_home);
        }
        else {
            switch (menu){
                case 1:
                    navigationView.setSelectedItemId(R.id.navi_cat);
                    break;
                case 2:
                    navigationView.setSelectedItemId(R.id.navi_prof);
                    break;
                case 3:
                    navigationView.setSelectedItemId(R.id.navi_basket);
                    break;
                default:
                    break;
            }

        }
        super.onActivityResult(requestCode,resultCode, data);
    }
    @Override
    protected void onResume() {
        // Only a logged-in session, marked by the "yesyes" token, reloads the avatar, falling back
        // to the default image if loading fails.
        if(userInfo.getToken().equals("yesyes"))
             Glide.with(this)
                    .load(ChatAPIClient.BASE_URL + userInfo.getImg())
                    .error(R.mipmap.man)
                    .into(img);
        try{
            // Every notification posted by the app is cleared whenever this screen comes to the
            // front.
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
            notificationManagerCompat.cancelAll();
        }
        catch (Exception e){

        }

        super.onResume();
        // With in-app chat on, the unread-message badge is refreshed from the server on each
        // resume.
        if(MainInfo.InAppChat)
           ChesNewMessages();
    }

    /**
     * Opens the search screen; onClick routes the txtsh field here.
     */
    public void serchClick(View v) {
        Intent intent = new Intent(MainActivity.this, ActivitySearch.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first. Otherwise the first press shows a toast and sets extit
        // to 1, and a second press within two seconds passes to super and leaves the screen; after
        // two seconds the counter returns to 0.
        if (dl.isDrawerOpen(Gravity.START)) {
            dl.closeDrawer(Gravity.START);
        } else {
            if (extit < 1) {
                Toast.makeText(MainActivity.this, "برای خروج مجدد بازگشت را لمس کنید...", Toast.LENGTH_SHORT).show();
                extit++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        extit = 0;
                    }
                }, 2000);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Asks the server for the latest version number and shows the update card when it is higher
     * than versionCode; failures leave the card as it was.
     */
    private void chekForUpdate(){
        try{
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Message> call = apiInterface.chekforup("" + Math.random(), "" + Math.random());
            call.enqueue(new retrofit2.Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    if(response.isSuccessful()){
                        int vc = 0;
                        try{
                            // A missing or non-numeric reply leaves vc at 0, which is not above
                            // versionCode, so the card is hidden.
                            vc = Integer.parseInt(response.body().getMessage());
                        }
                        catch (Exception e){

                        }
                        if(versionCode < vc){
                            crdUpdate.setVisibility(View.VISIBLE);
                        }
                        else {
                            crdUpdate.setVisibility(View.GONE);
                        }
                    }
                }
                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                }
            });
        }
        catch (Exception e){

        }

    }
    /**
     * True once categories have loaded; GetCategorys returns early while it is set, and
     * pull-to-refresh and the order-complete broadcast clear it to force a reload.
     */
    boolean catGeted = false;
    /**
     * Loads the horizontal category bar and, through Minifive, the first list of products. The
     * stores row is handled first on every call, independent of the category flag.
     */
    private void GetCategorys() {
        // The stores row appears only when MainInfo.shops_row is on; otherwise its layout is
        // hidden.
        if(MainInfo.shops_row){
            GetStores();
        }
        else {
            findViewById(R.id.lay_shops).setVisibility(View.GONE);
        }

        try {
            // An early return still stops the shared main spinner, since refresh turns it on for
            // all getters.
            if (catGeted) {
                pullToRefresh.setRefreshing(false);
                return;
            }

            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Cate> call = apiInterface.getCates("", "");
            call.enqueue(new retrofit2.Callback<Cate>() {
                @Override
                public void onResponse(Call<Cate> call, Response<Cate> response) {
                    if (response.isSuccessful()) {
                        // Only a success code of "200" loads the bar; other codes are ignored
                        // without a message.
                        if (response.body().getSuccess().equals("200")) {
                            catGeted = true;
                            cats1 = response.body().getCatgoryone();
                            int count = 0;
                            pct = new ArrayList<>();
                            for (int i = 0; i < cats1.size(); i++) {
                                // Entries with id "0" are skipped and never become selectable in
                                // the bar.
                                if (cats1.get(i).getId().equals("0"))
                                    continue;
                                boolean selec = false;
                                // The first kept entry becomes both selected and the current idd;
                                // for ids "0", "7" and "9", the bar holds 7 and 9 with 7 selected,
                                // and Minifive then runs with idd "7".
                                if (count == 0) {
                                    what = cats1.get(i).getId();
                                    idd = cats1.get(i).getId();
                                    selec = true;
                                }
                                HoriCate hc = new HoriCate(cats1.get(i).getId(), cats1.get(i).getCatname(), selec, cats1.get(i).getImg());
                                pct.add(hc);
                                count++;
                            }
                            // Loads products for the newly chosen idd before the bar itself is
                            // drawn.
                            Minifive();
                            adapterCats = new CategoriesAdapter(pct, MainActivity.this);
                            recyclerCats.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false));
                            recyclerCats.setAdapter(adapterCats);
                            // A bar with fewer than two categories offers no choice, so it is
                            // hidden.
                            if(pct.size() < 2)
                               recyclerCats.setVisibility(View.GONE);
                            else
                                recyclerCats.setVisibility(View.VISIBLE);

                        }
                    } else
                        Toast.makeText(MainActivity.this, "" + response.code(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(Call<Cate> call, Throwable t) {
                    Toast.makeText(MainActivity.this, "ارتباط خود را با اینترنت بررسی کنید.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Toast.makeText(MainActivity.this, "  خطا  ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the full category grid shown in the categories panel, three per row; the panel spinner
     * is switched off on success, failure and exception alike.
     */
    private void GetKateOne() {
        pullToRefreshCat.setRefreshing(true);
        try {
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            // The second argument "0" asks for top-level categories in the server's numbering; a
            // non-200 reply shows its success code in a toast.
            Call<KateOne> call = apiInterface.getKateOne(Math.random() + "", "0");
            call.enqueue(new retrofit2.Callback<KateOne>() {
                @Override
                public void onResponse(Call<KateOne> call, Response<KateOne> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equals("200")) {
                            Kate1 = response.body().getCatgoryone();
                            adapterKateOne = new KateOneAdapter(Kate1, MainActivity.this);
                            recKateOne.setLayoutManager(new GridLayoutManager(MainActivity.this, 3));
                            recKateOne.setAdapter(adapterKateOne);
                        } else
                            Toast.makeText(MainActivity.this, "" + response.body().getSuccess(), Toast.LENGTH_SHORT).show();
                    }
                    // The spinner stops here even for an unsuccessful HTTP response, which shows
                    // no message.
                    pullToRefreshCat.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<KateOne> call, Throwable t) {
                    pullToRefreshCat.setRefreshing(false);
                    Toast.makeText(MainActivity.this, "ارتباط خود را با اینترنت بررسی کنید.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            pullToRefreshCat.setRefreshing(false);
            Toast.makeText(MainActivity.this, "  خطا  ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads notices into the top strip and starts its timer. Failures are silent and leave the
     * strip as it was.
     */
    private void GetNotifs() {
        try {
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Notification> call = apiInterface.getNotifs("19911", "" + Math.random());
            call.enqueue(new retrofit2.Callback<Notification>() {
                @Override
                public void onResponse(Call<Notification> call, Response<Notification> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equals("200")) {
                            mNotif = response.body().getNotifs();
                            // An empty list hides the strip, and its timer stops at its next run
                            // because the strip is no longer visible.
                            if (mNotif.size() > 0) {
                                // The strip is rebuilt only when more notices arrive than are
                                // shown; a refresh returning the same or a smaller count leaves
                                // the strip untouched.
                                if (mNotif.size() > notifsize) {
                                    snapHelper.attachToRecyclerView(recNotif);
                                    notifAdapter = new NotifAdapter(mNotif, MainActivity.this);
                                    recNotif.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false));
                                    recNotif.setAdapter(notifAdapter);
                                    lay_notif.setVisibility(View.VISIBLE);
                                    mytimerenter.start();
                                    MyDatabaseHelperNotif myDatabaseHelper2 = new MyDatabaseHelperNotif(MainActivity.this);
                                    // Records the id of the last notice in the list in the notices
                                    // table.
                                    myDatabaseHelper2.UpdateRegisterData(mNotif.get(mNotif.size() - 1).getId());
                                    notifsize = mNotif.size();
                                }
                            } else {
                                // Hiding the strip stops the notice timer's restart at its next
                                // run.
                                lay_notif.setVisibility(View.GONE);
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<Notification> call, Throwable t) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * True once sliders have loaded; GetSLiders returns early while it is set, and pull-to-refresh
     * clears it.
     */
    boolean slidGeted = false;
    /**
     * Loads the top slider and its dot row. The slider is hidden on an empty list or a network
     * failure; an HTTP error leaves it as it was.
     */
    private void GetSLiders() {

        try {

            // Returning early still stops the shared main spinner, as the other cached getters do.
            if(slidGeted){
                pullToRefresh.setRefreshing(false);
                return;
            }
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Sliders> call = apiInterface.getSliders("19911", "" + Math.random());
            call.enqueue(new retrofit2.Callback<Sliders>() {
                @Override
                public void onResponse(Call<Sliders> call, Response<Sliders> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getMessage().equals("200")) {
                            slidGeted = true;
                            mSlider = response.body().getSlider();
                            if (mSlider.size() > 0) {
                                recSlider.setVisibility(View.VISIBLE);
                                // Snapping makes each slide settle fully in view, which the scroll
                                // listener relies on to find the current slide.
                                sliderSnapHelper.attachToRecyclerView(recSlider);
                                SliderAdapter = new AdapterSlider(mSlider, MainActivity.this, false);
                                // Uses the shared mlaymngr so the scroll listener in onCreate
                                // reads positions from this slider.
                                recSlider.setLayoutManager(mlaymngr);
                                recSlider.setAdapter(SliderAdapter);
                                myTimerSlider.start();

                                malbumrec.setVisibility(View.GONE);
                                // Dots are built only for two or more slides; for three slides,
                                // three dots are created with the first selected.
                                if (mSlider.size() > 1) {
                                    malb = new ArrayList<>();
                                    for (int i = 0; i < mSlider.size(); i++) {
                                        alb albm = new alb();
                                        albm.setSelected(0);
                                        if (i == 0) {
                                            albm.setSelected(1);
                                        }
                                        malb.add(albm);
                                    }
                                    malbumrec.setVisibility(View.VISIBLE);
                                    malbadapter = new AlbAdapter(malb, MainActivity.this);
                                    malbumrec.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false));
                                    malbumrec.setAdapter(malbadapter);

                                }
                            } else {
                                recSlider.setVisibility(View.GONE);
                                malbumrec.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<Sliders> call, Throwable t) {
                    // A network failure hides both the slider and its dots.
                    recSlider.setVisibility(View.GONE);
                    malbumrec.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            recSlider.setVisibility(View.GONE);
        }
    }

    /**
     * Handles taps for every view wired to this activity, switching on the view id; most cases
     * just start another screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCall:
                Intent intent = new Intent(MainActivity.this, ActivitySupport.class);
                startActivity(intent);
                break;
            case R.id.btnChat:
                intent = new Intent(MainActivity.this, ActivityInAppChat.class);
                startActivity(intent);
                break;
            case R.id.btnFavorite:
                 intent = new Intent(MainActivity.this, FavoritesActivity.class);
                startActivity(intent);
                break;
            case R.id.btnLogin:
                // Request 253 is the login screen; its result comes back through onActivityResult
                // and the "menu" value it may return.
                startActivityForResult(new Intent(this, ActivityPhone.class), 253);
                break;
            case R.id.btnLogout:
                // A normal tap only explains that logging out needs a long press on this button.
                ShowMessage.MessageShow(MainActivity.this, "برای خروج از حساب کاربری دکمه را نگه دارید", 2);
                break;
            case R.id.btnMyOrdersByAndroidId:
                intent = new Intent(MainActivity.this, ActivityOrders.class);
                // Same orders screen as btnMyorders, opened with an extra "sdf" set.
                intent.putExtra("sdf", "sdf");
                startActivity(intent);
                break;
            case R.id.btnOffs:
                intent = new Intent(MainActivity.this, ActivityProLists.class);
                intent.putExtra("code","103");
                intent.putExtra("title","فروش ویژه");
                startActivity(intent);
                break;
            case R.id.btnMyorders:
                intent = new Intent(MainActivity.this, ActivityOrders.class);
                startActivity(intent);
                break;
            case R.id.btnOffers:
                intent = new Intent(MainActivity.this, ActivityMyKopons.class);
                startActivity(intent);
                break;
            case R.id.btnShop:
                startActivity(new Intent(this, ShopKeeperActivity.class));
                break;
            case R.id.btnleft:

                // An empty basket only shows a message; otherwise the basket screen opens with
                // request 200.
                if (MyBasket.getSize() > 0) {
                    final MyDatabaseHelper db = new MyDatabaseHelper(MainActivity.this);
                    // A registered user whose session is not yet marked "yesyes" gets a customer
                    // reload at the same time the basket opens.
                    if (db.HaveRegister() && !db.GetId().equals("0") && !userInfo.getToken().equals("yesyes")) {
                        GetMyInfo(db.GetId(), db.GetMobile());
                    }
                    Intent intentbasked = new Intent(MainActivity.this, ActivityBasket.class);
                    startActivityForResult(intentbasked, 200);
                } else {
                    ShowMessage.MessageShow(MainActivity.this, parentLayout, "سبد خرید شما خالیست", 2);
                }
                break;
            case R.id.btnstory:
                intent = new Intent(MainActivity.this, ActivityStories.class);
                // The stories screen gets the device id, and request 7000 lets its result set the
                // story button ring in onActivityResult.
                intent.putExtra("android", android_id);
                startActivityForResult(intent, 7000);
                break;
            case R.id.edit_profile:
                Intent intentcompleet = new Intent(MainActivity.this, ActivityCompletInfo.class);
                intentcompleet.putExtra("edit", true);
                startActivity(intentcompleet);
                break;
            case R.id.floatingActionButton:
                // The chat button opens in-app chat only for a logged-in user when that feature is
                // on; everyone else gets the chat link from MainInfo in the web chat screen.
                if (userInfo.getToken().equals("yesyes")) {
                    if(MainInfo.InAppChat){
                        intent = new Intent(MainActivity.this,
                                ActivityInAppChat.class);
                        startActivity(intent);
                    }
                    else {
                        intent = new Intent(MainActivity.this,
                                ActivityChat.class);
                        intent.putExtra("url", MainInfo.ChatLink);
                        startActivity(intent);
                    }

                } else {
                    intent = new Intent(MainActivity.this,
                            ActivityChat.class);
                    intent.putExtra("url", MainInfo.ChatLink);
                    startActivity(intent);
                }
                break;
            case R.id.gotoshoplist:
                startActivity(new Intent(this, ShopslistActivity.class));
                break;
            case R.id.imgBanner:

                try {
                    // URLs of three characters or fewer are ignored.
                    if (BnrUrl.length() > 3) {
                        if (BnrUrl == null) break;
                        if (!BnrUrl.contains("http://") && !BnrUrl.contains("https://"))
                            BnrUrl = "http://" + BnrUrl;
                        // A URL containing the External_link marker has the marker removed and
                        // opens in an outside app through ACTION_VIEW; any other URL opens in the
                        // in-app browser screen.
                        if (BnrUrl.contains("External_link")) {
                            String url = BnrUrl.replace("External_link", "");
                            Uri uri = Uri.parse(url);
                            Intent intent34 = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent34);
                        } else {
                            intent = new Intent(MainActivity.this, ActivityBrowser.class);
                            intent.putExtra("url", BnrUrl);
                            startActivity(intent);
                        }
                    }
                }
                catch (Exception e){

                }

                break;
            case R.id.imgprof:
                Intent intentImg = new Intent(MainActivity.this, ChatSelectAvatar.class);
                intentImg.putExtra("avatar", userInfo.getImg());
                startActivity(intentImg);
                break;
            case R.id.starsInfo:
                Intent intentMess = new Intent(MainActivity.this, ActivityMess.class);
                intentMess.putExtra("title", "");
                intentMess.putExtra("message", getResources().getString(R.string.starsinfo));
                startActivity(intentMess);
                break;
            case R.id.txtsh:
                serchClick(v);
                break;
        }
    }
    /**
     * Sends the store login and, on a "200" reply, copies store settings into MainInfo, adjusts
     * login-related views, shows the banner and support number, reloads the customer record for a
     * registered user, and handles a closed-ordering notice. It does nothing while
     * MainInfo.loged_in is true.
     */
    public void Login() {
        try {
            // onPostResume calls this on every resume, so this check keeps those calls from
            // repeating a login that already succeeded.
            if (MainInfo.loged_in==true)
                return;
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            // Sends a random number with "android" appended plus the device id; a failed request
            // is silent and leaves loged_in false so the next call retries.
            Call<StoreLogin> call = apiInterface.Login(Math.random() + "android", android_id);
            call.enqueue(new retrofit2.Callback<StoreLogin>() {
                @Override
                public void onResponse(Call<StoreLogin> call, Response<StoreLogin> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equals("200")) {
                            MainInfo.loged_in = true;
                            MainInfo.setUnit(response.body().getUnit());
                            MainInfo.setComp(response.body().getCompany());
                            MainInfo.setCat(response.body().getCat());
                            MainInfo.setMinBuy(response.body().getMinBuy());
                            MainInfo.setExtname(response.body().getExtName());
                            MainInfo.setExtprice(response.body().getExtPrice());
                            MainInfo.setHoloo(response.body().getHoloo());
                            MainInfo.setCanmanfi(response.body().getCanmanfi());
                            MainInfo.setShoprice(response.body().getShowprice());
                            MainInfo.setTell(response.body().getTell());
                            MainInfo.setMustRegister(response.body().getMustReg());
                            MainInfo.setMoaref(response.body().getMoaref());
                            // A Holoo value of "1" hides the edit-profile button; any other value
                            // shows it.
                            if (MainInfo.getHoloo().equals("1")) {
                                findViewById(R.id.edit_profile).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.edit_profile).setVisibility(View.VISIBLE);
                            }

                            BnrUrl = response.body().getBennerurl();
                            // MustRegister 0 means no sign-in is required: the login button is
                            // hidden and the drawer shows the profile group instead of the login
                            // group.
                            if (MainInfo.getMustRegister() == 0) {
                                btnLogin.setVisibility(View.GONE);
                                nv1.getMenu().setGroupVisible(R.id.grplogin, false);
                                nv1.getMenu().setGroupVisible(R.id.grpprofile, true);
                            }
                            else {
                                btnLogin.setVisibility(View.VISIBLE);
                            }
                            txtcall.setText("شماره تماس پشتیبانی: "+MainInfo.getTell());
                            Glide.with(MainActivity.this).load(userInfo.getBaseUrl() + response.body().getBenner()).into(imgBanner);
                            // Concatenating with "" turns a null banner into the text "null", so
                            // only an exact empty string hides the banner card.
                            if((response.body().getBenner()+"").equals(""))
                                crdBanner.setVisibility(View.GONE);
                            final MyDatabaseHelper db = new MyDatabaseHelper(MainActivity.this);
                            // Only a registered user with a non-"0" id has their customer record
                            // reloaded after login.
                            if (db.HaveRegister() && !db.GetId().equals("0")) {
                                GetMyInfo(db.GetId(), db.GetMobile());
                            }
                            // When the server reports ordering as unavailable: if
                            // MainInfo.isOrdering() is already true its message is shown with
                            // Globals.ShowMessage; otherwise setOrdering(true) is called and the
                            // message opens in a full message screen.
                            if(response.body().isOrdering() == false){
                                if(MainInfo.isOrdering()){
                                    Globals.ShowMessage(MainActivity.this,response.body().getOrdering_mes(), 3, 1);
                                }
                                else {
                                    MainInfo.setOrdering(true);
                                    Intent intent = new Intent(MainActivity.this, ActivityMess.class);
                                    intent.putExtra("title", "پیام مهم");
                                    intent.putExtra("message", response.body().getOrdering_mes());
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<StoreLogin> call, Throwable t) {
                }
            });

        } catch (Exception e) {

        }
    }

    @Override
    protected void onPostResume() {
        // Called on every resume; after the first success Login returns at once because
        // MainInfo.loged_in is true.
        Login();
        super.onPostResume();
    }

    /**
     * True once banners have loaded; GetBanners returns early while it is set, and pull-to-refresh
     * clears it.
     */
    boolean banGeted = false;
    /**
     * Loads the horizontal banner list, showing an error message for an HTTP error or network
     * failure.
     */
    public void GetBanners() {
        try {
            // An early return stops the shared main spinner like the other cached getters do.
            if(banGeted){
                pullToRefresh.setRefreshing(false); return;
            }
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Banners> call = apiInterface.GetBannser(Math.random() + "", "" + Math.random());
            call.enqueue(new retrofit2.Callback<Banners>() {
                @Override
                public void onResponse(Call<Banners> call, Response<Banners> response) {
                    View pllt = findViewById(android.R.id.content);
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equals("200")) {
                            banGeted = true;
                            mBanner = response.body().getBanner();
                            bannerAdapter = new AdapterBanner(mBanner, MainActivity.this);
                            recBanner.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false));
                            recBanner.setAdapter(bannerAdapter);
                        }
                    } else {
                        ShowMessage.MessageShow(MainActivity.this, pllt, "  خطا...!  " + response.toString(), 0);
                    }
                }

                @Override
                public void onFailure(Call<Banners> call, Throwable t) {
                    View pllt = findViewById(android.R.id.content);
                    pullToRefresh.setRefreshing(false);
                    ShowMessage.MessageShow(MainActivity.this, pllt, "ارتباط خود را با اینترنت بررسی کنید.", 0);
                }
            });

        } catch (Exception e) {
            View pllt = findViewById(android.R.id.content);
            pullToRefresh.setRefreshing(false);
            ShowMessage.MessageShow(MainActivity.this, pllt, e.getMessage(), 0);
        }
    }
    /**
     * Fetches one product by the id in the id field and opens its detail screen. The id is copied
     * and reset to "0" before the request, so a refresh or a repeated broadcast does not open the
     * same product twice.
     */
    public void GetByOne() {
        try {
            if (id.equals("0")) {
                pullToRefresh.setRefreshing(false);
                return;
            }
            // Persian digits in the id are converted to ASCII digits before sending.
            final String trans_id = id;
            id = "0";
            pullToRefresh.setRefreshing(true);
            int omkhor = 0, cusid = 0;
            final MyDatabaseHelper db = new MyDatabaseHelper(MainActivity.this);
            // Registered users send their customer id and the value from GetOmKhor; unregistered
            // users send 0 for both.
            if (db.HaveRegister()) {
                omkhor = db.GetOmKhor();
                cusid = Integer.parseInt(PersianNumber.ChangeToEnglish(db.GetId()));
            }

            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Products> call = apiInterface.ProductsByID("API_KEY_PRODUCTS", PersianNumber.ChangeToEnglish(trans_id), omkhor, cusid);
            call.enqueue(new retrofit2.Callback<Products>() {
                @Override
                public void onResponse(Call<Products> call, Response<Products> response) {
                    View pllt = findViewById(android.R.id.content);
                    pullToRefresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        id = "0";
                        if (response.body().getSuccess().equals("200")) {
                            List<Product> pr = response.body().getProducts();
                            if (pr.size() > 0) {
                                // Final price is the price less the discount when a discount
                                // exists, then rounded: a price of 125000 with 20000 off gives
                                // 105000.
                                Double fn = (pr.get(0).getPrice());
                                if (pr.get(0).getOff() > 0) {
                                    fn = pr.get(0).getPrice() - pr.get(0).getOff();
                                }
                                double endprice = Math.round(fn);
                                // A maximum of 0 is replaced by 1000000 before it is passed on.
                                if (pr.get(0).getMax() == 0) {
                                    pr.get(0).setMax(1000000);
                                }
                                // Stock above the per-order maximum is capped to the maximum:
                                // stock 50 with a maximum of 10 becomes 10.
                                if (pr.get(0).getStack() > 0) {
                                    if (pr.get(0).getStack() > pr.get(0).getMax()) {
                                        pr.get(0).setStack((float) pr.get(0).getMax());
                                    }
                                }
                                Intent intent = new Intent(MainActivity.this, ActivityProSingle.class);
                                // The detail screen starts as a new task, matching how the store
                                // screen is opened from a launch extra.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("id", pr.get(0).getId());
                                intent.putExtra("name", pr.get(0).getPName());
                                intent.putExtra("price", pr.get(0).getPrice());
                                intent.putExtra("endprice", endprice);
                                intent.putExtra("img", pr.get(0).getImg());
                                intent.putExtra("off", pr.get(0).getOff() + "");
                                intent.putExtra("stack", pr.get(0).getStack() + "");
                                intent.putExtra("cat1", pr.get(0).getCat1());
                                intent.putExtra("cat2", pr.get(0).getCat2());
                                intent.putExtra("up", pr.get(0).getUp() + "");
                                intent.putExtra("min", pr.get(0).getMin() + "");
                                intent.putExtra("type", pr.get(0).getType());
                                intent.putExtra("code", pr.get(0).getpCode());
                                intent.putExtra("seen", pr.get(0).getP_views());
                                intent.putExtra("buys", pr.get(0).getP_orders());
                                intent.putExtra("unit", pr.get(0).getVahed());
                                intent.putExtra("box", pr.get(0).getBox());
                                startActivity(intent);
                            } else {
                                // An empty product list shows a message that the item is sold out
                                // or removed from the store.
                                ShowMessage.MessageShow(MainActivity.this, pllt, "کالای مورد نظر تمام شده یا از لیست کالاهای فروشگاه حذف شده است.", 1);
                            }

                        } else {
                            ShowMessage.MessageShow(MainActivity.this, pllt, response.body().getSuccess(), 0);
                        }

                    } else {
                        ShowMessage.MessageShow(MainActivity.this, pllt, "  خطا...!  " + response.toString(), 0);
                    }
                }

                @Override
                public void onFailure(Call<Products> call, Throwable t) {
                    View pllt = findViewById(android.R.id.content);
                    pullToRefresh.setRefreshing(false);
                    ShowMessage.MessageShow(MainActivity.this, pllt, "ارتباط خود را با اینترنت بررسی کنید.", 0);
                }
            });

        } catch (Exception e) {
            View pllt = findViewById(android.R.id.content);
            pullToRefresh.setRefreshing(false);
            ShowMessage.MessageShow(MainActivity.this, pllt, e.getMessage(), 0);
        }
    }

    /**
     * Kate1 holds the categories panel grid and cats1 the raw list behind the horizontal category
     * bar in pct.
     */
    List<Catgoryone> Kate1, cats1;
    List<HoriCate> pct;
    List<HoriCateTwo> pct2;
    String blklst;

    /**
     * Chooses the main list for the current idd: "-11" loads best sellers and any other value
     * loads the showcase. It also refreshes the chat link that controls the chat button.
     */
    public void Minifive() {
        if(idd.equals("-11"))
        {
            GetbySell();
        }
        else {
            GetVitrin();
        }
        Get();
    }

    /**
     * Loads the showcase sections into the main list and the horizontal feed above it. Replies
     * "200" and "201" are both accepted; other codes show their text.
     */
    public void GetVitrin() {
        try {
            // Showcase mode takes no sort value, so the sort bar is hidden.
            laySort.setVisibility(View.GONE);
            pullToRefresh.setRefreshing(true);
            int omkhor = 0, cusid = 0;
            final MyDatabaseHelper db = new MyDatabaseHelper(MainActivity.this);
            if (db.HaveRegister()) {
                omkhor = db.GetOmKhor();
                cusid = Integer.parseInt(PersianNumber.ChangeToEnglish(db.GetId()));
            }

            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Vitrin> call = apiInterface.ProductsByVitrin("API_KEY_VITRIN", -12345, omkhor, cusid);
            call.enqueue(new retrofit2.Callback<Vitrin>() {
                @Override
                public void onResponse(Call<Vitrin> call, Response<Vitrin> response) {
                    View pllt = findViewById(android.R.id.content);
                    pullToRefresh.setRefreshing(false);
                    laySort.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        // Both "200" and "201" count as success and are handled identically here.
                        if (response.body().getSuccess().equals("200") || response.body().getSuccess().equals("201")) {
                            mVitring = response.body().getVitrin();
                            mFeed = response.body().getFeed();
                            // A non-empty feed is shown with snapping and its auto-scroll timer;
                            // an empty one is hidden.
                            if (mFeed.size() > 0) {
                                recFeeds.setVisibility(View.VISIBLE);
                                feedSnapHelper.attachToRecyclerView(recFeeds);
                                feedAdapter = new FeedAdapter(mFeed, MainActivity.this);
                                recFeeds.setLayoutManager(feedlaymanager);
                                recFeeds.setAdapter(feedAdapter);
                                myTimerFeed.start();
                            } else recFeeds.setVisibility(View.GONE);

                            // The list ends with an About footer: if no section already has all
                            // equal to "FOOTER", one is added with the next list id, so four
                            // sections give a footer with list id 5.
                            boolean footer = false;
                            for (int i = 0; i < mVitring.size(); i++) {
                                if (mVitring.get(i).getAll().equals("FOOTER")) {
                                    footer = true;
                                    break;
                                }
                            }
                            if (!footer) {
                                Vitrin_ vi = new Vitrin_();
                                vi.setAll("FOOTER"); vi.setName(getResources().getString(R.string.about));
                                vi.setListid(mVitring.size() + 1);
                                mVitring.add(vi);
                            }

                            // The main list switches to the showcase adapter, replacing any
                            // product list adapter set by GetbySell or GetbyCat.
                            adapterVitrin = new VitrinAdapter(mVitring, MainActivity.this);
                            recBySells.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                            recBySells.setAdapter(adapterVitrin);
                            if (response.body().getSuccess().equals("201")) {
                                btnOffs.setVisibility(View.GONE);
                            } else {
                                btnOffs.setVisibility(View.GONE);
                            }
                        } else {
                            ShowMessage.MessageShow(MainActivity.this, pllt, response.body().getSuccess(), 0);
                        }

                    } else {
                        ShowMessage.MessageShow(MainActivity.this, pllt, "  خطا...!  " + response.toString(), 0);
                    }
                }

                @Override
                public void onFailure(Call<Vitrin> call, Throwable t) {
                    View pllt = findViewById(android.R.id.content);
                    pullToRefresh.setRefreshing(false);
                    Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                    ShowMessage.MessageShow(MainActivity.this, pllt, t.getMessage(), 0);
                }
            });

        } catch (Exception e) {
            View pllt = findViewById(android.R.id.content);
            pullToRefresh.setRefreshing(false);
            ShowMessage.MessageShow(MainActivity.this, pllt, e.getMessage(), 0);
        }
    }

    /**
     * True after the best-seller list has loaded; GetbyCat sets it back to false.
     */
    boolean getbysell = false;

    /**
     * Loads the best-selling products with the current sort and shows the sort bar.
     */
    public void GetbySell() {
        try {
            laySort.setVisibility(View.VISIBLE);
            int omkhor = 0, cusid = 0;
            final MyDatabaseHelper db = new MyDatabaseHelper(MainActivity.this);
            if (db.HaveRegister()) {
                omkhor = db.GetOmKhor();
                cusid = Integer.parseInt(PersianNumber.ChangeToEnglish(db.GetId()));
            }
            pullToRefresh.setRefreshing(true);
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            // The sort value is the spinner position, so a change in the spinner lands here
            // through Minifive when idd is "-11".
            Call<Products> call = apiInterface.ProductsBySellsLimited("API_KEY_PRODUCTS", sort, omkhor, cusid);
            call.enqueue(new retrofit2.Callback<Products>() {
                @Override
                public void onResponse(Call<Products> call, Response<Products> response) {
                    View pllt = findViewById(android.R.id.content);
                    pullToRefresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equals("200") || response.body().getSuccess().equals("201")) {
                            pBySells = response.body().getProducts();
                            adapterBySells = new ProductListAdapter(pBySells, MainActivity.this);
                            recBySells.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                            recBySells.setAdapter(adapterBySells);
                            getbysell = true;
                            if (response.body().getSuccess().equals("201")) {
                                btnOffs.setVisibility(View.GONE);
                            } else {
                                btnOffs.setVisibility(View.GONE);
                            }
                        } else {
                            ShowMessage.MessageShow(MainActivity.this, pllt, response.body().getSuccess(), 0);
                        }

                    } else {
                        ShowMessage.MessageShow(MainActivity.this, pllt, "  خطا...!  " + response.toString(), 0);
                    }
                }

                @Override
                public void onFailure(Call<Products> call, Throwable t) {
                    View pllt = findViewById(android.R.id.content);
                    pullToRefresh.setRefreshing(false);
                    ShowMessage.MessageShow(MainActivity.this, pllt, t.getMessage(), 0);
                }
            });

        } catch (Exception e) {
            View pllt = findViewById(android.R.id.content);
            pullToRefresh.setRefreshing(false);
            ShowMessage.MessageShow(MainActivity.this, pllt, e.getMessage(), 0);
        }
    }

    /**
     * Loads products for one category with the current sort. The parameter id shadows the field of
     * the same name, so the pending product id is left untouched.
     */
    public void GetbyCat(String id) {
        try {
            // Category mode has no feed, so the feed is hidden and its timer cancelled before the
            // request.
            recFeeds.setVisibility(View.GONE);
            myTimerFeed.cancel();
            laySort.setVisibility(View.VISIBLE);
            getbysell = false;

            pullToRefresh.setRefreshing(true);
            int omkhor = 0, cusid = 0;
            final MyDatabaseHelper db = new MyDatabaseHelper(MainActivity.this);
            if (db.HaveRegister()) {
                omkhor = db.GetOmKhor();
                cusid = Integer.parseInt(PersianNumber.ChangeToEnglish(db.GetId()));
            }

            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            // Sends the category id, sort position and, for registered users, the customer values.
            Call<Products> call = apiInterface.ProductsByCatesLimited("API_KEY_PRODUCTS", id, sort, omkhor, cusid);
            call.enqueue(new retrofit2.Callback<Products>() {
                @Override
                public void onResponse(Call<Products> call, Response<Products> response) {
                    View pllt = findViewById(android.R.id.content);
                    pullToRefresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equals("200") || response.body().getSuccess().equals("201")) {
                            pBySells = response.body().getProducts();
                            adapterBySells = new ProductListAdapter(pBySells, MainActivity.this);
                            recBySells.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                            recBySells.setAdapter(adapterBySells);
                            if (response.body().getSuccess().equals("201")) {
                                btnOffs.setVisibility(View.GONE);
                            } else {
                                btnOffs.setVisibility(View.GONE);
                            }
                        } else {
                            ShowMessage.MessageShow(MainActivity.this, pllt, response.body().getSuccess(), 0);
                        }

                    } else {
                        ShowMessage.MessageShow(MainActivity.this, pllt, "  خطا...!  " + response.toString(), 0);
                    }
                }

                @Override
                public void onFailure(Call<Products> call, Throwable t) {
                    View pllt = findViewById(android.R.id.content);
                    pullToRefresh.setRefreshing(false);
                    ShowMessage.MessageShow(MainActivity.this, pllt, t.getMessage(), 0);
                }
            });

        } catch (Exception e) {
            View pllt = findViewById(android.R.id.content);
            pullToRefresh.setRefreshing(false);
            ShowMessage.MessageShow(MainActivity.this, pllt, e.getMessage(), 0);
        }
    }
    /**
     * Loads the horizontal stores row shown on the main panel, with its title and "all stores"
     * label taken from the response; network failures are silent.
     */
    public void GetStores() {
        try {
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Storelistres> call = apiInterface.GetStores("API_KEY_STORES", (int) Math.random(), 15);
            call.enqueue(new Callback<Storelistres>() {
                @Override
                public void onResponse(Call<Storelistres> call, Response<Storelistres> response) {
                    View pllt = findViewById(android.R.id.content);
                    pullToRefresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equals("200")) {
                            List<Store> stores = response.body().getStores();
                            // An empty store list hides the whole row.
                            if(stores.size() <= 0)
                                findViewById(R.id.lay_shops).setVisibility(View.GONE);
                            else {
                                StoreAdapter sl = new StoreAdapter(stores, MainActivity.this);
                                RecyclerView rec = (RecyclerView) findViewById(R.id.recyclerStores);
                                rec.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false));
                                rec.setAdapter(sl);
                                ((TextView)findViewById(R.id.txt_stores_title)).setText(response.body().getLable());
                                ((TextView)findViewById(R.id.shoplist)).setText(response.body().getAll());
                                // The link to the full store list is wired only after stores
                                // arrive, so an empty or failed load leaves it without a click
                                // handler.
                                findViewById(R.id.gotoshoplist).setOnClickListener(MainActivity.this);
                                findViewById(R.id.lay_shops).setVisibility(View.VISIBLE);
                            }

                        } else {
                            ShowMessage.MessageShow(MainActivity.this, pllt, response.body().getSuccess(), 0);
                        }

                    }
                }
                @Override
                public void onFailure(Call<Storelistres> call, Throwable t) {



                }
            });
        }
        catch (Exception e){
        }

    }

    /**
     * Shows a server-supplied message screen on start-up when the reply carries any text; an empty
     * message or failure shows nothing.
     */
    public void GetMess(){
        try{
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            retrofit2.Call<Message> call = apiInterface.getMess(Math.random() + "sdfs", "" + Math.random());

            call.enqueue(new retrofit2.Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    if (response.isSuccessful()) {
                        String mess = response.body().getMessage();
                        // Any non-empty message opens the message screen, so an empty string on
                        // the server turns the notice off.
                        if(mess.length() > 0){
                            Intent intent = new Intent(MainActivity.this, ActivityMessageBeforeBuy.class);
                            intent.putExtra("message", response.body().getMessage());
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {

                }
            });

        }
        catch(Exception e){

        }
    }
    /**
     * Bottom bar; selecting an item in code with setSelectedItemId runs onNavigationItemSelected
     * just as a tap does.
     */
    BottomNavigationView navigationView;

    /**
     * Handles both drawer items and bottom-bar items. Drawer items that mirror a tab just select
     * that tab, which re-enters this method with the tab's id; others open screens or change music
     * settings. It closes the drawer and returns true for every item.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {


        switch (item.getItemId()) {
            // Drawer home, categories, profile and search items forward to their tabs so panel
            // logic stays in the tab cases below.
            case R.id.ham_home:
                navigationView.setSelectedItemId(R.id.navi_home);
                break;
            case R.id.ham_cat:
                navigationView.setSelectedItemId(R.id.navi_cat);
                break;
            case R.id.ham_brand1:
                startActivity(new Intent(this,ActivityBrands.class).putExtra("brand",0));
                break;
            case R.id.ham_moaref:
                startActivity(new Intent(this,ActivityMoaref.class));
                break;
            case R.id.ham_prof:
                navigationView.setSelectedItemId(R.id.navi_prof);
                break;
            case R.id.ham_login: startActivityForResult(new Intent(this, ActivityPhone.class), 253);
                break;
            case R.id.ham_srch:
                navigationView.setSelectedItemId(R.id.navi_srch);
                break;
            case R.id.ham_blog:
                try {
                    Intent intent = new Intent(this, ActivityBrowser.class);
                    intent.putExtra("url", userInfo.getBaseUrl() + "str_blog.php");
                    startActivity(intent);
                } catch (Exception e) {
                }
                break;
            case R.id.questions:
                // With MainInfo.inner on, FAQ, about and rules text come from app resources in a
                // message screen; otherwise the matching page on the base URL opens in the in-app
                // browser.
                if(MainInfo.inner){
                    Intent intent = new Intent(this, ActivityMessage.class);
                    intent.putExtra("t","سوالات متداول");
                    intent.putExtra("m",getResources().getString(R.string.faq));
                    startActivity(intent);
                }
                else {
                    try {
                        Intent intent = new Intent(this, ActivityBrowser.class);
                        intent.putExtra("url", userInfo.getBaseUrl() + "str_help.php");
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.aboutamatis:

                try {
                    Intent intent = new Intent(this, ActivityBrowser.class);
                    intent.putExtra("url", userInfo.getBaseUrl() + "str_amatis_about.php");
                    startActivity(intent);
                } catch (Exception e) {
                }
                break;
            case R.id.about:
                if(MainInfo.inner){
                    Intent intent = new Intent(this, ActivityMessage.class);
                    intent.putExtra("t","درباره ما");
                    intent.putExtra("m",getResources().getString(R.string.about));
                    startActivity(intent);
                }
                else {
                    try {
                        Intent intent = new Intent(this, ActivityBrowser.class);
                        intent.putExtra("url", userInfo.getBaseUrl() + "str_about.php");
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.agreement:
                if(MainInfo.inner){
                    Intent intent = new Intent(this, ActivityMessage.class);
                    intent.putExtra("t","شرایط و قوانین");
                    intent.putExtra("m",getResources().getString(R.string.agrement));
                    startActivity(intent);
                }
                else {
                    try {
                        Intent intent = new Intent(this, ActivityBrowser.class);
                        intent.putExtra("url", userInfo.getBaseUrl() + "str_rules.php");
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                }

                break;
            case R.id.contactus:
                try {
                    Intent intent = new Intent(this, ActivitySupport.class);
                    startActivity(intent);
                } catch (Exception e) {
                }
                break;
            case R.id.help:
                Intent intentHelp = new Intent(this, ActivityInstruction.class);
                startActivity(intentHelp);
                break;
            // Search opens as its own screen with request 253, so its result can choose a tab on
            // return.
            case R.id.navi_srch:
                startActivityForResult(new Intent(this, ActivitySearch.class), 253);
                break;
            // The category grid is fetched only the first time, while Kate1 is still empty, and
            // pull-to-refresh reloads it after that.
            case R.id.navi_cat:
                if(Kate1.size() < 1){ GetKateOne(); }
                layCateOne.setVisibility(View.VISIBLE);
                layProf.setVisibility(View.GONE);
                layMain.setVisibility(View.GONE);
                break;
            case R.id.navi_prof:

                // Opening the profile reloads the customer record for a registered user not yet
                // marked logged in, then shows the profile panel.
                final MyDatabaseHelper db = new MyDatabaseHelper(MainActivity.this);
                if (db.HaveRegister() && !db.GetId().equals("0") && !userInfo.getToken().equals("yesyes")) {
                    GetMyInfo(db.GetId(), db.GetMobile());
                }
                layMain.setVisibility(View.GONE);
                layProf.setVisibility(View.VISIBLE);
                layCateOne.setVisibility(View.GONE);
                break;
            // The fifth tab is either chat or the basket. Chat needs a logged-in user; otherwise a
            // message asks the user to sign in. Without in-app chat, the tab acts like the basket
            // button.
            case R.id.navi_basket:
                if(MainInfo.InAppChat){
                    if(userInfo.getToken().equals("yesyes")){
                        Intent intent = new Intent(MainActivity.this, ActivityInAppChat.class);
                        startActivity(intent);
                    }
                    else {
                       ShowMessage.MessageShow(this,"برای گفتگو باید وارد حساب کاربری خود شوید.",2);
                    }
                }
                else
                    onClick(btnbasket);
                // Two seconds later home is selected, which runs the home case and restores the
                // main panel, so the basket or chat tab does not stay selected.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        navigationView.setSelectedItemId(R.id.navi_home);
                    }
                }, 2000);

                break;
            // Tapping home while on the main panel scrolls the product list back to the top; from
            // another panel it just switches back.
            case R.id.navi_home:
                if(layMain.getVisibility() == View.VISIBLE){
                    try{
                        recBySells.smoothScrollToPosition(0);
                    }
                    catch (Exception e){

                    }
                }
                else {
                    layProf.setVisibility(View.GONE);
                    layMain.setVisibility(View.VISIBLE);
                    layCateOne.setVisibility(View.GONE);
                }
                break;
            // Closing the drawer without animation first means onBackPressed goes to the exit
            // counter, so this item shows the toast and a second exit within two seconds leaves
            // the screen.
            case R.id.exit:
                dl.closeDrawer(Gravity.START, false);
                onBackPressed();
                break;
            // Saves the play choice and fetches the track only if nothing is playing, so tapping
            // play during playback does not restart the track.
            case R.id.playMusic:
                SettingDB sdb = new SettingDB(this);
                sdb.SetSetting("PLAY_MUS","TRUE");
                if(!mediaPlayer.isPlaying()){
                    GetMusic(false);
                }
                break;
            // Saves the stop choice; prepareMusic then reads FALSE and pauses the player.
            case R.id.stopMusic:
                 sdb = new SettingDB(this);
                sdb.SetSetting("PLAY_MUS","FALSE");
                prepareMusic(false);
                break;
        }
        // The drawer is closed after any item, even when the tap came from the bottom bar.
        try {
            dl.closeDrawer(Gravity.START);
        }
        catch (Exception e){

        }
        return true;
    }

    /**
     * Customer record from the most recent successful GetMyInfo call.
     */
    Customer mycus;

    /**
     * Loads the customer record and fills the profile panel. On "200" it stores the registration,
     * marks the session logged in, updates userInfo and the drawer, loads the star score and
     * registers the chat token. On "404" it clears the local registration; other codes show their
     * text.
     */
    private void GetMyInfo(final String cusid, final String telephone) {
        try {
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Customer> call = apiInterface.getCustomer(Math.random() + "", cusid, telephone);
            call.enqueue(new retrofit2.Callback<Customer>() {
                @Override
                public void onResponse(Call<Customer> call, Response<Customer> response) {
                    // The profile spinner stops as soon as any response arrives, before the reply
                    // is checked.
                    pullToRefresh12.setRefreshing(false);
                    if (response.isSuccessful()) {
                        mycus = response.body();
                        if (mycus.getSuccess().equals("200")) {
                            final MyDatabaseHelper db = new MyDatabaseHelper(MainActivity.this);
                            // Stores the id and mobile used for this request together with the
                            // value from getOmkhor, which later product requests send.
                            db.UpdateRegisterData(cusid, telephone, mycus.getOmkhor());
                            laypp.setVisibility(View.VISIBLE);
                            laynotlogin.setVisibility(View.GONE);
                            userInfo.setName(mycus.getCName());
                            userInfo.setId(cusid);
                            GetMyStars(cusid);
                            // Token registration runs only when in-app chat is on and Play
                            // services are available, as RegisterFirebase checks.
                            RegisterFirebase();
                            // "yesyes" is the marker the rest of the screen tests to mean a
                            // logged-in session.
                            userInfo.setToken("yesyes");
                            if(MainInfo.getMustRegister()!=0){
                                nv1.getMenu().setGroupVisible(R.id.grplogin,false);
                                nv1.getMenu().setGroupVisible(R.id.grpprofile,true);

                            }
                            userInfo.setAddress(mycus.getAddress());
                            userInfo.set_phone(mycus.getPhone());
                            userInfo.set_mobile(mycus.getMobile());
                            userInfo.setBlacklist(mycus.getBlack());
                            userInfo.setMoaref(mycus.getMoaref());
                            userInfo.setSex(mycus.getSex());
                            userInfo.setCity(mycus.getCity());
                            userInfo.setPostal(mycus.getPostal());
                            userInfo.setBirth(mycus.getBirthdate());
                            name.setText(mycus.getCName());
                            phone.setText(mycus.getPhone());
                            mobile.setText(mycus.getMobile());
                            // The city number from the server indexes the array returned by
                            // PersianNumber.GetCities().
                            adress.setText(PersianNumber.GetCities()[mycus.getCity()] + " " + mycus.getAddress());
                            lastvisit.setText("آخرین ویزیت: " + mycus.getLastVisit());
                            lastorder.setText("آخرین سفارش: " + mycus.getLastOrder());
                            if (mycus.getLastOrder().length() < 1) {
                                lastorder.setVisibility(View.GONE);
                            }
                            else{
                                lastorder.setVisibility(View.VISIBLE);
                            }
                            if (mycus.getPhone().length() < 1) {
                                phone.setVisibility(View.GONE);
                            }
                            else{
                                phone.setVisibility(View.VISIBLE);
                            }
                            // An unparsable or empty balance stays 0 and is shown as a neutral
                            // state.
                            double min = 0;
                            try {
                                min = Double.parseDouble(mycus.getCAcc());
                            } catch (Exception e) {

                            }

                            // When Holoo is "0" the balance, status and their divider are hidden,
                            // although they are still filled in below.
                            if(MainInfo.getHoloo().equals("0")){
                                acc.setVisibility(View.GONE);
                                state.setVisibility(View.GONE);
                                findViewById(R.id.mykhat).setVisibility(View.GONE);

                            }
                            else {
                                acc.setVisibility(View.VISIBLE);
                                state.setVisibility(View.VISIBLE);
                                findViewById(R.id.mykhat).setVisibility(View.VISIBLE);
                            }
                            // A balance of 0 is neutral, a positive balance is shown as owing, and
                            // a negative one as credit with the minus sign removed: "-2500" parses
                            // to -2500 and displays as 2500 with the credit label.
                            if (min == 0) {
                                acc.setText("0");
                                state.setText("وضعیت: --");
                                state.setTextColor(getResources().getColor(R.color.colorTitle));
                            } else if (min > 0.0) {
                                acc.setText(PriceDecor.progress(mycus.getCAcc()) + " " + MainInfo.getUnit());
                                state.setText("وضعیت: بدهکار");
                                state.setTextColor(getResources().getColor(R.color.colorAccent));
                            } else if (min < 0.0) {
                                // The minus sign is stripped from the original text rather than
                                // the parsed number, so the server's formatting reaches
                                // PriceDecor.
                                String minus = mycus.getCAcc().replace("-", "");
                                acc.setText(PriceDecor.progress(minus) + " " + MainInfo.getUnit());
                                state.setText("وضعیت: بستانکار");
                                state.setTextColor(getResources().getColor(R.color.colorPrimary));
                            }

                            // A last visit or order dated today by the Persian calendar is shown
                            // as "today" instead of the date.
                            if(mycus.getLastVisit().equals(MyDate.getCurrentShamsidate()))
                                lastvisit.setText("آخرین ویزیت: امروز");

                            if(mycus.getLastOrder().equals(MyDate.getCurrentShamsidate()))
                                lastorder.setText("آخرین سفارش: امروز");

                            curImg = mycus.getImg();
                            userInfo.setImg(curImg);
                            Glide.with(MainActivity.this)
                                    .load(ChatAPIClient.BASE_URL + mycus.getImg())
                                    .error(R.mipmap.man)
                                    .into(img);
                            MyDatabaseHelperHelp help = new MyDatabaseHelperHelp(MainActivity.this);
                            // With the referral feature on, a user with no referrer recorded is
                            // sent to the referral screen once; the MOAREF help record stops it
                            // from opening again.
                            if(MainInfo.getMoaref() == 1){
                                if(userInfo.getMoaref() == 0 && !help.HaveHelp("MOAREF")){
                                    Intent intent = new Intent(MainActivity.this, ActivityMoaref.class);
                                    startActivity(intent);
                                    help.InsertHelpData("MOAREF");
                                }
                            }

                            if(MainInfo.getMoaref() == 1){
                                nv1.getMenu().setGroupVisible(R.id.grpMoaref,true);
                            }
                            else {
                                nv1.getMenu().setGroupVisible(R.id.grpMoaref,false);
                            }
                        } else if (mycus.getSuccess().equals("404")) {
                            nv1.getMenu().setGroupVisible(R.id.grplogin,true);
                            nv1.getMenu().setGroupVisible(R.id.grpprofile,false);
                            final MyDatabaseHelper db = new MyDatabaseHelper(MainActivity.this);
                            if (db.HaveRegister()) {
                                db.UpdateRegisterData("0", "0", 0);
                                userInfo.setToken(" ");
                                navigationView.setSelectedItemId(R.id.navi_home);
                                laypp.setVisibility(View.GONE);
                                laynotlogin.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ShowMessage.MessageShow(MainActivity.this, parentLayout, mycus.getSuccess(), 0);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Customer> call, Throwable t) {
                    pullToRefresh12.setRefreshing(false);
                    ShowMessage.MessageShow(MainActivity.this, parentLayout, "ارتباط خود را با اینترنت بررسی کنید.", 0);
                }
            });

        } catch (Exception e) {
            pullToRefresh12.setRefreshing(false);
            ShowMessage.MessageShow(MainActivity.this, parentLayout, "  خطا  " + e.getMessage(), 0);
        }

    }

    /**
     * Fetches the customer's star score and per-type counts, stores them in settings and redraws
     * the star bar. Failures only stop the profile spinner.
     */
    private void GetMyStars(String cusid) {
        try {
            int cid = Integer.parseInt(PersianNumber.ChangeToEnglish(cusid));
            pullToRefresh12.setRefreshing(true);
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<CustomerStars> call = apiInterface.getCustomerStars(Math.random() + "", cid);
            call.enqueue(new Callback<CustomerStars>() {
                @Override
                public void onResponse(Call<CustomerStars> call, Response<CustomerStars> response) {
                    pullToRefresh12.setRefreshing(false);
                    if (response.isSuccessful()) {
                        if (response.body().getSucsess() == 200) {
                            CustomerStars cs = response.body();
                            // A score of 0 or less is raised to 0.5 so the bar still shows a small
                            // width.
                            if (cs.getScore() <= 0) {
                                cs.setScore(0.5f);
                            }
                            String text = "";
                            text += ("نظرهای تایید شما");
                            List<Count> counts = cs.getCounts();
                            // Builds the description as a heading followed by one line per count
                            // type with its number, stored under stars_desc.
                            for (int i = 0; i < counts.size(); i++) {
                                text += "\n";
                                text += counts.get(i).getDesc();
                                text += " ";
                                text += counts.get(i).getCount() + " نظر ";
                            }
                            // Values pass through settings so setStars, which reads settings, can
                            // also draw the bar on start-up without a network call.
                            SettingDB sdb = new SettingDB(MainActivity.this);
                            sdb.SetSetting("stars", PersianNumber.ChangeToEnglish(cs.getScore() + ""));
                            sdb.SetSetting("stars_desc", PersianNumber.ChangeToEnglish(text));
                            setStars();
                        }
                    }
                }

                @Override
                public void onFailure(Call<CustomerStars> call, Throwable t) {
                    pullToRefresh12.setRefreshing(false);
                }
            });
        } catch (Exception e) {
            pullToRefresh12.setRefreshing(false);
        }

    }

    /**
     * Sets the star bar's width from the saved score and plays a horizontal scale animation on it.
     */
    private void setStars() {
        SettingDB sdb = new SettingDB(this);
        float stars = 0.5f;
        try {
            // A missing or unparsable score leaves the default of 0.5.
            stars = Float.parseFloat(PersianNumber.ChangeToEnglish(sdb.GetSetting("stars")));
        } catch (Exception e) {

        }
        LinearLayout layStar = (LinearLayout) findViewById(R.id.laystartcounter);
        ViewGroup.LayoutParams layp = layStar.getLayoutParams();
        // Before the first layout the measured height is 0, so the height from the layout
        // parameters is kept instead.
        int oldHeight = layStar.getHeight() > 0 ? layStar.getHeight() : layp.height;
        // Star bar width scales with the score (5 stars = 160dp)
        int newWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) (stars * 160) / 5f,
                getResources().getDisplayMetrics());
        // The width scales as score times 160 divided by 5 in dp: a score of 3 gives 96 dp and the
        // default 0.5 gives 16 dp.
        layp.height = oldHeight;
        layp.width = newWidth;
        layStar.setLayoutParams(layp);
        // The animation runs for 600 milliseconds on the bar.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.slace_x);
        anim.setDuration(600);
        layStar.setAnimation(anim);
        layStar.animate();
        anim.start();
    }

    /**
     * Sends this device's messaging token to the chat server, but only when in-app chat is on and
     * Google Play services are available; a failed token fetch is ignored.
     */
    private void RegisterFirebase() {
        if(!MainInfo.InAppChat) return;
        int play = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        // Without Play services no token can be obtained, so registration is skipped.
        if(play!= ConnectionResult.SUCCESS) return;
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }
                        String token = task.getResult();
                        SendFirebaseTokenToServer(token);
                    }
                });

    }
    /**
     * True once social links have loaded; GetSocials returns early while it is set.
     */
    boolean socGeted = false;
    /**
     * Loads the social links into a four-column grid at the bottom of the main panel.
     */
    public void GetSocials() {
        try {
            if(socGeted){
                pullToRefresh.setRefreshing(false);
                return;
            }

            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Socials> call = apiInterface.GetSocials(Math.random() + "", "" + Math.random());
            call.enqueue(new retrofit2.Callback<Socials>() {
                @Override
                public void onResponse(Call<Socials> call, Response<Socials> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equals("200")) {
                            socGeted = true;
                            mSocial = response.body().getBanner();
                            adapterSocial = new AdapterSocial(mSocial, MainActivity.this);
                            recSocial.setLayoutManager(new GridLayoutManager(MainActivity.this, 4));
                            recSocial.setAdapter(adapterSocial);
                            // The socials field is set only when at least one link exists, so an
                            // empty result lets pull-to-refresh try again.
                            if (mSocial.size() > 0) {
                                laySocial.setVisibility(View.VISIBLE);
                                socials = true;
                            } else {
                                laySocial.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<Socials> call, Throwable t) {

                }
            });

        } catch (Exception e) {
        }
    }
    List<Social> mSocial;
    AdapterSocial adapterSocial;

    /**
     * Asks the server whether stories exist for this device and sets the story button accordingly;
     * any failure hides the button.
     */
    public void GetStories() {
        try {
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Message> call = apiInterface.GetStoryIcon("" + Math.random(), "" + Math.random(), android_id);

            call.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {

                    if (response.isSuccessful()) {
                        String success = response.body().getMessage();
                        // Reply "100" hides the button, "200" shows it with the seen ring, "300"
                        // shows it with the unseen ring and a pulse, and any other reply hides it.
                        if (success.equals("100")) {
                            btnStory.setVisibility(View.GONE);
                        } else if (success.equals("200")) {btnStory.setVisibility(View.VISIBLE);PrepareStory(true);}
                        else if(success.equals("300")){btnStory.setVisibility(View.VISIBLE);PrepareStory(false);}
                        else btnStory.setVisibility(View.GONE);
                    } else {
                        btnStory.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    btnStory.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            btnStory.setVisibility(View.GONE);
        }

    }
    /**
     * Sets the story button ring for the seen or unseen state; the unseen state also plays a short
     * pulse.
     */
    private void PrepareStory(boolean seen) {
        if(seen)
        {
            btnStory.setBackground(getResources().getDrawable(R.drawable.storybackground_seen));
        }
        else {
            btnStory.setBackground(getResources().getDrawable(R.drawable.storybackground));
            // One second after the ring is set the button scales up, and 350 milliseconds later
            // scales back down.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    btnStory.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.click_scale_up));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btnStory.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.click_scale_dwn));
                        }
                    },350);
                }
            },1000);
        }
    }

    /**
     * Fetches the chat link and shows or hides the chat button from it; the scroll listener in
     * onCreate also reads this link.
     */
    private void Get() {
        try {
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Message> call = apiInterface.GetChatLink(Math.random() + "", "" + Math.random());
            call.enqueue(new retrofit2.Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    if (response.isSuccessful()) {
                        // A reply containing the Persian word for error leaves the current chat
                        // link unchanged.
                        if (!response.body().getMessage().contains("خطا")) {
                            MainInfo.ChatLink = response.body().getMessage();
                            if (MainInfo.ChatLink.length() > 5) {
                                findViewById(R.id.floatingActionButton).setVisibility(View.VISIBLE);
                                // Logged-in users with in-app chat use the chat tab instead, so
                                // for them the floating button is hidden again.
                                if(MainInfo.InAppChat && userInfo.getToken().equals("yesyes"))
                                    findViewById(R.id.floatingActionButton).setVisibility(View.GONE);

                            } else {
                                findViewById(R.id.floatingActionButton).setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Adjusts the fifth bottom-bar item: ads mode hides it, and in-app chat renames it and gives
     * it the chat icon.
     */
    private void CreatNavigation(){
        if(MainInfo.isAds()){
            // Index 4 is the fifth item, handled as navi_basket in onNavigationItemSelected.
            navigationView.getMenu().getItem(4).setVisible(false);
        }
        if(MainInfo.InAppChat){
            navigationView.getMenu().getItem(4).setTitle("گفتگو");
            navigationView.getMenu().getItem(4).setIcon(getResources().getDrawable(R.mipmap.chat));
        }
    }

    // Updates the basket badges when the basket changes
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
               // Counts are shown in Persian digits. The second badge, on the bottom bar, mirrors
               // the basket only without in-app chat, because with chat on it shows the
               // unread-message count.
               if(MyBasket.getSize()!=0){
                        txtnotif.setText(PersianNumber.ChangeToPersian("" + MyBasket.getSize()));
                        txtnotif.setVisibility(View.VISIBLE);
                   if(!MainInfo.InAppChat){
                       txtnotif1.setText(PersianNumber.ChangeToPersian("" + MyBasket.getSize()));
                        txtnotif1.setVisibility(View.VISIBLE);
                   }
                   MyDatabaseHelperHelp db = new MyDatabaseHelperHelp(MainActivity.this);
                   // The first time the basket has items, its location is pointed out once,
                   // including the bottom-bar slot when that slot is the basket.
                   if (!db.HaveHelp("SEE_BASKET")) {
                       new MaterialTapTargetPrompt.Builder(MainActivity.this)
                               .setTarget(findViewById(R.id.btnleft))
                               .setPrimaryText("سبد خرید")
                               .setSecondaryText("سبد خرید شما اینجاست.")
                               .setBackgroundColour(getResources().getColor(R.color.colorHelp))
                               .setFocalColour(getResources().getColor(R.color.colorTransparent))
                               .show();
                       if(!MainInfo.InAppChat) {
                           new MaterialTapTargetPrompt.Builder(MainActivity.this)
                                   .setTarget(findViewById(R.id.navi_basket))
                                   .setPrimaryText("سبد خرید")
                                   .setSecondaryText("سبد خرید شما اینجاست.")
                                   .setBackgroundColour(getResources().getColor(R.color.colorHelp))
                                   .setFocalColour(getResources().getColor(R.color.colorTransparent))
                                   .show();
                       }
                           db.InsertHelpData("SEE_BASKET");
                       }
                }
                else {
                    txtnotif.setVisibility(View.GONE);
                    txtnotif1.setVisibility(View.GONE);
                }
            }
    };
    /**
     * Starts the hint tour on request: the search hint first, then once it is dismissed the
     * category hint if it has not been recorded yet.
     */
    public BroadcastReceiver mIntroMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unlike ShowHelp, this broadcast shows the search hint without checking any help
            // record.
            new MaterialTapTargetPrompt.Builder(MainActivity.this)
                    .setTarget(findViewById(R.id.navi_srch))
                    .setPrimaryText("جستجو")
                    .setSecondaryText("کالای مورد نظر خود را سریعتر پیدا کنید.")
                    .setBackgroundColour(getResources().getColor(R.color.colorHelp))
                    .setFocalColour(getResources().getColor(R.color.colorTransparent))
                    .setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener()
                    {
                        @Override
                        public void onPromptStateChanged(final MaterialTapTargetPrompt prompt, final int state)
                        {
                            if (state == MaterialTapTargetPrompt.STATE_DISMISSED ||
                                    state == MaterialTapTargetPrompt.STATE_FINISHED)
                            {

                                MyDatabaseHelperHelp db = new MyDatabaseHelperHelp(MainActivity.this);
                                if (!db.HaveHelp("CATEGORY")) {

                                    new MaterialTapTargetPrompt.Builder(MainActivity.this)
                                            .setTarget(findViewById(R.id.navi_cat))
                                            .setPrimaryText("دسته بندی محصولات")
                                            .setSecondaryText("از بخش دسته بندی سریعتر به محصولات مورد نظر برسید.")
                                            .setBackgroundColour(getResources().getColor(R.color.colorHelp))
                                            .setFocalColour(getResources().getColor(R.color.colorTransparent))
                                            .show();
                                    db.InsertHelpData("CATEGORY");
                                }

                            }
                        }
                    })
                    .show();

        }
    };
    /**
     * After an order completes, categories and products are reloaded by clearing catGeted first.
     */
    public BroadcastReceiver mCompletOrder= new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Without clearing the flag, GetCategorys would return early and the list would not
            // refresh.
            catGeted = false;
            GetCategorys();
            // Login only runs again here if MainInfo.loged_in was cleared elsewhere.
            Login();
        }
    };

    /**
     * Opens a product requested by another screen, converting Persian digits in its id first.
     */
    public BroadcastReceiver mGetProd= new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The id field is set and GetByOne consumes it, resetting it to "0".
            id = PersianNumber.ChangeToEnglish(intent.getStringExtra("id"));
            GetByOne();
        }
    };
    /**
     * Help-record table set up in onCreate and reused by the view-toggle button.
     */
    MyDatabaseHelperHelp db;
    /**
     * Reloads the main list after the category bar's selection changes. The first entry marked
     * selected in pct becomes idd; if none is selected, idd keeps its previous value.
     */
    public BroadcastReceiver mCategor = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            for(int i = 0;i < pct.size();i++){
                if(pct.get(i).getSelected()){
                    idd = pct.get(i).getId();
                    break;
                }
            }
            // "-10" and "-11" go through Minifive for the showcase or best sellers; any other id
            // loads that category.
            if((idd.equals("-10") || idd.equals("-11"))){
                Minifive();
            }
            else {
                GetbyCat(idd);
            }
}
    };
    /**
     * Asks the chat server for the unread-message count of the registered user and updates the
     * second badge; unregistered devices send nothing.
     */
    private void ChesNewMessages(){
        try {
            int userId = 3;
            final MyDatabaseHelper db = new MyDatabaseHelper(MainActivity.this);
            // The request is made only for a registered user, using their id with Persian digits
            // converted.
            if (db.HaveRegister()) {
                userId = Integer.parseInt(PersianNumber.ChangeToEnglish(db.GetId()));
                ChatAPIInterface apiInterface = ChatAPIClient.GetClient().create(ChatAPIInterface.class);
                Call<Chats> call = apiInterface.CheckNewMessages("YOUR_CHAT_API_KEY", userId);
                call.enqueue(new retrofit2.Callback<Chats>() {
                    @Override
                    public void onResponse(Call<Chats> call, Response<Chats> response) {
                        if (response.isSuccessful()) {
                            int suc = response.body().getSuc();
                            if (suc == 200) {
                                // The count arrives as text and is parsed after digit conversion;
                                // a non-numeric reply throws and is swallowed, leaving the badge
                                // unchanged.
                                int newCount = Integer.parseInt(PersianNumber.ChangeToEnglish(response.body().getMes()));
                                txtnotif1.setText(PersianNumber.ChangeToPersian(newCount + ""));
                                if(newCount > 0){
                                    txtnotif1.setVisibility(View.VISIBLE);
                                }
                                else{
                                    txtnotif1.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Chats> call, Throwable t) {

                    }
                });
            }

        }
        catch (Exception e){

        }
    }
    /**
     * Updates the unread badge from a broadcast and then asks the server for the current count.
     */
    public BroadcastReceiver mCheckForNewMessage = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing extra gives -1, which like 0 hides the badge.
            int newCount = intent.getIntExtra("num", -1);
            txtnotif1.setText(PersianNumber.ChangeToPersian(newCount + ""));
            if(newCount > 0){
                txtnotif1.setVisibility(View.VISIBLE);
            }
            else{
                txtnotif1.setVisibility(View.GONE);
            }
            // The server query follows the broadcast so the badge ends up showing the server's
            // count.
            ChesNewMessages();
        }
    };

    /**
     * Sends the messaging token for the registered user to the chat server; the reply is ignored
     * and unregistered devices send nothing.
     */
    private void SendFirebaseTokenToServer(final String firebase_token){
        try {
            int userId = 3;
            final MyDatabaseHelper db = new MyDatabaseHelper(MainActivity.this);
            // The user id comes from the local registration, with Persian digits converted.
            if (db.HaveRegister()) {
                userId = Integer.parseInt(PersianNumber.ChangeToEnglish(db.GetId()));
                ChatAPIInterface apiInterface = ChatAPIClient.GetClient().create(ChatAPIInterface.class);
                Call<Mission> call = apiInterface.SendTokenToServer("YOUR_CHAT_API_KEY", userId, firebase_token);
                call.enqueue(new retrofit2.Callback<Mission>() {
                    @Override
                    public void onResponse(Call<Mission> call, Response<Mission> response) {
                    }

                    @Override
                    public void onFailure(Call<Mission> call, Throwable t) {

                    }
                });
            }

        }
        catch (Exception e){

        }
    }

    /**
     * Asks the chat server to drop this device's messaging token and clears the local account only
     * after the server confirms.
     */
    private void LogoutFromServer(final String firebase_token){
        try {
            pullToRefresh.setRefreshing(true);
            ChatAPIInterface apiInterface = ChatAPIClient.GetClient().create(ChatAPIInterface.class);
            Call<Mission> call = apiInterface.LogoutFirebaseToken("YOUR_CHAT_API_KEY", firebase_token);
            call.enqueue(new retrofit2.Callback<Mission>() {
                @Override
                public void onResponse(Call<Mission> call, Response<Mission> response) {
                    pullToRefresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        // On confirmation the registration and userInfo fields are cleared and the
                        // screen returns to its logged-out state, as in the other logout paths.
                        if(response.body().Completed()){
                            loggg =true;
                            final MyDatabaseHelper db = new MyDatabaseHelper(MainActivity.this);
                            if (db.HaveRegister()) {
                                db.UpdateRegisterData("0", "0", 0);
                                userInfo.setToken(" ");
                                userInfo.set_mobile("");
                                userInfo.setName("");
                                userInfo.set_phone("");
                                userInfo.setId("0");
                                userInfo.resetBlacklist();
                                navigationView.setSelectedItemId(R.id.navi_home);
                                laypp.setVisibility(View.GONE);
                                laynotlogin.setVisibility(View.VISIBLE);
                                nv1.getMenu().setGroupVisible(R.id.grplogin, true);
                                nv1.getMenu().setGroupVisible(R.id.grpprofile, false);
                                loggg = false;
                            }
                            loggg = false;
                        }
                        else {
                            // When the server refuses, its message is shown and the account stays
                            // logged in.
                            Toast.makeText(MainActivity.this,response.body().getMes(),Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Mission> call, Throwable t) {
                    Toast.makeText(MainActivity.this,"از اتصال اینترنت مطمعن شوید",Toast.LENGTH_SHORT).show();
                    pullToRefresh.setRefreshing(false);
                }
            });
        }
        catch (Exception e){
            pullToRefresh.setRefreshing(false);
            Toast.makeText(this,"خطایی رخ داده...",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the current track URL and then calls prepareMusic in every outcome. The URL in
     * settings is replaced only when the server reports success, so a failed call replays the URL
     * stored earlier.
     */
    private void GetMusic(boolean refresh){
        try {
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Mission> call = apiInterface.GetMusic("" + Math.random());
            call.enqueue(new retrofit2.Callback<Mission>() {
                @Override
                public void onResponse(Call<Mission> call, Response<Mission> response) {
                    if (response.isSuccessful()) {
                        // On success the returned text is saved under MUSIC before prepareMusic
                        // reads it.
                        if(response.body().Completed()){
                           String musid = response.body().getMes();
                            new SettingDB(MainActivity.this).SetSetting("MUSIC",musid);
                            prepareMusic(refresh);
                        }
                        else{
                            prepareMusic(refresh);
                        }
                    }
                    else {
                        prepareMusic(refresh);
                    }
                }

                @Override
                public void onFailure(Call<Mission> call, Throwable t) {
                    prepareMusic(refresh);
                }
            });

        }
        catch (Exception e){
            prepareMusic(refresh);
        }
    }
}
