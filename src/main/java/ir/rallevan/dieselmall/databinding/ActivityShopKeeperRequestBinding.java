/*
 * Holds typed references to the views of the shop keeper request form, with a SwipeRefreshLayout
 * root that also serves as the refresh field. inflate builds the layout and passes its root to
 * bind, which looks up six children by id in order and takes refresh from the root. The binding is
 * built only when every lookup finds a view. Otherwise bind throws an exception naming the first
 * id it could not find.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jaredrummler.materialspinner.MaterialSpinner;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.rallevan.dieselmall.R;

public final class ActivityShopKeeperRequestBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final EditText biography;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final EditText name;

  @NonNull
  public final CircleImageView picking;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final MaterialSpinner spinCity;

  @NonNull
  public final EditText username;

  /**
   * Private, so instances come only from bind. rootView and refresh receive the same object.
   */
  private ActivityShopKeeperRequestBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull EditText biography, @NonNull Button btnOK, @NonNull EditText name,
      @NonNull CircleImageView picking, @NonNull SwipeRefreshLayout refresh,
      @NonNull MaterialSpinner spinCity, @NonNull EditText username) {
    this.rootView = rootView;
    this.biography = biography;
    this.btnOK = btnOK;
    this.name = name;
    this.picking = picking;
    this.refresh = refresh;
    this.spinCity = spinCity;
    this.username = username;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopKeeperRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopKeeperRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand so that the returned view is the root itself. A null
    // parent with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_shop_keeper_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopKeeperRequestBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out of this block and leaves id naming the view that failed.
    // Construction runs only after all six lookups succeed.
    missingId: {
      id = R.id.biography;
      EditText biography = (EditText) rootView.findViewById(id);
      if (biography == null) {
        break missingId;
      }

      id = R.id.btnOK;
      Button btnOK = (Button) rootView.findViewById(id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = (EditText) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.picking;
      CircleImageView picking = (CircleImageView) rootView.findViewById(id);
      if (picking == null) {
        break missingId;
      }

      // The root itself is the refresh view, so no lookup is done and this step can never fail. A
      // root of any other type throws ClassCastException here.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.spinCity;
      MaterialSpinner spinCity = (MaterialSpinner) rootView.findViewById(id);
      if (spinCity == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = (EditText) rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      // The root is cast again for the constructor and is the same object as refresh.
      return new ActivityShopKeeperRequestBinding((SwipeRefreshLayout) rootView, biography, btnOK,
          name, picking, refresh, spinCity, username);
    }
    // Converts the failing id to its package:id/name form so the exception message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
