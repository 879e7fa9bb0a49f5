/*
 * Binds the views of the activity_home layout to typed fields. The two inflate methods build the
 * view tree from the layout and hand it to bind, which looks up each required child by id and
 * passes them all to the private constructor. The resulting object holds final references to the
 * root ScrollView and to its buttons, containers, guidelines, images, text views and spinner
 * component, so callers read views from fields instead of searching for them. bind fails fast: the
 * first id it cannot find ends the lookups and is reported in a NullPointerException, so every
 * child field of a returned binding has passed a null check.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;
import com.drarimex.spain.th.ui.components.InputLanguageSpinnerComponent;

/**
 * Instances come only from bind, because the constructor is private; each field is assigned once
 * there and cannot change afterwards.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed through getRoot so the ViewBinding contract
   * returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout btAIDT;

  @NonNull
  public final LinearLayout btValidate;

  @NonNull
  public final ConstraintLayout clMyForms;

  @NonNull
  public final ConstraintLayout clStartForm;

  /**
   * Guideline views gH12 through gV93 are bound like any other child, so removing one of them from
   * the layout makes bind throw even if no caller reads the field.
   */
  @NonNull
  public final Guideline gH12;

  @NonNull
  public final Guideline gH28;

  @NonNull
  public final Guideline gH35;

  @NonNull
  public final Guideline gH44;

  @NonNull
  public final Guideline gH48;

  @NonNull
  public final Guideline gH55;

  @NonNull
  public final Guideline gH61;

  @NonNull
  public final Guideline gH80;

  @NonNull
  public final Guideline gV14;

  @NonNull
  public final Guideline gV49;

  @NonNull
  public final Guideline gV51;

  @NonNull
  public final Guideline gV7;

  @NonNull
  public final Guideline gV86;

  @NonNull
  public final Guideline gV93;

  @NonNull
  public final ImageButton ibUser;

  @NonNull
  public final ImageView icLogoPrtr;

  @NonNull
  public final ImageView icLogoVirus;

  /**
   * Custom component class from the project's ui.components package, looked up by id in the same
   * way as the standard widgets; the view under that id must be of this type for the assignment in
   * bind to succeed.
   */
  @NonNull
  public final InputLanguageSpinnerComponent inputLanguageSpinnerComponent;

  @NonNull
  public final ImageView ivLogoGovernment;

  @NonNull
  public final ImageView ivLogoUe;

  @NonNull
  public final LinearLayout llKnowMore;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvValidate;

  /**
   * Only stores references; all null checks happen in bind before this runs, so the argument order
   * here must match the order in which bind passes the views.
   */
  private ActivityHomeBinding(@NonNull ScrollView rootView, @NonNull LinearLayout btAIDT,
      @NonNull LinearLayout btValidate, @NonNull ConstraintLayout clMyForms,
      @NonNull ConstraintLayout clStartForm, @NonNull Guideline gH12, @NonNull Guideline gH28,
      @NonNull Guideline gH35, @NonNull Guideline gH44, @NonNull Guideline gH48,
      @NonNull Guideline gH55, @NonNull Guideline gH61, @NonNull Guideline gH80,
      @NonNull Guideline gV14, @NonNull Guideline gV49, @NonNull Guideline gV51,
      @NonNull Guideline gV7, @NonNull Guideline gV86, @NonNull Guideline gV93,
      @NonNull ImageButton ibUser, @NonNull ImageView icLogoPrtr,
      @NonNull ImageView icLogoVirus,
      @NonNull InputLanguageSpinnerComponent inputLanguageSpinnerComponent,
      @NonNull ImageView ivLogoGovernment, @NonNull ImageView ivLogoUe,
      @NonNull LinearLayout llKnowMore, @NonNull TextView tvUser, @NonNull TextView tvValidate) {
    this.rootView = rootView;
    this.btAIDT = btAIDT;
    this.btValidate = btValidate;
    this.clMyForms = clMyForms;
    this.clStartForm = clStartForm;
    this.gH12 = gH12;
    this.gH28 = gH28;
    this.gH35 = gH35;
    this.gH44 = gH44;
    this.gH48 = gH48;
    this.gH55 = gH55;
    this.gH61 = gH61;
    this.gH80 = gH80;
    this.gV14 = gV14;
    this.gV49 = gV49;
    this.gV51 = gV51;
    this.gV7 = gV7;
    this.gV86 = gV86;
    this.gV93 = gV93;
    this.ibUser = ibUser;
    this.icLogoPrtr = icLogoPrtr;
    this.icLogoVirus = icLogoVirus;
    this.inputLanguageSpinnerComponent = inputLanguageSpinnerComponent;
    this.ivLogoGovernment = ivLogoGovernment;
    this.ivLogoUe = ivLogoUe;
    this.llKnowMore = llKnowMore;
    this.tvUser = tvUser;
    this.tvValidate = tvValidate;
  }

  /**
   * Returns the same ScrollView on every call; attaching it to a window or parent is left to the
   * caller.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root gets no layout params
   * from a parent.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_home against parent but never lets the inflater attach the result; with a
   * non-null parent, LayoutInflater still uses it to build layout params for the root. When
   * attachToParent is true the root is added afterwards with addView, which requires a non-null
   * parent.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new tree whether or not it was attached, and throws if the layout lacks any
    // required id.
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order and stops at the first one that findChildViewById cannot
   * locate beneath rootView, so only that first missing id is reported even if several are absent.
   * rootView must be the layout's ScrollView, because the cast in the return statement throws
   * ClassCastException otherwise.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and falling
    // through to the throw below with id still set to the lookup that failed.
    missingId: {
      id = R.id.btAIDT;
      LinearLayout btAIDT = ViewBindings.findChildViewById(rootView, id);
      if (btAIDT == null) {
        break missingId;
      }

      id = R.id.btValidate;
      LinearLayout btValidate = ViewBindings.findChildViewById(rootView, id);
      if (btValidate == null) {
        break missingId;
      }

      id = R.id.clMyForms;
      ConstraintLayout clMyForms = ViewBindings.findChildViewById(rootView, id);
      if (clMyForms == null) {
        break missingId;
      }

      id = R.id.clStartForm;
      ConstraintLayout clStartForm = ViewBindings.findChildViewById(rootView, id);
      if (clStartForm == null) {
        break missingId;
      }

      id = R.id.gH12;
      Guideline gH12 = ViewBindings.findChildViewById(rootView, id);
      if (gH12 == null) {
        break missingId;
      }

      id = R.id.gH28;
      Guideline gH28 = ViewBindings.findChildViewById(rootView, id);
      if (gH28 == null) {
        break missingId;
      }

      id = R.id.gH35;
      Guideline gH35 = ViewBindings.findChildViewById(rootView, id);
      if (gH35 == null) {
        break missingId;
      }

      id = R.id.gH44;
      Guideline gH44 = ViewBindings.findChildViewById(rootView, id);
      if (gH44 == null) {
        break missingId;
      }

      id = R.id.gH48;
      Guideline gH48 = ViewBindings.findChildViewById(rootView, id);
      if (gH48 == null) {
        break missingId;
      }

      id = R.id.gH55;
      Guideline gH55 = ViewBindings.findChildViewById(rootView, id);
      if (gH55 == null) {
        break missingId;
      }

      id = R.id.gH61;
      Guideline gH61 = ViewBindings.findChildViewById(rootView, id);
      if (gH61 == null) {
        break missingId;
      }

      id = R.id.gH80;
      Guideline gH80 = ViewBindings.findChildViewById(rootView, id);
      if (gH80 == null) {
        break missingId;
      }

      id = R.id.gV14;
      Guideline gV14 = ViewBindings.findChildViewById(rootView, id);
      if (gV14 == null) {
        break missingId;
      }

      id = R.id.gV49;
      Guideline gV49 = ViewBindings.findChildViewById(rootView, id);
      if (gV49 == null) {
        break missingId;
      }

      id = R.id.gV51;
      Guideline gV51 = ViewBindings.findChildViewById(rootView, id);
      if (gV51 == null) {
        break missingId;
      }

      id = R.id.gV7;
      Guideline gV7 = ViewBindings.findChildViewById(rootView, id);
      if (gV7 == null) {
        break missingId;
      }

      id = R.id.gV86;
      Guideline gV86 = ViewBindings.findChildViewById(rootView, id);
      if (gV86 == null) {
        break missingId;
      }

      id = R.id.gV93;
      Guideline gV93 = ViewBindings.findChildViewById(rootView, id);
      if (gV93 == null) {
        break missingId;
      }

      // From here the layout ids use underscores while the fields use camel case, for example
      // ib_user is stored in ibUser.
      id = R.id.ib_user;
      ImageButton ibUser = ViewBindings.findChildViewById(rootView, id);
      if (ibUser == null) {
        break missingId;
      }

      id = R.id.ic_logo_prtr;
      ImageView icLogoPrtr = ViewBindings.findChildViewById(rootView, id);
      if (icLogoPrtr == null) {
        break missingId;
      }

      id = R.id.ic_logo_virus;
      ImageView icLogoVirus = ViewBindings.findChildViewById(rootView, id);
      if (icLogoVirus == null) {
        break missingId;
      }

      id = R.id.input_language_spinner_component;
      InputLanguageSpinnerComponent inputLanguageSpinnerComponent = ViewBindings.findChildViewById(rootView, id);
      if (inputLanguageSpinnerComponent == null) {
        break missingId;
      }

      id = R.id.iv_logo_government;
      ImageView ivLogoGovernment = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoGovernment == null) {
        break missingId;
      }

      id = R.id.iv_logo_ue;
      ImageView ivLogoUe = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoUe == null) {
        break missingId;
      }

      id = R.id.llKnowMore;
      LinearLayout llKnowMore = ViewBindings.findChildViewById(rootView, id);
      if (llKnowMore == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tvValidate;
      TextView tvValidate = ViewBindings.findChildViewById(rootView, id);
      if (tvValidate == null) {
        break missingId;
      }

      // Reached only when all lookups have succeeded; the cast assumes the caller passed the root
      // of activity_home.
      return new ActivityHomeBinding((ScrollView) rootView, btAIDT, btValidate, clMyForms,
          clStartForm, gH12, gH28, gH35, gH44, gH48, gH55, gH61, gH80, gV14, gV49, gV51, gV7, gV86,
          gV93, ibUser, icLogoPrtr, icLogoVirus, inputLanguageSpinnerComponent, ivLogoGovernment,
          ivLogoUe, llKnowMore, tvUser, tvValidate);
    }
    // getResourceName turns the int id into its full resource name, for example one ending in
    // id/ib_user when the ImageButton lookup failed, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers therefore get either a complete binding or this exception, never a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
