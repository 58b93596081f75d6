/*
 * Binds the activity_complet_info layout's form controls to fields: the text inputs, two
 * MaterialSpinner pickers, two plain text views, a progress bar and an OK button. Both inflate
 * overloads create the tree and pass its root to bind. bind checks thirteen ids in a fixed order
 * and throws on the first one missing, naming it. Only bind reaches the private constructor, so
 * each field of a returned instance is non-null.
 */
package ir.rallevan.dieselmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaredrummler.materialspinner.MaterialSpinner;

import ir.rallevan.dieselmall.R;

/**
 * Every public field is final and set once by the constructor, so a binding always refers to the
 * one view tree given to bind.
 */
public final class ActivityCompletInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final ProgressBar progressCir;

  /**
   * Typed as the MaterialSpinner library widget. The view with id spinCity must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialSpinner spinCity;

  @NonNull
  public final MaterialSpinner spinSex;

  /**
   * txtBirth and txt_sex are bound as TextView, not EditText. Any TextView subclass in the layout
   * satisfies the field, including an EditText.
   */
  @NonNull
  public final TextView txtBirth;

  @NonNull
  public final TextView txtSex;

  /**
   * The seven EditText fields from here on must each be an EditText or a subclass in the layout,
   * because bind casts on assignment.
   */
  @NonNull
  public final EditText txtaddress;

  @NonNull
  public final EditText txtcity;

  @NonNull
  public final EditText txtfamily;

  @NonNull
  public final EditText txtname;

  @NonNull
  public final EditText txtpostal;

  @NonNull
  public final EditText txtshopname;

  @NonNull
  public final EditText txttell;

  /**
   * Private, so instances come only from bind after all thirteen lookups succeed. The constructor
   * stores the values without checking them.
   */
  private ActivityCompletInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnOK,
      @NonNull ProgressBar progressCir, @NonNull MaterialSpinner spinCity,
      @NonNull MaterialSpinner spinSex, @NonNull TextView txtBirth, @NonNull TextView txtSex,
      @NonNull EditText txtaddress, @NonNull EditText txtcity, @NonNull EditText txtfamily,
      @NonNull EditText txtname, @NonNull EditText txtpostal, @NonNull EditText txtshopname,
      @NonNull EditText txttell) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.progressCir = progressCir;
    this.spinCity = spinCity;
    this.spinSex = spinSex;
    this.txtBirth = txtBirth;
    this.txtSex = txtSex;
    this.txtaddress = txtaddress;
    this.txtcity = txtcity;
    this.txtfamily = txtfamily;
    this.txtname = txtname;
    this.txtpostal = txtpostal;
    this.txtshopname = txtshopname;
    this.txttell = txttell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompletInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompletInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params for the
    // root from its layout attributes without adding it.
    View root = inflater.inflate(R.layout.activity_complet_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because the constructor call casts it. A lookup that fails
   * leaves the labeled block and reaches the error path below.
   */
  @NonNull
  public static ActivityCompletInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so id still names the failed view when a break leaves
    // this block.
    missingId: {
      id = R.id.btnOK;
      Button btnOK = rootView.findViewById(id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.progress_cir;
      ProgressBar progressCir = rootView.findViewById(id);
      if (progressCir == null) {
        break missingId;
      }

      id = R.id.spinCity;
      MaterialSpinner spinCity = rootView.findViewById(id);
      if (spinCity == null) {
        break missingId;
      }

      id = R.id.spinSex;
      MaterialSpinner spinSex = rootView.findViewById(id);
      if (spinSex == null) {
        break missingId;
      }

      id = R.id.txtBirth;
      TextView txtBirth = rootView.findViewById(id);
      if (txtBirth == null) {
        break missingId;
      }

      id = R.id.txt_sex;
      TextView txtSex = rootView.findViewById(id);
      if (txtSex == null) {
        break missingId;
      }

      id = R.id.txtaddress;
      EditText txtaddress = rootView.findViewById(id);
      if (txtaddress == null) {
        break missingId;
      }

      id = R.id.txtcity;
      EditText txtcity = rootView.findViewById(id);
      if (txtcity == null) {
        break missingId;
      }

      id = R.id.txtfamily;
      EditText txtfamily = rootView.findViewById(id);
      if (txtfamily == null) {
        break missingId;
      }

      id = R.id.txtname;
      EditText txtname = rootView.findViewById(id);
      if (txtname == null) {
        break missingId;
      }

      id = R.id.txtpostal;
      EditText txtpostal = rootView.findViewById(id);
      if (txtpostal == null) {
        break missingId;
      }

      id = R.id.txtshopname;
      EditText txtshopname = rootView.findViewById(id);
      if (txtshopname == null) {
        break missingId;
      }

      id = R.id.txttell;
      EditText txttell = rootView.findViewById(id);
      if (txttell == null) {
        break missingId;
      }

      // Several arguments share a type (seven EditTexts, two spinners, two TextViews), so they
      // must follow the constructor's parameter order exactly. A swap would compile but bind the
      // wrong views.
      return new ActivityCompletInfoBinding((LinearLayout) rootView, btnOK, progressCir, spinCity,
          spinSex, txtBirth, txtSex, txtaddress, txtcity, txtfamily, txtname, txtpostal, txtshopname,
          txttell);
    }
    // For example, with btnOK and progress_cir present but spinCity absent, id equals
    // R.id.spinCity here, and the message ends with its full package:id/spinCity resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
