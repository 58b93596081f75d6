/*
 * Inflates the activity_support layout and gives typed references to its root ConstraintLayout,
 * two buttons, a floating action button, two TextViews and the binding of an included title bar.
 * Both inflate overloads end in bind, which finds every view by id and returns a binding only if
 * none is missing. Otherwise it throws a NullPointerException naming the first absent id.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.rallevan.dieselmall.R;

public final class ActivitySupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCall;

  @NonNull
  public final Button btnTickets;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  /**
   * Holds a nested binding, not a View: bind wraps the included layout's root with
   * TitlebarBinding.bind.
   */
  @NonNull
  public final TitlebarBinding include;

  @NonNull
  public final TextView txt;

  @NonNull
  public final TextView txtmessage;

  private ActivitySupportBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCall,
      @NonNull Button btnTickets, @NonNull FloatingActionButton floatingActionButton,
      @NonNull TitlebarBinding include, @NonNull TextView txt, @NonNull TextView txtmessage) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnTickets = btnTickets;
    this.floatingActionButton = floatingActionButton;
    this.include = include;
    this.txt = txt;
    this.txtmessage = txtmessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, using parent only for layout params; with attachToParent true, a
    // null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Lookups run in field order and id is set before each one, so the reported id is the first
    // view that fails; e.g. a missing btnTickets is reported even if txt is absent too.
    missingId: {
      id = R.id.btnCall;
      Button btnCall = rootView.findViewById(id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnTickets;
      Button btnTickets = rootView.findViewById(id);
      if (btnTickets == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = rootView.findViewById(id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // Runs only after the include root is found, so TitlebarBinding.bind is never passed null.
      TitlebarBinding binding_include = TitlebarBinding.bind(include);

      id = R.id.txt;
      TextView txt = rootView.findViewById(id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.txtmessage;
      TextView txtmessage = rootView.findViewById(id);
      if (txtmessage == null) {
        break missingId;
      }

      // Casting assumes the layout root is a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new ActivitySupportBinding((ConstraintLayout) rootView, btnCall, btnTickets,
          floatingActionButton, binding_include, txt, txtmessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
