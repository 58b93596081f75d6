/*
 * Holds typed references to the views of the shop keeper screen, so callers reach each widget
 * without doing their own lookups. A caller either uses one of the inflate methods, which build
 * the layout and pass its new root to bind, or hands an already inflated root straight to bind.
 * bind looks up eighteen required children by resource id in a fixed order. It builds an instance
 * only when every one of them is found, and otherwise throws an exception naming the first id it
 * could not find. The root must be a ConstraintLayout, because bind casts it before construction.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.rallevan.dieselmall.R;

/**
 * Every public field is final and set once by the private constructor, so a binding keeps pointing
 * at the views it was built with. Reinflating the layout needs a new binding.
 */
public final class ActivityShopKeeperBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its concrete ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bio;

  @NonNull
  public final ConstraintLayout bioLine;

  @NonNull
  public final Button btnAddShop;

  @NonNull
  public final Button btnAgain;

  @NonNull
  public final CircleImageView img;

  @NonNull
  public final ImageView imgstars;

  @NonNull
  public final ConstraintLayout layListProduct;

  @NonNull
  public final RecyclerView layProduct;

  @NonNull
  public final ShimmerFrameLayout layProductLoad;

  @NonNull
  public final LinearLayout layRequest;

  @NonNull
  public final ConstraintLayout layTitle;

  @NonNull
  public final LinearLayout laystartcounter;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView name;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView txtDisable;

  /**
   * Private, so bind is the only way to create an instance, and every instance has passed all of
   * bind's null checks.
   */
  private ActivityShopKeeperBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bio,
      @NonNull ConstraintLayout bioLine, @NonNull Button btnAddShop, @NonNull Button btnAgain,
      @NonNull CircleImageView img, @NonNull ImageView imgstars,
      @NonNull ConstraintLayout layListProduct, @NonNull RecyclerView layProduct,
      @NonNull ShimmerFrameLayout layProductLoad, @NonNull LinearLayout layRequest,
      @NonNull ConstraintLayout layTitle, @NonNull LinearLayout laystartcounter,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout llName, @NonNull TextView location,
      @NonNull TextView name, @NonNull SwipeRefreshLayout refresh, @NonNull TextView txtDisable) {
    this.rootView = rootView;
    this.bio = bio;
    this.bioLine = bioLine;
    this.btnAddShop = btnAddShop;
    this.btnAgain = btnAgain;
    this.img = img;
    this.imgstars = imgstars;
    this.layListProduct = layListProduct;
    this.layProduct = layProduct;
    this.layProductLoad = layProductLoad;
    this.layRequest = layRequest;
    this.layTitle = layTitle;
    this.laystartcounter = laystartcounter;
    this.linearLayout2 = linearLayout2;
    this.llName = llName;
    this.location = location;
    this.name = name;
    this.refresh = refresh;
    this.txtDisable = txtDisable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no layout params from a container. This suits a
   * root that is handed to setContentView.
   */
  @NonNull
  public static ActivityShopKeeperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopKeeperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand, so that inflate returns
    // the layout root itself, which bind needs, rather than the parent. When attachToParent is
    // true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_shop_keeper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopKeeperBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found, and the error message below uses it.
    int id;
    // A null lookup breaks out of this labelled block and skips construction. The return is
    // reached only when all eighteen lookups succeed.
    missingId: {
      id = R.id.bio;
      // findViewById searches the root and its descendants. If a view with this id exists but has
      // another type, the cast throws ClassCastException instead of taking the break.
      TextView bio = (TextView) rootView.findViewById(id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.bioLine;
      ConstraintLayout bioLine = (ConstraintLayout) rootView.findViewById(id);
      if (bioLine == null) {
        break missingId;
      }

      id = R.id.btnAddShop;
      Button btnAddShop = (Button) rootView.findViewById(id);
      if (btnAddShop == null) {
        break missingId;
      }

      id = R.id.btnAgain;
      Button btnAgain = (Button) rootView.findViewById(id);
      if (btnAgain == null) {
        break missingId;
      }

      id = R.id.img;
      CircleImageView img = (CircleImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgstars;
      ImageView imgstars = (ImageView) rootView.findViewById(id);
      if (imgstars == null) {
        break missingId;
      }

      id = R.id.layListProduct;
      ConstraintLayout layListProduct = (ConstraintLayout) rootView.findViewById(id);
      if (layListProduct == null) {
        break missingId;
      }

      id = R.id.lay_product;
      RecyclerView layProduct = (RecyclerView) rootView.findViewById(id);
      if (layProduct == null) {
        break missingId;
      }

      id = R.id.lay_product_load;
      ShimmerFrameLayout layProductLoad = (ShimmerFrameLayout) rootView.findViewById(id);
      if (layProductLoad == null) {
        break missingId;
      }

      id = R.id.lay_request;
      LinearLayout layRequest = (LinearLayout) rootView.findViewById(id);
      if (layRequest == null) {
        break missingId;
      }

      id = R.id.lay_title;
      ConstraintLayout layTitle = (ConstraintLayout) rootView.findViewById(id);
      if (layTitle == null) {
        break missingId;
      }

      id = R.id.laystartcounter;
      LinearLayout laystartcounter = (LinearLayout) rootView.findViewById(id);
      if (laystartcounter == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = (LinearLayout) rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = (TextView) rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.txtDisable;
      TextView txtDisable = (TextView) rootView.findViewById(id);
      if (txtDisable == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top-level element is a ConstraintLayout. Any other
      // root type throws ClassCastException here.
      return new ActivityShopKeeperBinding((ConstraintLayout) rootView, bio, bioLine, btnAddShop,
          btnAgain, img, imgstars, layListProduct, layProduct, layProductLoad, layRequest, layTitle,
          laystartcounter, linearLayout2, llName, location, name, refresh, txtDisable);
    }
    // Turns the numeric id into its full resource name, in package:id/name form, so the message
    // says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout without one of these views is reported at bind time, not later
    // as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
