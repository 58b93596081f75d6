/*
 * Binds the views of the activity_main layout to typed fields so callers can reach each widget
 * without repeated findViewById calls. Callers either inflate the layout through one of the two
 * inflate methods, which hand the new root to bind, or pass an already inflated root straight to
 * bind. bind looks up all 78 required views under that root in a fixed order and stops at the
 * first one it cannot find, throwing an exception that names that id. When every lookup succeeds
 * it passes the root and all found views to the private constructor, which stores them in final
 * fields that never change afterwards.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jaredrummler.materialspinner.MaterialSpinner;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.rallevan.dieselmall.R;

/**
 * Immutable holder for one inflated copy of the layout: every field is final and set once by the
 * constructor, so a newly inflated copy needs a new binding from bind rather than reassigned
 * fields. Implementing ViewBinding lets code that only knows that interface obtain the root
 * through getRoot.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; bind casts the root it receives to
   * ConstraintLayout, so the layout's top-level element must be that class or a subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field below holds the view found under the id of the same name in bind,
   * unless a comment notes a different id; the declared type is the type the lookup casts to, so
   * the layout element must match it.
   */
  @NonNull
  public final TextView accont;

  @NonNull
  public final TextView address;

  @NonNull
  public final Button btnCall;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final Button btnFavorite;

  @NonNull
  public final Button btnGems;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnMyOrdersByAndroidId;

  @NonNull
  public final Button btnMyorders;

  @NonNull
  public final Button btnOffers;

  @NonNull
  public final Button btnShop;

  @NonNull
  public final Button btnWallet;

  @NonNull
  public final ImageView chngView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CardView crdbanner;

  /**
   * Found under R.id.edit_profile, the underscore id being mapped to a camel-case field name;
   * renaming either side requires changing the lookup in bind.
   */
  @NonNull
  public final ImageButton editProfile;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final LinearLayout gotoshoplist;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final ImageButton imgclosenotif;

  @NonNull
  public final ImageButton imgcloseup;

  @NonNull
  public final ImageView imggems;

  /**
   * Declared as CircleImageView from the de.hdodenhof library rather than a plain ImageView, so
   * the element with id imgprof must be that class or a subclass, otherwise the cast in bind
   * fails.
   */
  @NonNull
  public final CircleImageView imgprof;

  @NonNull
  public final ImageView imgstars;

  @NonNull
  public final ConstraintLayout khatCat;

  @NonNull
  public final TextView lastorder;

  @NonNull
  public final TextView lastvisit;

  /**
   * Found under R.id.lay_gems; this field and the other lay fields down to layShops use underscore
   * ids such as lay_main and lay_notif, while laygemcounter, layinfo, laysort and laystartcounter
   * use ids spelled exactly like the field.
   */
  @NonNull
  public final ConstraintLayout layGems;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final LinearLayout layMaincateone;

  @NonNull
  public final ConstraintLayout layNotif;

  @NonNull
  public final LinearLayout layNotlogin;

  @NonNull
  public final LinearLayout layPp;

  @NonNull
  public final LinearLayout layProfile;

  @NonNull
  public final LinearLayout layShops;

  @NonNull
  public final LinearLayout laygemcounter;

  @NonNull
  public final LinearLayout layinfo;

  @NonNull
  public final LinearLayout laysort;

  @NonNull
  public final LinearLayout laystartcounter;

  @NonNull
  public final ConstraintLayout lineChat;

  @NonNull
  public final ConstraintLayout lineGems;

  /**
   * Found under R.id.line_offers, unlike its neighbours lineChat, lineGems, lineShop and
   * lineWallet, whose ids match the field names.
   */
  @NonNull
  public final ConstraintLayout lineOffers;

  @NonNull
  public final ConstraintLayout lineShop;

  @NonNull
  public final ConstraintLayout lineWallet;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayoutg2;

  @NonNull
  public final BottomNavigationView mainnavigation;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final LinearLayout mykhat;

  @NonNull
  public final TextView phone;

  /**
   * Three separate SwipeRefreshLayout fields are held here; each is a distinct view with its own
   * id, so a listener or refreshing state set on one does not affect the other two.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshcat;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshprof;

  @NonNull
  public final RecyclerView recyclerAlbumnedh;

  @NonNull
  public final RecyclerView recyclerBanner;

  @NonNull
  public final RecyclerView recyclerBySells;

  @NonNull
  public final RecyclerView recyclerCategoryOne;

  @NonNull
  public final RecyclerView recyclerCats;

  @NonNull
  public final RecyclerView recyclerCatsTwo;

  @NonNull
  public final RecyclerView recyclerFeeds;

  @NonNull
  public final RecyclerView recyclerNotif;

  @NonNull
  public final RecyclerView recyclerSlider;

  @NonNull
  public final RecyclerView recyclerStores;

  @NonNull
  public final LinearLayout scroll1;

  @NonNull
  public final TextView shoplist;

  @NonNull
  public final Button showOnMap;

  /**
   * MaterialSpinner from the com.jaredrummler library; the element with id spinnerCat1 must be
   * that class for the cast in bind to succeed.
   */
  @NonNull
  public final MaterialSpinner spinnerCat1;

  @NonNull
  public final ImageButton starsInfo;

  @NonNull
  public final TextView state;

  /**
   * Typed as the androidx.appcompat Toolbar imported above, not the platform
   * android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Found under R.id.txt_stores_title.
   */
  @NonNull
  public final TextView txtStoresTitle;

  @NonNull
  public final TextView txtcall;

  @NonNull
  public final TextView txtname;

  @NonNull
  public final TextView txtnotif1;

  @NonNull
  public final TextView txtsh;

  @NonNull
  public final TextView txtup;

  @NonNull
  public final CardView up;

  /**
   * Only bind calls this constructor, after it has confirmed every view exists, so each parameter
   * is non-null when it arrives. Parameters follow the same order as the fields and the lookups;
   * because many neighbours share a type, such as the TextView, Button and RecyclerView groups,
   * swapping two of them in the call in bind would still compile and silently bind the wrong
   * views.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accont,
      @NonNull TextView address, @NonNull Button btnCall, @NonNull Button btnChat,
      @NonNull Button btnFavorite, @NonNull Button btnGems, @NonNull Button btnLogin,
      @NonNull Button btnLogout, @NonNull Button btnMyOrdersByAndroidId,
      @NonNull Button btnMyorders, @NonNull Button btnOffers, @NonNull Button btnShop,
      @NonNull Button btnWallet, @NonNull ImageView chngView,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CardView crdbanner,
      @NonNull ImageButton editProfile, @NonNull FloatingActionButton floatingActionButton,
      @NonNull LinearLayout gotoshoplist, @NonNull ImageView imgBanner,
      @NonNull ImageButton imgclosenotif, @NonNull ImageButton imgcloseup,
      @NonNull ImageView imggems, @NonNull CircleImageView imgprof, @NonNull ImageView imgstars,
      @NonNull ConstraintLayout khatCat, @NonNull TextView lastorder, @NonNull TextView lastvisit,
      @NonNull ConstraintLayout layGems, @NonNull LinearLayout layMain,
      @NonNull LinearLayout layMaincateone, @NonNull ConstraintLayout layNotif,
      @NonNull LinearLayout layNotlogin, @NonNull LinearLayout layPp,
      @NonNull LinearLayout layProfile, @NonNull LinearLayout layShops,
      @NonNull LinearLayout laygemcounter, @NonNull LinearLayout layinfo,
      @NonNull LinearLayout laysort, @NonNull LinearLayout laystartcounter,
      @NonNull ConstraintLayout lineChat, @NonNull ConstraintLayout lineGems,
      @NonNull ConstraintLayout lineOffers, @NonNull ConstraintLayout lineShop,
      @NonNull ConstraintLayout lineWallet, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayoutg2, @NonNull BottomNavigationView mainnavigation,
      @NonNull TextView mobile, @NonNull LinearLayout mykhat, @NonNull TextView phone,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull SwipeRefreshLayout pullToRefreshcat,
      @NonNull SwipeRefreshLayout pullToRefreshprof, @NonNull RecyclerView recyclerAlbumnedh,
      @NonNull RecyclerView recyclerBanner, @NonNull RecyclerView recyclerBySells,
      @NonNull RecyclerView recyclerCategoryOne, @NonNull RecyclerView recyclerCats,
      @NonNull RecyclerView recyclerCatsTwo, @NonNull RecyclerView recyclerFeeds,
      @NonNull RecyclerView recyclerNotif, @NonNull RecyclerView recyclerSlider,
      @NonNull RecyclerView recyclerStores, @NonNull LinearLayout scroll1,
      @NonNull TextView shoplist, @NonNull Button showOnMap, @NonNull MaterialSpinner spinnerCat1,
      @NonNull ImageButton starsInfo, @NonNull TextView state, @NonNull Toolbar toolbar,
      @NonNull TextView txtStoresTitle, @NonNull TextView txtcall, @NonNull TextView txtname,
      @NonNull TextView txtnotif1, @NonNull TextView txtsh, @NonNull TextView txtup,
      @NonNull CardView up) {
    // Plain reference assignments with no checks of their own; the non-null guarantee comes
    // entirely from the lookups in bind.
    this.rootView = rootView;
    this.accont = accont;
    this.address = address;
    this.btnCall = btnCall;
    this.btnChat = btnChat;
    this.btnFavorite = btnFavorite;
    this.btnGems = btnGems;
    this.btnLogin = btnLogin;
    this.btnLogout = btnLogout;
    this.btnMyOrdersByAndroidId = btnMyOrdersByAndroidId;
    this.btnMyorders = btnMyorders;
    this.btnOffers = btnOffers;
    this.btnShop = btnShop;
    this.btnWallet = btnWallet;
    this.chngView = chngView;
    this.collapsingToolbar = collapsingToolbar;
    this.crdbanner = crdbanner;
    this.editProfile = editProfile;
    this.floatingActionButton = floatingActionButton;
    this.gotoshoplist = gotoshoplist;
    this.imgBanner = imgBanner;
    this.imgclosenotif = imgclosenotif;
    this.imgcloseup = imgcloseup;
    this.imggems = imggems;
    this.imgprof = imgprof;
    this.imgstars = imgstars;
    this.khatCat = khatCat;
    this.lastorder = lastorder;
    this.lastvisit = lastvisit;
    this.layGems = layGems;
    this.layMain = layMain;
    this.layMaincateone = layMaincateone;
    this.layNotif = layNotif;
    this.layNotlogin = layNotlogin;
    this.layPp = layPp;
    this.layProfile = layProfile;
    this.layShops = layShops;
    this.laygemcounter = laygemcounter;
    this.layinfo = layinfo;
    this.laysort = laysort;
    this.laystartcounter = laystartcounter;
    this.lineChat = lineChat;
    this.lineGems = lineGems;
    this.lineOffers = lineOffers;
    this.lineShop = lineShop;
    this.lineWallet = lineWallet;
    this.linearLayout2 = linearLayout2;
    this.linearLayoutg2 = linearLayoutg2;
    this.mainnavigation = mainnavigation;
    this.mobile = mobile;
    this.mykhat = mykhat;
    this.phone = phone;
    this.pullToRefresh = pullToRefresh;
    this.pullToRefreshcat = pullToRefreshcat;
    this.pullToRefreshprof = pullToRefreshprof;
    this.recyclerAlbumnedh = recyclerAlbumnedh;
    this.recyclerBanner = recyclerBanner;
    this.recyclerBySells = recyclerBySells;
    this.recyclerCategoryOne = recyclerCategoryOne;
    this.recyclerCats = recyclerCats;
    this.recyclerCatsTwo = recyclerCatsTwo;
    this.recyclerFeeds = recyclerFeeds;
    this.recyclerNotif = recyclerNotif;
    this.recyclerSlider = recyclerSlider;
    this.recyclerStores = recyclerStores;
    this.scroll1 = scroll1;
    this.shoplist = shoplist;
    this.showOnMap = showOnMap;
    this.spinnerCat1 = spinnerCat1;
    this.starsInfo = starsInfo;
    this.state = state;
    this.toolbar = toolbar;
    this.txtStoresTitle = txtStoresTitle;
    this.txtcall = txtcall;
    this.txtname = txtname;
    this.txtnotif1 = txtnotif1;
    this.txtsh = txtsh;
    this.txtup = txtup;
    this.up = up;
  }

  /**
   * Returns the same ConstraintLayout instance that bind received; the covariant return type
   * narrows the interface's View so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching. With a null parent the inflater cannot build
   * layout params for the root, so the root element's layout_ attributes are not applied until the
   * view is added to a container that supplies its own.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a fresh copy of R.layout.activity_main and binds it. The parent, when given, serves
   * to build layout params for the root, while attaching is done separately below. With
   * attachToParent true the parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout root itself; with true
    // the inflater would return the parent instead, and bind would then search from and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // The one-argument inflate passes false here, so that path never touches parent.
    if (attachToParent) {
      // Added only after inflation, so the root already carries the layout params generated from
      // parent.
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated root and checks every required view beneath it. Lookups run in a
   * fixed order and stop at the first failure, so only the first missing id is reported even when
   * several are absent. rootView must be a ConstraintLayout, or the cast at the final return
   * throws ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Labeled block: every failed check breaks out of it to the exception below, and the only
    // normal way out is the return at its end, so the code after the block runs solely on failure.
    missingId: {
      // findViewById searches rootView and all its descendants; the cast comes before the null
      // check, so a view found under the right id but of the wrong class throws ClassCastException
      // instead of the missing-view message.
      id = R.id.accont;
      TextView accont = (TextView) rootView.findViewById(id);
      if (accont == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so after a break it holds exactly the id that
      // failed; for instance, if accont is found and address is not, id equals R.id.address when
      // control reaches the throw.
      id = R.id.address;
      TextView address = (TextView) rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.btnCall;
      Button btnCall = (Button) rootView.findViewById(id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnChat;
      Button btnChat = (Button) rootView.findViewById(id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      Button btnFavorite = (Button) rootView.findViewById(id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btnGems;
      Button btnGems = (Button) rootView.findViewById(id);
      if (btnGems == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = (Button) rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      Button btnLogout = (Button) rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnMyOrdersByAndroidId;
      Button btnMyOrdersByAndroidId = (Button) rootView.findViewById(id);
      if (btnMyOrdersByAndroidId == null) {
        break missingId;
      }

      id = R.id.btnMyorders;
      Button btnMyorders = (Button) rootView.findViewById(id);
      if (btnMyorders == null) {
        break missingId;
      }

      id = R.id.btnOffers;
      Button btnOffers = (Button) rootView.findViewById(id);
      if (btnOffers == null) {
        break missingId;
      }

      id = R.id.btnShop;
      Button btnShop = (Button) rootView.findViewById(id);
      if (btnShop == null) {
        break missingId;
      }

      id = R.id.btnWallet;
      Button btnWallet = (Button) rootView.findViewById(id);
      if (btnWallet == null) {
        break missingId;
      }

      id = R.id.chngView;
      ImageView chngView = (ImageView) rootView.findViewById(id);
      if (chngView == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.crdbanner;
      CardView crdbanner = (CardView) rootView.findViewById(id);
      if (crdbanner == null) {
        break missingId;
      }

      // The id uses an underscore while the local variable and field use camel case, so a failure
      // here names edit_profile in the exception message.
      id = R.id.edit_profile;
      ImageButton editProfile = (ImageButton) rootView.findViewById(id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = (FloatingActionButton) rootView.findViewById(id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.gotoshoplist;
      LinearLayout gotoshoplist = (LinearLayout) rootView.findViewById(id);
      if (gotoshoplist == null) {
        break missingId;
      }

      id = R.id.imgBanner;
      ImageView imgBanner = (ImageView) rootView.findViewById(id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.imgclosenotif;
      ImageButton imgclosenotif = (ImageButton) rootView.findViewById(id);
      if (imgclosenotif == null) {
        break missingId;
      }

      id = R.id.imgcloseup;
      ImageButton imgcloseup = (ImageButton) rootView.findViewById(id);
      if (imgcloseup == null) {
        break missingId;
      }

      id = R.id.imggems;
      ImageView imggems = (ImageView) rootView.findViewById(id);
      if (imggems == null) {
        break missingId;
      }

      id = R.id.imgprof;
      CircleImageView imgprof = (CircleImageView) rootView.findViewById(id);
      if (imgprof == null) {
        break missingId;
      }

      id = R.id.imgstars;
      ImageView imgstars = (ImageView) rootView.findViewById(id);
      if (imgstars == null) {
        break missingId;
      }

      id = R.id.khatCat;
      ConstraintLayout khatCat = (ConstraintLayout) rootView.findViewById(id);
      if (khatCat == null) {
        break missingId;
      }

      id = R.id.lastorder;
      TextView lastorder = (TextView) rootView.findViewById(id);
      if (lastorder == null) {
        break missingId;
      }

      id = R.id.lastvisit;
      TextView lastvisit = (TextView) rootView.findViewById(id);
      if (lastvisit == null) {
        break missingId;
      }

      // From here the lay fields are looked up under underscore ids, so searching the layout for
      // the field name will not find them; look for lay_gems, lay_main and so on.
      id = R.id.lay_gems;
      ConstraintLayout layGems = (ConstraintLayout) rootView.findViewById(id);
      if (layGems == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = (LinearLayout) rootView.findViewById(id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.lay_maincateone;
      LinearLayout layMaincateone = (LinearLayout) rootView.findViewById(id);
      if (layMaincateone == null) {
        break missingId;
      }

      id = R.id.lay_notif;
      ConstraintLayout layNotif = (ConstraintLayout) rootView.findViewById(id);
      if (layNotif == null) {
        break missingId;
      }

      id = R.id.lay_notlogin;
      LinearLayout layNotlogin = (LinearLayout) rootView.findViewById(id);
      if (layNotlogin == null) {
        break missingId;
      }

      id = R.id.lay_pp;
      LinearLayout layPp = (LinearLayout) rootView.findViewById(id);
      if (layPp == null) {
        break missingId;
      }

      id = R.id.lay_profile;
      LinearLayout layProfile = (LinearLayout) rootView.findViewById(id);
      if (layProfile == null) {
        break missingId;
      }

      id = R.id.lay_shops;
      LinearLayout layShops = (LinearLayout) rootView.findViewById(id);
      if (layShops == null) {
        break missingId;
      }

      id = R.id.laygemcounter;
      LinearLayout laygemcounter = (LinearLayout) rootView.findViewById(id);
      if (laygemcounter == null) {
        break missingId;
      }

      id = R.id.layinfo;
      LinearLayout layinfo = (LinearLayout) rootView.findViewById(id);
      if (layinfo == null) {
        break missingId;
      }

      id = R.id.laysort;
      LinearLayout laysort = (LinearLayout) rootView.findViewById(id);
      if (laysort == null) {
        break missingId;
      }

      id = R.id.laystartcounter;
      LinearLayout laystartcounter = (LinearLayout) rootView.findViewById(id);
      if (laystartcounter == null) {
        break missingId;
      }

      id = R.id.lineChat;
      ConstraintLayout lineChat = (ConstraintLayout) rootView.findViewById(id);
      if (lineChat == null) {
        break missingId;
      }

      id = R.id.lineGems;
      ConstraintLayout lineGems = (ConstraintLayout) rootView.findViewById(id);
      if (lineGems == null) {
        break missingId;
      }

      id = R.id.line_offers;
      ConstraintLayout lineOffers = (ConstraintLayout) rootView.findViewById(id);
      if (lineOffers == null) {
        break missingId;
      }

      id = R.id.lineShop;
      ConstraintLayout lineShop = (ConstraintLayout) rootView.findViewById(id);
      if (lineShop == null) {
        break missingId;
      }

      id = R.id.lineWallet;
      ConstraintLayout lineWallet = (ConstraintLayout) rootView.findViewById(id);
      if (lineWallet == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayoutg2;
      LinearLayout linearLayoutg2 = (LinearLayout) rootView.findViewById(id);
      if (linearLayoutg2 == null) {
        break missingId;
      }

      id = R.id.mainnavigation;
      BottomNavigationView mainnavigation = (BottomNavigationView) rootView.findViewById(id);
      if (mainnavigation == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobile = (TextView) rootView.findViewById(id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.mykhat;
      LinearLayout mykhat = (LinearLayout) rootView.findViewById(id);
      if (mykhat == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = (TextView) rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.pullToRefreshcat;
      SwipeRefreshLayout pullToRefreshcat = (SwipeRefreshLayout) rootView.findViewById(id);
      if (pullToRefreshcat == null) {
        break missingId;
      }

      id = R.id.pullToRefreshprof;
      SwipeRefreshLayout pullToRefreshprof = (SwipeRefreshLayout) rootView.findViewById(id);
      if (pullToRefreshprof == null) {
        break missingId;
      }

      // The RecyclerView lookups only locate the lists; no adapter or layout manager is set here,
      // so each list shows nothing until those are assigned.
      id = R.id.recyclerAlbumnedh;
      RecyclerView recyclerAlbumnedh = (RecyclerView) rootView.findViewById(id);
      if (recyclerAlbumnedh == null) {
        break missingId;
      }

      id = R.id.recyclerBanner;
      RecyclerView recyclerBanner = (RecyclerView) rootView.findViewById(id);
      if (recyclerBanner == null) {
        break missingId;
      }

      id = R.id.recyclerBySells;
      RecyclerView recyclerBySells = (RecyclerView) rootView.findViewById(id);
      if (recyclerBySells == null) {
        break missingId;
      }

      id = R.id.recyclerCategoryOne;
      RecyclerView recyclerCategoryOne = (RecyclerView) rootView.findViewById(id);
      if (recyclerCategoryOne == null) {
        break missingId;
      }

      id = R.id.recyclerCats;
      RecyclerView recyclerCats = (RecyclerView) rootView.findViewById(id);
      if (recyclerCats == null) {
        break missingId;
      }

      id = R.id.recyclerCatsTwo;
      RecyclerView recyclerCatsTwo = (RecyclerView) rootView.findViewById(id);
      if (recyclerCatsTwo == null) {
        break missingId;
      }

      id = R.id.recyclerFeeds;
      RecyclerView recyclerFeeds = (RecyclerView) rootView.findViewById(id);
      if (recyclerFeeds == null) {
        break missingId;
      }

      id = R.id.recyclerNotif;
      RecyclerView recyclerNotif = (RecyclerView) rootView.findViewById(id);
      if (recyclerNotif == null) {
        break missingId;
      }

      id = R.id.recyclerSlider;
      RecyclerView recyclerSlider = (RecyclerView) rootView.findViewById(id);
      if (recyclerSlider == null) {
        break missingId;
      }

      id = R.id.recyclerStores;
      RecyclerView recyclerStores = (RecyclerView) rootView.findViewById(id);
      if (recyclerStores == null) {
        break missingId;
      }

      id = R.id.scroll1;
      LinearLayout scroll1 = (LinearLayout) rootView.findViewById(id);
      if (scroll1 == null) {
        break missingId;
      }

      id = R.id.shoplist;
      TextView shoplist = (TextView) rootView.findViewById(id);
      if (shoplist == null) {
        break missingId;
      }

      id = R.id.showOnMap;
      Button showOnMap = (Button) rootView.findViewById(id);
      if (showOnMap == null) {
        break missingId;
      }

      id = R.id.spinnerCat1;
      MaterialSpinner spinnerCat1 = (MaterialSpinner) rootView.findViewById(id);
      if (spinnerCat1 == null) {
        break missingId;
      }

      id = R.id.starsInfo;
      ImageButton starsInfo = (ImageButton) rootView.findViewById(id);
      if (starsInfo == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = (TextView) rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      // Cast to the androidx.appcompat Toolbar; a platform android.widget.Toolbar under this id
      // would pass no null check problem but fail this cast with ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_stores_title;
      TextView txtStoresTitle = (TextView) rootView.findViewById(id);
      if (txtStoresTitle == null) {
        break missingId;
      }

      id = R.id.txtcall;
      TextView txtcall = (TextView) rootView.findViewById(id);
      if (txtcall == null) {
        break missingId;
      }

      id = R.id.txtname;
      TextView txtname = (TextView) rootView.findViewById(id);
      if (txtname == null) {
        break missingId;
      }

      id = R.id.txtnotif1;
      TextView txtnotif1 = (TextView) rootView.findViewById(id);
      if (txtnotif1 == null) {
        break missingId;
      }

      id = R.id.txtsh;
      TextView txtsh = (TextView) rootView.findViewById(id);
      if (txtsh == null) {
        break missingId;
      }

      id = R.id.txtup;
      TextView txtup = (TextView) rootView.findViewById(id);
      if (txtup == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all required views were found.
      id = R.id.up;
      CardView up = (CardView) rootView.findViewById(id);
      if (up == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only now, after every lookup has succeeded. Arguments
      // must stay in the constructor's parameter order; because many neighbours share a type, a
      // transposed pair would still compile.
      return new ActivityMainBinding((ConstraintLayout) rootView, accont, address, btnCall, btnChat,
          btnFavorite, btnGems, btnLogin, btnLogout, btnMyOrdersByAndroidId, btnMyorders, btnOffers,
          btnShop, btnWallet, chngView, collapsingToolbar, crdbanner, editProfile,
          floatingActionButton, gotoshoplist, imgBanner, imgclosenotif, imgcloseup, imggems,
          imgprof, imgstars, khatCat, lastorder, lastvisit, layGems, layMain, layMaincateone,
          layNotif, layNotlogin, layPp, layProfile, layShops, laygemcounter, layinfo, laysort,
          laystartcounter, lineChat, lineGems, lineOffers, lineShop, lineWallet, linearLayout2,
          linearLayoutg2, mainnavigation, mobile, mykhat, phone, pullToRefresh, pullToRefreshcat,
          pullToRefreshprof, recyclerAlbumnedh, recyclerBanner, recyclerBySells, recyclerCategoryOne,
          recyclerCats, recyclerCatsTwo, recyclerFeeds, recyclerNotif, recyclerSlider, recyclerStores,
          scroll1, shoplist, showOnMap, spinnerCat1, starsInfo, state, toolbar, txtStoresTitle,
          txtcall, txtname, txtnotif1, txtsh, txtup, up);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full name in the form
    // package:type/entry, for example ir.rallevan.dieselmall:id/address when the address lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no partially bound instance is ever created, which is what lets every
    // field be declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
