/*
 * Binds drawable_layout, whose root is a DrawerLayout, to fields for two NavigationViews, a
 * LinearLayout and a RecyclerView. bind casts the root, then resolves the four ids in order and
 * builds the binding through the private constructor, so every field of a result is non-null. The
 * first id it cannot find ends it with an exception naming that id.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

import ir.rallevan.dieselmall.R;

public final class DrawableLayoutBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Holds the root itself, so drawerLayout and getRoot return the same object.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout laysocial;

  /**
   * navigation and navigations are two distinct ids, and bind requires both; a layout with only
   * one of them fails.
   */
  @NonNull
  public final NavigationView navigation;

  @NonNull
  public final NavigationView navigations;

  @NonNull
  public final RecyclerView recSocial;

  private DrawableLayoutBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout laysocial,
      @NonNull NavigationView navigation, @NonNull NavigationView navigations,
      @NonNull RecyclerView recSocial) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.laysocial = laysocial;
    this.navigation = navigation;
    this.navigations = navigations;
    this.recSocial = recSocial;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the drawer detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawable_layout, parent, false);
    // The inflater never attaches, so the drawer joins parent only through this call, and only
    // when asked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawableLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a DrawerLayout throws a
      // ClassCastException before any id is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.laysocial;
      LinearLayout laysocial = rootView.findViewById(id);
      if (laysocial == null) {
        break missingId;
      }

      id = R.id.navigation;
      NavigationView navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.navigations;
      NavigationView navigations = rootView.findViewById(id);
      if (navigations == null) {
        break missingId;
      }

      id = R.id.recSocial;
      RecyclerView recSocial = rootView.findViewById(id);
      if (recSocial == null) {
        break missingId;
      }

      // rootView and drawerLayout are the same object, passed once as the root and once as a
      // field.
      return new DrawableLayoutBinding((DrawerLayout) rootView, drawerLayout, laysocial, navigation,
          navigations, recSocial);
    }
    // id holds the last lookup tried; if recSocial is missing, the message names R.id.recSocial.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
