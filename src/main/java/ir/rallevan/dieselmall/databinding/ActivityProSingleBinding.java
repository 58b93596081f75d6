/*
 * Binds the views of the activity_pro_single layout to typed, final fields, so callers can reach
 * those views without looking them up. Callers either call inflate, which builds the view tree
 * from that layout and hands its root to bind, or call bind directly on a root they already hold.
 * bind looks up every required view by resource id and stops at the first one it cannot find,
 * throwing a NullPointerException that names that id. Otherwise it passes all the views to the
 * private constructor. The resulting object holds only references and keeps no other state, so it
 * stays tied to the one view tree it was bound to.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

/**
 * Every public field points into the same view tree, whose root getRoot returns. The fields are
 * final, so a different tree needs a new binding from inflate or bind.
 */
public final class ActivityProSingleBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind fills it by casting the view it was given,
   * so the root itself is never looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Each field below is assigned once in the constructor from a view that bind found non-null, so
   * the NonNull annotations hold for every instance bind returns. Each field's type is the class
   * bind requests for that id.
   */
  @NonNull
  public final TextView MainPrice;

  @NonNull
  public final ImageView brandImg;

  @NonNull
  public final ImageView brandImg1;

  @NonNull
  public final Button btnCallBySeller;

  /**
   * The btnCard and card fields come as parallel sets for comments, desc, fani, naghd and video,
   * plus a cardProperties with no btnCard partner. bind looks up each one separately, so none of
   * them is reached through another.
   */
  @NonNull
  public final CardView btnCardComments;

  @NonNull
  public final CardView btnCardDesc;

  @NonNull
  public final CardView btnCardFani;

  @NonNull
  public final CardView btnCardNaghd;

  @NonNull
  public final CardView btnCardVideo;

  @NonNull
  public final ImageButton btnFavorite;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageButton btnPanorama;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageButton btnShare;

  /**
   * The btnTxt fields are TextViews found by their own ids, such as btn_txt_comments, not through
   * the btnCard views that share their suffixes.
   */
  @NonNull
  public final TextView btnTxtComments;

  @NonNull
  public final TextView btnTxtDesc;

  @NonNull
  public final TextView btnTxtFani;

  @NonNull
  public final TextView btnTxtNaghd;

  @NonNull
  public final TextView btnTxtVideo;

  /**
   * btnleft and btnright are plain ImageButton references; this class attaches no click handling
   * to them or to any other view.
   */
  @NonNull
  public final ImageButton btnleft;

  @NonNull
  public final ImageButton btnright;

  @NonNull
  public final Button bttoorder;

  @NonNull
  public final TextView call;

  @NonNull
  public final CardView cardComments;

  @NonNull
  public final CardView cardDesc;

  @NonNull
  public final CardView cardFani;

  @NonNull
  public final CardView cardNaghd;

  @NonNull
  public final CardView cardProperties;

  @NonNull
  public final CardView cardVideo;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView emojiBtn;

  /**
   * faniWebView, naghdWebView and videoWebView are three separate WebView lookups; this class only
   * stores them and loads nothing into any of them.
   */
  @NonNull
  public final WebView faniWebView;

  @NonNull
  public final ImageView imageView;

  /**
   * isInBasket is typed as a TextView, the same class bind requests for the isInBasket id.
   */
  @NonNull
  public final TextView isInBasket;

  @NonNull
  public final LinearLayout khat;

  @NonNull
  public final LinearLayout layAdsBottom;

  @NonNull
  public final LinearLayout layComments;

  @NonNull
  public final LinearLayout layComnt;

  @NonNull
  public final LinearLayout layPasand;

  @NonNull
  public final LinearLayout layPrice;

  @NonNull
  public final LinearLayout layPriceBottom;

  @NonNull
  public final LinearLayout layProperties;

  @NonNull
  public final LinearLayout laySeller;

  @NonNull
  public final ConstraintLayout layVideo;

  @NonNull
  public final LinearLayout layWarning;

  @NonNull
  public final LinearLayout laystar;

  @NonNull
  public final LinearLayout laystartcounter;

  @NonNull
  public final TextView lblComment;

  @NonNull
  public final TextView lblcomentstitle;

  @NonNull
  public final TextView lblcomenttitle;

  @NonNull
  public final ConstraintLayout lineColors;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ConstraintLayout linebrand;

  @NonNull
  public final ConstraintLayout linecode;

  @NonNull
  public final ConstraintLayout lineguaranty;

  @NonNull
  public final ConstraintLayout linestack;

  @NonNull
  public final ConstraintLayout mylinebox;

  @NonNull
  public final WebView naghdWebView;

  @NonNull
  public final TextView off;

  @NonNull
  public final TextView offedPrice;

  @NonNull
  public final HorizontalScrollView optionsScroll;

  @NonNull
  public final TextView pricehiden;

  @NonNull
  public final LinearLayout qeymats;

  /**
   * The five RecyclerView fields are stored as found; this class sets no adapter or layout manager
   * on any of them, so callers must supply both before items can show.
   */
  @NonNull
  public final RecyclerView recyclerAlbum;

  @NonNull
  public final RecyclerView recyclerAlbumnedh;

  @NonNull
  public final RecyclerView recyclerByRelation;

  @NonNull
  public final RecyclerView recyclerComments;

  @NonNull
  public final RecyclerView recyclerProperty;

  /**
   * refresh is found by id inside the root and cannot be the root itself, because the root must be
   * a ConstraintLayout; this class registers no listener on it.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Holds the same object as rootView_, because bind passes the cast root into both constructor
   * slots; for every bound instance, getRoot() == rootView.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * scrl is a NestedScrollView, so for the same reason as refresh it is a descendant of the root
   * rather than the root.
   */
  @NonNull
  public final NestedScrollView scrl;

  /**
   * Five separate star lookups, checked in the order starfive, starfour, starone, starthree,
   * starwto. A layout lacking several of them reports the first missing one in that order.
   */
  @NonNull
  public final ImageView starfive;

  @NonNull
  public final ImageView starfour;

  @NonNull
  public final ImageView starone;

  @NonNull
  public final ImageView starthree;

  @NonNull
  public final ImageView starwto;

  @NonNull
  public final TextView txtBrand;

  @NonNull
  public final TextView txtBrand1;

  @NonNull
  public final TextView txtColors;

  @NonNull
  public final TextView txtSeen;

  @NonNull
  public final TextView txtSellerName;

  @NonNull
  public final TextView txtStack;

  @NonNull
  public final TextView txtWarning;

  @NonNull
  public final TextView txtbox;

  @NonNull
  public final TextView txtcat;

  @NonNull
  public final TextView txtcode;

  /**
   * txtcomment is the only EditText here; every other text field is a TextView, so user-typed text
   * is read from this one.
   */
  @NonNull
  public final EditText txtcomment;

  @NonNull
  public final TextView txtform;

  @NonNull
  public final TextView txtname;

  @NonNull
  public final TextView txtnotif;

  @NonNull
  public final TextView txtproperty;

  @NonNull
  public final TextView txtquaranty1;

  @NonNull
  public final TextView txtquaranty2;

  /**
   * txttitle is typed as ImageView, which matches the class bind requests for the txttitle id.
   */
  @NonNull
  public final ImageView txttitle;

  /**
   * videoView and videoWebView are distinct views; binding them sets no media source and starts
   * nothing.
   */
  @NonNull
  public final VideoView videoView;

  @NonNull
  public final WebView videoWebView;

  /**
   * Private, so instances come only from bind in this class. It takes one argument per field, in
   * the fields' declaration order, and does no checks of its own; it relies on bind to have
   * rejected every null view.
   */
  private ActivityProSingleBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView MainPrice, @NonNull ImageView brandImg, @NonNull ImageView brandImg1,
      @NonNull Button btnCallBySeller, @NonNull CardView btnCardComments,
      @NonNull CardView btnCardDesc, @NonNull CardView btnCardFani, @NonNull CardView btnCardNaghd,
      @NonNull CardView btnCardVideo, @NonNull ImageButton btnFavorite, @NonNull Button btnOk,
      @NonNull ImageButton btnPanorama, @NonNull ImageView btnPlay, @NonNull ImageButton btnShare,
      @NonNull TextView btnTxtComments, @NonNull TextView btnTxtDesc, @NonNull TextView btnTxtFani,
      @NonNull TextView btnTxtNaghd, @NonNull TextView btnTxtVideo, @NonNull ImageButton btnleft,
      @NonNull ImageButton btnright, @NonNull Button bttoorder, @NonNull TextView call,
      @NonNull CardView cardComments, @NonNull CardView cardDesc, @NonNull CardView cardFani,
      @NonNull CardView cardNaghd, @NonNull CardView cardProperties, @NonNull CardView cardVideo,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView emojiBtn,
      @NonNull WebView faniWebView, @NonNull ImageView imageView, @NonNull TextView isInBasket,
      @NonNull LinearLayout khat, @NonNull LinearLayout layAdsBottom,
      @NonNull LinearLayout layComments, @NonNull LinearLayout layComnt,
      @NonNull LinearLayout layPasand, @NonNull LinearLayout layPrice,
      @NonNull LinearLayout layPriceBottom, @NonNull LinearLayout layProperties,
      @NonNull LinearLayout laySeller, @NonNull ConstraintLayout layVideo,
      @NonNull LinearLayout layWarning, @NonNull LinearLayout laystar,
      @NonNull LinearLayout laystartcounter, @NonNull TextView lblComment,
      @NonNull TextView lblcomentstitle, @NonNull TextView lblcomenttitle,
      @NonNull ConstraintLayout lineColors, @NonNull LinearLayout linearLayout2,
      @NonNull ConstraintLayout linebrand, @NonNull ConstraintLayout linecode,
      @NonNull ConstraintLayout lineguaranty, @NonNull ConstraintLayout linestack,
      @NonNull ConstraintLayout mylinebox, @NonNull WebView naghdWebView, @NonNull TextView off,
      @NonNull TextView offedPrice, @NonNull HorizontalScrollView optionsScroll,
      @NonNull TextView pricehiden, @NonNull LinearLayout qeymats,
      @NonNull RecyclerView recyclerAlbum, @NonNull RecyclerView recyclerAlbumnedh,
      @NonNull RecyclerView recyclerByRelation, @NonNull RecyclerView recyclerComments,
      @NonNull RecyclerView recyclerProperty, @NonNull SwipeRefreshLayout refresh,
      @NonNull ConstraintLayout rootView, @NonNull NestedScrollView scrl,
      @NonNull ImageView starfive, @NonNull ImageView starfour, @NonNull ImageView starone,
      @NonNull ImageView starthree, @NonNull ImageView starwto, @NonNull TextView txtBrand,
      @NonNull TextView txtBrand1, @NonNull TextView txtColors, @NonNull TextView txtSeen,
      @NonNull TextView txtSellerName, @NonNull TextView txtStack, @NonNull TextView txtWarning,
      @NonNull TextView txtbox, @NonNull TextView txtcat, @NonNull TextView txtcode,
      @NonNull EditText txtcomment, @NonNull TextView txtform, @NonNull TextView txtname,
      @NonNull TextView txtnotif, @NonNull TextView txtproperty, @NonNull TextView txtquaranty1,
      @NonNull TextView txtquaranty2, @NonNull ImageView txttitle, @NonNull VideoView videoView,
      @NonNull WebView videoWebView) {
    // Plain reference copies: no view is changed, reparented or given a listener here.
    this.rootView_ = rootView_;
    this.MainPrice = MainPrice;
    this.brandImg = brandImg;
    this.brandImg1 = brandImg1;
    this.btnCallBySeller = btnCallBySeller;
    this.btnCardComments = btnCardComments;
    this.btnCardDesc = btnCardDesc;
    this.btnCardFani = btnCardFani;
    this.btnCardNaghd = btnCardNaghd;
    this.btnCardVideo = btnCardVideo;
    this.btnFavorite = btnFavorite;
    this.btnOk = btnOk;
    this.btnPanorama = btnPanorama;
    this.btnPlay = btnPlay;
    this.btnShare = btnShare;
    this.btnTxtComments = btnTxtComments;
    this.btnTxtDesc = btnTxtDesc;
    this.btnTxtFani = btnTxtFani;
    this.btnTxtNaghd = btnTxtNaghd;
    this.btnTxtVideo = btnTxtVideo;
    this.btnleft = btnleft;
    this.btnright = btnright;
    this.bttoorder = bttoorder;
    this.call = call;
    this.cardComments = cardComments;
    this.cardDesc = cardDesc;
    this.cardFani = cardFani;
    this.cardNaghd = cardNaghd;
    this.cardProperties = cardProperties;
    this.cardVideo = cardVideo;
    this.constraintLayout = constraintLayout;
    this.emojiBtn = emojiBtn;
    this.faniWebView = faniWebView;
    this.imageView = imageView;
    this.isInBasket = isInBasket;
    this.khat = khat;
    this.layAdsBottom = layAdsBottom;
    this.layComments = layComments;
    this.layComnt = layComnt;
    this.layPasand = layPasand;
    this.layPrice = layPrice;
    this.layPriceBottom = layPriceBottom;
    this.layProperties = layProperties;
    this.laySeller = laySeller;
    this.layVideo = layVideo;
    this.layWarning = layWarning;
    this.laystar = laystar;
    this.laystartcounter = laystartcounter;
    this.lblComment = lblComment;
    this.lblcomentstitle = lblcomentstitle;
    this.lblcomenttitle = lblcomenttitle;
    this.lineColors = lineColors;
    this.linearLayout2 = linearLayout2;
    this.linebrand = linebrand;
    this.linecode = linecode;
    this.lineguaranty = lineguaranty;
    this.linestack = linestack;
    this.mylinebox = mylinebox;
    this.naghdWebView = naghdWebView;
    this.off = off;
    this.offedPrice = offedPrice;
    this.optionsScroll = optionsScroll;
    this.pricehiden = pricehiden;
    this.qeymats = qeymats;
    this.recyclerAlbum = recyclerAlbum;
    this.recyclerAlbumnedh = recyclerAlbumnedh;
    this.recyclerByRelation = recyclerByRelation;
    this.recyclerComments = recyclerComments;
    this.recyclerProperty = recyclerProperty;
    this.refresh = refresh;
    this.rootView = rootView;
    this.scrl = scrl;
    this.starfive = starfive;
    this.starfour = starfour;
    this.starone = starone;
    this.starthree = starthree;
    this.starwto = starwto;
    this.txtBrand = txtBrand;
    this.txtBrand1 = txtBrand1;
    this.txtColors = txtColors;
    this.txtSeen = txtSeen;
    this.txtSellerName = txtSellerName;
    this.txtStack = txtStack;
    this.txtWarning = txtWarning;
    this.txtbox = txtbox;
    this.txtcat = txtcat;
    this.txtcode = txtcode;
    this.txtcomment = txtcomment;
    this.txtform = txtform;
    this.txtname = txtname;
    this.txtnotif = txtnotif;
    this.txtproperty = txtproperty;
    this.txtquaranty1 = txtquaranty1;
    this.txtquaranty2 = txtquaranty2;
    this.txttitle = txttitle;
    this.videoView = videoView;
    this.videoWebView = videoWebView;
  }

  /**
   * Satisfies the ViewBinding contract.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the private rootView_ rather than the public rootView field, though both refer to
    // the same ConstraintLayout.
    return rootView_;
  }

  /**
   * Convenience overload for a detached tree: the root is inflated with no parent and is not added
   * to any container.
   */
  @NonNull
  public static ActivityProSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build the root's LayoutParams from,
    // so the root's layout_ attributes take no effect until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, parent.addView throws NullPointerException after inflation has already run.
   */
  @NonNull
  public static ActivityProSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops LayoutInflater from attaching, so it returns the layout's own root
    // rather than parent; a non-null parent still supplies the LayoutParams type for that root.
    View root = inflater.inflate(R.layout.activity_pro_single, parent, false);
    // Attachment is done by hand after inflation, so the view handed to bind is always the layout
    // root; had the inflater attached, it would have returned parent instead, and bind would have
    // searched the wrong tree.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the freshly inflated root, so a layout missing any required id makes inflate
    // throw exactly as bind does.
    return bind(root);
  }

  /**
   * Accepts any view, not only one from inflate, but it must be a ConstraintLayout that holds
   * every listed id in its subtree. For example, if txtcode is absent, every earlier lookup
   * succeeds, id holds R.id.txtcode at the break, and the thrown message names txtcode.
   */
  @NonNull
  public static ActivityProSingleBinding bind(@NonNull View rootView) {
    // Set before each lookup and never after, so once control leaves the labeled block, it holds
    // the id of the view that came back null.
    int id;
    // Labeled block used as a single exit for failures: each null check breaks to the code after
    // it, while full success returns from inside and never reaches the throw.
    missingId: {
      id = R.id.MainPrice;
      // findViewById infers its type from the variable; if a view with this id exists but has
      // another class, the assignment throws ClassCastException rather than breaking out.
      TextView MainPrice = rootView.findViewById(id);
      if (MainPrice == null) {
        break missingId;
      }

      id = R.id.brandImg;
      ImageView brandImg = rootView.findViewById(id);
      if (brandImg == null) {
        break missingId;
      }

      id = R.id.brandImg1;
      ImageView brandImg1 = rootView.findViewById(id);
      if (brandImg1 == null) {
        break missingId;
      }

      id = R.id.btnCallBySeller;
      Button btnCallBySeller = rootView.findViewById(id);
      if (btnCallBySeller == null) {
        break missingId;
      }

      // Lookups use each id exactly as declared in the layout, here in snake_case, while the
      // matching field uses camelCase.
      id = R.id.btn_card_comments;
      CardView btnCardComments = rootView.findViewById(id);
      if (btnCardComments == null) {
        break missingId;
      }

      id = R.id.btn_card_desc;
      CardView btnCardDesc = rootView.findViewById(id);
      if (btnCardDesc == null) {
        break missingId;
      }

      id = R.id.btn_card_fani;
      CardView btnCardFani = rootView.findViewById(id);
      if (btnCardFani == null) {
        break missingId;
      }

      id = R.id.btn_card_naghd;
      CardView btnCardNaghd = rootView.findViewById(id);
      if (btnCardNaghd == null) {
        break missingId;
      }

      id = R.id.btn_card_video;
      CardView btnCardVideo = rootView.findViewById(id);
      if (btnCardVideo == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      ImageButton btnFavorite = rootView.findViewById(id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnPanorama;
      ImageButton btnPanorama = rootView.findViewById(id);
      if (btnPanorama == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_txt_comments;
      TextView btnTxtComments = rootView.findViewById(id);
      if (btnTxtComments == null) {
        break missingId;
      }

      id = R.id.btn_txt_desc;
      TextView btnTxtDesc = rootView.findViewById(id);
      if (btnTxtDesc == null) {
        break missingId;
      }

      id = R.id.btn_txt_fani;
      TextView btnTxtFani = rootView.findViewById(id);
      if (btnTxtFani == null) {
        break missingId;
      }

      id = R.id.btn_txt_naghd;
      TextView btnTxtNaghd = rootView.findViewById(id);
      if (btnTxtNaghd == null) {
        break missingId;
      }

      id = R.id.btn_txt_video;
      TextView btnTxtVideo = rootView.findViewById(id);
      if (btnTxtVideo == null) {
        break missingId;
      }

      id = R.id.btnleft;
      ImageButton btnleft = rootView.findViewById(id);
      if (btnleft == null) {
        break missingId;
      }

      id = R.id.btnright;
      ImageButton btnright = rootView.findViewById(id);
      if (btnright == null) {
        break missingId;
      }

      id = R.id.bttoorder;
      Button bttoorder = rootView.findViewById(id);
      if (bttoorder == null) {
        break missingId;
      }

      id = R.id.call;
      TextView call = rootView.findViewById(id);
      if (call == null) {
        break missingId;
      }

      id = R.id.card_comments;
      CardView cardComments = rootView.findViewById(id);
      if (cardComments == null) {
        break missingId;
      }

      id = R.id.card_desc;
      CardView cardDesc = rootView.findViewById(id);
      if (cardDesc == null) {
        break missingId;
      }

      id = R.id.card_fani;
      CardView cardFani = rootView.findViewById(id);
      if (cardFani == null) {
        break missingId;
      }

      id = R.id.card_naghd;
      CardView cardNaghd = rootView.findViewById(id);
      if (cardNaghd == null) {
        break missingId;
      }

      id = R.id.card_properties;
      CardView cardProperties = rootView.findViewById(id);
      if (cardProperties == null) {
        break missingId;
      }

      id = R.id.card_video;
      CardView cardVideo = rootView.findViewById(id);
      if (cardVideo == null) {
        break missingId;
      }

      // Found by id like any other view; findViewById also checks the root itself, so this would
      // return the root only if the root carried this id.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.emoji_btn;
      ImageView emojiBtn = rootView.findViewById(id);
      if (emojiBtn == null) {
        break missingId;
      }

      id = R.id.faniWebView;
      WebView faniWebView = rootView.findViewById(id);
      if (faniWebView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.isInBasket;
      TextView isInBasket = rootView.findViewById(id);
      if (isInBasket == null) {
        break missingId;
      }

      id = R.id.khat;
      LinearLayout khat = rootView.findViewById(id);
      if (khat == null) {
        break missingId;
      }

      id = R.id.lay_ads_bottom;
      LinearLayout layAdsBottom = rootView.findViewById(id);
      if (layAdsBottom == null) {
        break missingId;
      }

      id = R.id.layComments;
      LinearLayout layComments = rootView.findViewById(id);
      if (layComments == null) {
        break missingId;
      }

      id = R.id.layComnt;
      LinearLayout layComnt = rootView.findViewById(id);
      if (layComnt == null) {
        break missingId;
      }

      id = R.id.lay_pasand;
      LinearLayout layPasand = rootView.findViewById(id);
      if (layPasand == null) {
        break missingId;
      }

      id = R.id.lay_price;
      LinearLayout layPrice = rootView.findViewById(id);
      if (layPrice == null) {
        break missingId;
      }

      id = R.id.lay_price_bottom;
      LinearLayout layPriceBottom = rootView.findViewById(id);
      if (layPriceBottom == null) {
        break missingId;
      }

      id = R.id.layProperties;
      LinearLayout layProperties = rootView.findViewById(id);
      if (layProperties == null) {
        break missingId;
      }

      id = R.id.lay_seller;
      LinearLayout laySeller = rootView.findViewById(id);
      if (laySeller == null) {
        break missingId;
      }

      // layVideo is requested as a ConstraintLayout while most lay fields are LinearLayouts, so
      // the layout must declare it with a matching class.
      id = R.id.layVideo;
      ConstraintLayout layVideo = rootView.findViewById(id);
      if (layVideo == null) {
        break missingId;
      }

      id = R.id.lay_warning;
      LinearLayout layWarning = rootView.findViewById(id);
      if (layWarning == null) {
        break missingId;
      }

      id = R.id.laystar;
      LinearLayout laystar = rootView.findViewById(id);
      if (laystar == null) {
        break missingId;
      }

      id = R.id.laystartcounter;
      LinearLayout laystartcounter = rootView.findViewById(id);
      if (laystartcounter == null) {
        break missingId;
      }

      id = R.id.lblComment;
      TextView lblComment = rootView.findViewById(id);
      if (lblComment == null) {
        break missingId;
      }

      id = R.id.lblcomentstitle;
      TextView lblcomentstitle = rootView.findViewById(id);
      if (lblcomentstitle == null) {
        break missingId;
      }

      id = R.id.lblcomenttitle;
      TextView lblcomenttitle = rootView.findViewById(id);
      if (lblcomenttitle == null) {
        break missingId;
      }

      id = R.id.lineColors;
      ConstraintLayout lineColors = rootView.findViewById(id);
      if (lineColors == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linebrand;
      ConstraintLayout linebrand = rootView.findViewById(id);
      if (linebrand == null) {
        break missingId;
      }

      id = R.id.linecode;
      ConstraintLayout linecode = rootView.findViewById(id);
      if (linecode == null) {
        break missingId;
      }

      id = R.id.lineguaranty;
      ConstraintLayout lineguaranty = rootView.findViewById(id);
      if (lineguaranty == null) {
        break missingId;
      }

      id = R.id.linestack;
      ConstraintLayout linestack = rootView.findViewById(id);
      if (linestack == null) {
        break missingId;
      }

      id = R.id.mylinebox;
      ConstraintLayout mylinebox = rootView.findViewById(id);
      if (mylinebox == null) {
        break missingId;
      }

      id = R.id.naghdWebView;
      WebView naghdWebView = rootView.findViewById(id);
      if (naghdWebView == null) {
        break missingId;
      }

      id = R.id.off;
      TextView off = rootView.findViewById(id);
      if (off == null) {
        break missingId;
      }

      id = R.id.offedPrice;
      TextView offedPrice = rootView.findViewById(id);
      if (offedPrice == null) {
        break missingId;
      }

      id = R.id.optionsScroll;
      HorizontalScrollView optionsScroll = rootView.findViewById(id);
      if (optionsScroll == null) {
        break missingId;
      }

      id = R.id.pricehiden;
      TextView pricehiden = rootView.findViewById(id);
      if (pricehiden == null) {
        break missingId;
      }

      id = R.id.qeymats;
      LinearLayout qeymats = rootView.findViewById(id);
      if (qeymats == null) {
        break missingId;
      }

      id = R.id.recyclerAlbum;
      RecyclerView recyclerAlbum = rootView.findViewById(id);
      if (recyclerAlbum == null) {
        break missingId;
      }

      id = R.id.recyclerAlbumnedh;
      RecyclerView recyclerAlbumnedh = rootView.findViewById(id);
      if (recyclerAlbumnedh == null) {
        break missingId;
      }

      id = R.id.recyclerByRelation;
      RecyclerView recyclerByRelation = rootView.findViewById(id);
      if (recyclerByRelation == null) {
        break missingId;
      }

      id = R.id.recyclerComments;
      RecyclerView recyclerComments = rootView.findViewById(id);
      if (recyclerComments == null) {
        break missingId;
      }

      id = R.id.recyclerProperty;
      RecyclerView recyclerProperty = rootView.findViewById(id);
      if (recyclerProperty == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it needs no id. If the view passed in is not a
      // ConstraintLayout, this cast throws ClassCastException after every lookup above has
      // succeeded, and the missingId path is skipped.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // Lookups resume after the root cast; their order decides only which missing id is reported
      // first.
      id = R.id.scrl;
      NestedScrollView scrl = rootView.findViewById(id);
      if (scrl == null) {
        break missingId;
      }

      id = R.id.starfive;
      ImageView starfive = rootView.findViewById(id);
      if (starfive == null) {
        break missingId;
      }

      id = R.id.starfour;
      ImageView starfour = rootView.findViewById(id);
      if (starfour == null) {
        break missingId;
      }

      id = R.id.starone;
      ImageView starone = rootView.findViewById(id);
      if (starone == null) {
        break missingId;
      }

      id = R.id.starthree;
      ImageView starthree = rootView.findViewById(id);
      if (starthree == null) {
        break missingId;
      }

      id = R.id.starwto;
      ImageView starwto = rootView.findViewById(id);
      if (starwto == null) {
        break missingId;
      }

      id = R.id.txtBrand;
      TextView txtBrand = rootView.findViewById(id);
      if (txtBrand == null) {
        break missingId;
      }

      id = R.id.txtBrand1;
      TextView txtBrand1 = rootView.findViewById(id);
      if (txtBrand1 == null) {
        break missingId;
      }

      id = R.id.txtColors;
      TextView txtColors = rootView.findViewById(id);
      if (txtColors == null) {
        break missingId;
      }

      id = R.id.txtSeen;
      TextView txtSeen = rootView.findViewById(id);
      if (txtSeen == null) {
        break missingId;
      }

      id = R.id.txtSellerName;
      TextView txtSellerName = rootView.findViewById(id);
      if (txtSellerName == null) {
        break missingId;
      }

      id = R.id.txtStack;
      TextView txtStack = rootView.findViewById(id);
      if (txtStack == null) {
        break missingId;
      }

      id = R.id.txtWarning;
      TextView txtWarning = rootView.findViewById(id);
      if (txtWarning == null) {
        break missingId;
      }

      id = R.id.txtbox;
      TextView txtbox = rootView.findViewById(id);
      if (txtbox == null) {
        break missingId;
      }

      id = R.id.txtcat;
      TextView txtcat = rootView.findViewById(id);
      if (txtcat == null) {
        break missingId;
      }

      id = R.id.txtcode;
      TextView txtcode = rootView.findViewById(id);
      if (txtcode == null) {
        break missingId;
      }

      id = R.id.txtcomment;
      EditText txtcomment = rootView.findViewById(id);
      if (txtcomment == null) {
        break missingId;
      }

      id = R.id.txtform;
      TextView txtform = rootView.findViewById(id);
      if (txtform == null) {
        break missingId;
      }

      id = R.id.txtname;
      TextView txtname = rootView.findViewById(id);
      if (txtname == null) {
        break missingId;
      }

      id = R.id.txtnotif;
      TextView txtnotif = rootView.findViewById(id);
      if (txtnotif == null) {
        break missingId;
      }

      id = R.id.txtproperty;
      TextView txtproperty = rootView.findViewById(id);
      if (txtproperty == null) {
        break missingId;
      }

      id = R.id.txtquaranty1;
      TextView txtquaranty1 = rootView.findViewById(id);
      if (txtquaranty1 == null) {
        break missingId;
      }

      id = R.id.txtquaranty2;
      TextView txtquaranty2 = rootView.findViewById(id);
      if (txtquaranty2 == null) {
        break missingId;
      }

      id = R.id.txttitle;
      ImageView txttitle = rootView.findViewById(id);
      if (txttitle == null) {
        break missingId;
      }

      // One of the last two lookups; reaching the return below means every required view was found
      // non-null.
      id = R.id.videoView;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.videoWebView;
      WebView videoWebView = rootView.findViewById(id);
      if (videoWebView == null) {
        break missingId;
      }

      // The cast root fills the first constructor slot for rootView_ and the later slot for
      // rootView, so two fields end up referring to one ConstraintLayout.
      return new ActivityProSingleBinding((ConstraintLayout) rootView, MainPrice, brandImg,
          brandImg1, btnCallBySeller, btnCardComments, btnCardDesc, btnCardFani, btnCardNaghd,
          btnCardVideo, btnFavorite, btnOk, btnPanorama, btnPlay, btnShare, btnTxtComments,
          btnTxtDesc, btnTxtFani, btnTxtNaghd, btnTxtVideo, btnleft, btnright, bttoorder, call,
          cardComments, cardDesc, cardFani, cardNaghd, cardProperties, cardVideo, constraintLayout,
          emojiBtn, faniWebView, imageView, isInBasket, khat, layAdsBottom, layComments, layComnt,
          layPasand, layPrice, layPriceBottom, layProperties, laySeller, layVideo, layWarning,
          laystar, laystartcounter, lblComment, lblcomentstitle, lblcomenttitle, lineColors,
          linearLayout2, linebrand, linecode, lineguaranty, linestack, mylinebox, naghdWebView, off,
          offedPrice, optionsScroll, pricehiden, qeymats, recyclerAlbum, recyclerAlbumnedh,
          recyclerByRelation, recyclerComments, recyclerProperty, refresh, rootView_, scrl,
          starfive, starfour, starone, starthree, starwto, txtBrand, txtBrand1, txtColors, txtSeen,
          txtSellerName, txtStack, txtWarning, txtbox, txtcat, txtcode, txtcomment, txtform,
          txtname, txtnotif, txtproperty, txtquaranty1, txtquaranty2, txttitle, videoView,
          videoWebView);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // the numeric id into its package:type/entry name; for example, a missing off view gives a
    // name ending in id/off.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always surfaces as NullPointerException, while a view of the wrong class
    // surfaces as ClassCastException; callers handling bind or inflate failures see these two
    // types.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
