/*
 * Binds the activity_store layout, whose root is a SwipeRefreshLayout, to typed public fields.
 * inflate creates the tree and calls bind. bind looks up each child by id in declaration order,
 * stops at the first missing one, and otherwise passes all of them with the root to the private
 * constructor. refresh is not searched for: bind assigns the root itself, so refresh and getRoot()
 * return the same object. Several ids use underscores, such as cal_mbl and lay_product_load, while
 * the fields use camel case. Library views such as ShimmerFrameLayout, CircleImageView and
 * CardView are looked up and typed like any other child.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.rallevan.dieselmall.R;

/**
 * Every public field is final and non-null, assigned once by the private constructor, which only
 * bind calls after its null checks.
 */
public final class ActivityStoreBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final Button aparat;

  @NonNull
  public final Button app;

  @NonNull
  public final TextView bio;

  @NonNull
  public final LinearLayout bioLoad;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnListContact;

  @NonNull
  public final Button btnListProduct;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final Button calMbl;

  @NonNull
  public final Button calTel;

  @NonNull
  public final Button eeta;

  @NonNull
  public final CircleImageView img;

  @NonNull
  public final ImageView imgstars;

  @NonNull
  public final Button insta;

  @NonNull
  public final CardView layContact;

  @NonNull
  public final ShimmerFrameLayout layContactLoad;

  @NonNull
  public final ConstraintLayout layListContact;

  @NonNull
  public final ConstraintLayout layListProduct;

  @NonNull
  public final RecyclerView layProduct;

  @NonNull
  public final ShimmerFrameLayout layProductLoad;

  @NonNull
  public final ConstraintLayout layTitle;

  @NonNull
  public final ShimmerFrameLayout layTitleLoad;

  @NonNull
  public final LinearLayout laystartcounter;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llNameLoad;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView name;

  /**
   * Not found by id: bind assigns the root cast to SwipeRefreshLayout, so this field and getRoot()
   * refer to one view.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final Button rubika;

  @NonNull
  public final Button site;

  @NonNull
  public final Button sorosh;

  @NonNull
  public final Button tlgChnl;

  @NonNull
  public final Button tlgId;

  /**
   * Declared as ImageView, so the view carrying the txttitle id must be an ImageView or bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView txttitle;

  @NonNull
  public final Button wats;

  @NonNull
  public final TextView worktime;

  /**
   * Argument order must match the call at the end of bind exactly; many adjacent parameters share
   * a type (Button, LinearLayout, ShimmerFrameLayout), so a swap still compiles and binds the
   * wrong views.
   */
  private ActivityStoreBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView address,
      @NonNull Button aparat, @NonNull Button app, @NonNull TextView bio,
      @NonNull LinearLayout bioLoad, @NonNull ImageButton btnBack, @NonNull Button btnListContact,
      @NonNull Button btnListProduct, @NonNull ImageButton btnShare, @NonNull Button calMbl,
      @NonNull Button calTel, @NonNull Button eeta, @NonNull CircleImageView img,
      @NonNull ImageView imgstars, @NonNull Button insta, @NonNull CardView layContact,
      @NonNull ShimmerFrameLayout layContactLoad, @NonNull ConstraintLayout layListContact,
      @NonNull ConstraintLayout layListProduct, @NonNull RecyclerView layProduct,
      @NonNull ShimmerFrameLayout layProductLoad, @NonNull ConstraintLayout layTitle,
      @NonNull ShimmerFrameLayout layTitleLoad, @NonNull LinearLayout laystartcounter,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout llName,
      @NonNull LinearLayout llNameLoad, @NonNull TextView location, @NonNull TextView name,
      @NonNull SwipeRefreshLayout refresh, @NonNull Button rubika, @NonNull Button site,
      @NonNull Button sorosh, @NonNull Button tlgChnl, @NonNull Button tlgId,
      @NonNull ImageView txttitle, @NonNull Button wats, @NonNull TextView worktime) {
    this.rootView = rootView;
    this.address = address;
    this.aparat = aparat;
    this.app = app;
    this.bio = bio;
    this.bioLoad = bioLoad;
    this.btnBack = btnBack;
    this.btnListContact = btnListContact;
    this.btnListProduct = btnListProduct;
    this.btnShare = btnShare;
    this.calMbl = calMbl;
    this.calTel = calTel;
    this.eeta = eeta;
    this.img = img;
    this.imgstars = imgstars;
    this.insta = insta;
    this.layContact = layContact;
    this.layContactLoad = layContactLoad;
    this.layListContact = layListContact;
    this.layListProduct = layListProduct;
    this.layProduct = layProduct;
    this.layProductLoad = layProductLoad;
    this.layTitle = layTitle;
    this.layTitleLoad = layTitleLoad;
    this.laystartcounter = laystartcounter;
    this.linearLayout2 = linearLayout2;
    this.llName = llName;
    this.llNameLoad = llNameLoad;
    this.location = location;
    this.name = name;
    this.refresh = refresh;
    this.rubika = rubika;
    this.site = site;
    this.sorosh = sorosh;
    this.tlgChnl = tlgChnl;
    this.tlgId = tlgId;
    this.txttitle = txttitle;
    this.wats = wats;
    this.worktime = worktime;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Returns the view bind was given, typed as SwipeRefreshLayout.
    return rootView;
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with false: the tree is built detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the inflater only uses parent for layout params, and
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_store, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a null lookup breaks out with id still holding that view's id, which skips
    // the constructor and leads to the error at the end.
    missingId: {
      // Lookups follow field order, so with both address and worktime missing only address is
      // reported.
      id = R.id.address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.aparat;
      Button aparat = rootView.findViewById(id);
      if (aparat == null) {
        break missingId;
      }

      id = R.id.app;
      Button app = rootView.findViewById(id);
      if (app == null) {
        break missingId;
      }

      id = R.id.bio;
      TextView bio = rootView.findViewById(id);
      if (bio == null) {
        break missingId;
      }

      // Field names are camel-case forms of the ids, so bio_load becomes bioLoad; renaming a view
      // means changing the underscore form in the layout.
      id = R.id.bio_load;
      LinearLayout bioLoad = rootView.findViewById(id);
      if (bioLoad == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnListContact;
      Button btnListContact = rootView.findViewById(id);
      if (btnListContact == null) {
        break missingId;
      }

      id = R.id.btnListProduct;
      Button btnListProduct = rootView.findViewById(id);
      if (btnListProduct == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.cal_mbl;
      Button calMbl = rootView.findViewById(id);
      if (calMbl == null) {
        break missingId;
      }

      id = R.id.cal_tel;
      Button calTel = rootView.findViewById(id);
      if (calTel == null) {
        break missingId;
      }

      id = R.id.eeta;
      Button eeta = rootView.findViewById(id);
      if (eeta == null) {
        break missingId;
      }

      id = R.id.img;
      // The generic findViewById casts to CircleImageView; a plain ImageView under this id would
      // throw ClassCastException before the null check.
      CircleImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgstars;
      ImageView imgstars = rootView.findViewById(id);
      if (imgstars == null) {
        break missingId;
      }

      id = R.id.insta;
      Button insta = rootView.findViewById(id);
      if (insta == null) {
        break missingId;
      }

      id = R.id.lay_contact;
      CardView layContact = rootView.findViewById(id);
      if (layContact == null) {
        break missingId;
      }

      id = R.id.lay_contact_load;
      // Declared as ShimmerFrameLayout, so the layout must use that class for lay_contact_load;
      // the same holds for lay_product_load and lay_title_load.
      ShimmerFrameLayout layContactLoad = rootView.findViewById(id);
      if (layContactLoad == null) {
        break missingId;
      }

      id = R.id.layListContact;
      ConstraintLayout layListContact = rootView.findViewById(id);
      if (layListContact == null) {
        break missingId;
      }

      id = R.id.layListProduct;
      ConstraintLayout layListProduct = rootView.findViewById(id);
      if (layListProduct == null) {
        break missingId;
      }

      id = R.id.lay_product;
      // lay_product must be a RecyclerView, although layListProduct, a separate id, is a
      // ConstraintLayout.
      RecyclerView layProduct = rootView.findViewById(id);
      if (layProduct == null) {
        break missingId;
      }

      id = R.id.lay_product_load;
      ShimmerFrameLayout layProductLoad = rootView.findViewById(id);
      if (layProductLoad == null) {
        break missingId;
      }

      id = R.id.lay_title;
      ConstraintLayout layTitle = rootView.findViewById(id);
      if (layTitle == null) {
        break missingId;
      }

      id = R.id.lay_title_load;
      ShimmerFrameLayout layTitleLoad = rootView.findViewById(id);
      if (layTitleLoad == null) {
        break missingId;
      }

      id = R.id.laystartcounter;
      LinearLayout laystartcounter = rootView.findViewById(id);
      if (laystartcounter == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_name_load;
      LinearLayout llNameLoad = rootView.findViewById(id);
      if (llNameLoad == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, and id is not changed here; if the root is not
      // a SwipeRefreshLayout, this cast throws ClassCastException after the lookups from address
      // to name have succeeded and before the rest run.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      // Lookups resume from here, and the remaining ids are checked just like those before the
      // root cast.
      id = R.id.rubika;
      Button rubika = rootView.findViewById(id);
      if (rubika == null) {
        break missingId;
      }

      id = R.id.site;
      Button site = rootView.findViewById(id);
      if (site == null) {
        break missingId;
      }

      id = R.id.sorosh;
      Button sorosh = rootView.findViewById(id);
      if (sorosh == null) {
        break missingId;
      }

      id = R.id.tlg_chnl;
      Button tlgChnl = rootView.findViewById(id);
      if (tlgChnl == null) {
        break missingId;
      }

      id = R.id.tlg_id;
      Button tlgId = rootView.findViewById(id);
      if (tlgId == null) {
        break missingId;
      }

      id = R.id.txttitle;
      // Typed as ImageView despite the txt prefix; the cast follows the declared type, not the
      // name.
      ImageView txttitle = rootView.findViewById(id);
      if (txttitle == null) {
        break missingId;
      }

      id = R.id.wats;
      Button wats = rootView.findViewById(id);
      if (wats == null) {
        break missingId;
      }

      id = R.id.worktime;
      TextView worktime = rootView.findViewById(id);
      if (worktime == null) {
        break missingId;
      }

      // The root is cast a second time here, yielding the same object as refresh, so the rootView
      // and refresh fields are identical.
      return new ActivityStoreBinding((SwipeRefreshLayout) rootView, address, aparat, app, bio,
          bioLoad, btnBack, btnListContact, btnListProduct, btnShare, calMbl, calTel, eeta, img,
          imgstars, insta, layContact, layContactLoad, layListContact, layListProduct, layProduct,
          layProductLoad, layTitle, layTitleLoad, laystartcounter, linearLayout2, llName, llNameLoad,
          location, name, refresh, rubika, site, sorosh, tlgChnl, tlgId, txttitle, wats, worktime);
    }
    // For example, if wats is missing, id still holds the wats id and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised at bind time, so a layout that lacks one of these views fails before any field can be
    // read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
