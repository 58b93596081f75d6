/*
 * Binds the nv_header layout, which exposes no child views: inflate builds it from
 * R.layout.nv_header, and bind only wraps the RelativeLayout root, which getRoot returns.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.rallevan.dieselmall.R;

public final class NvHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private NvHeaderBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nv_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvHeaderBinding bind(@NonNull View rootView) {
    // Needed because bind does no lookup on rootView and casting null succeeds, so without this
    // check a null root would yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null view that is not a RelativeLayout throws ClassCastException here.
    return new NvHeaderBinding((RelativeLayout) rootView);
  }
}
