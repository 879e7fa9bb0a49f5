/*
 * Binds the step-four layout, whose root is a LinearLayout holding two required input components.
 * bind finds them by id in a fixed order and either returns a holder with both fields set or
 * throws, naming the first id not found.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;
import com.drarimex.spain.th.ui.components.InputCountryComponent;
import com.drarimex.spain.th.ui.components.InputSpinnerComponent;

public final class FragmentSimpleFormStepFourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputCountryComponent iccInitialCountry;

  /**
   * The field's type is InputSpinnerComponent, not InputCountryComponent, so code using it must
   * treat it as that component.
   */
  @NonNull
  public final InputSpinnerComponent iccInitialZone;

  private FragmentSimpleFormStepFourBinding(@NonNull LinearLayout rootView,
      @NonNull InputCountryComponent iccInitialCountry,
      @NonNull InputSpinnerComponent iccInitialZone) {
    this.rootView = rootView;
    this.iccInitialCountry = iccInitialCountry;
    this.iccInitialZone = iccInitialZone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleFormStepFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleFormStepFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the layout root, not the parent, is returned. Attaching is left to
    // addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_simple_form_step_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleFormStepFourBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // icc_initial_country is checked first. If both views are missing, the message names only that
    // id; if only icc_initial_zone is missing, id still holds R.id.icc_initial_zone at the break.
    missingId: {
      id = R.id.icc_initial_country;
      InputCountryComponent iccInitialCountry = ViewBindings.findChildViewById(rootView, id);
      if (iccInitialCountry == null) {
        break missingId;
      }

      id = R.id.icc_initial_zone;
      InputSpinnerComponent iccInitialZone = ViewBindings.findChildViewById(rootView, id);
      if (iccInitialZone == null) {
        break missingId;
      }

      // Reached only with both views found. The LinearLayout cast of rootView comes last, so a
      // wrong root type surfaces only after the children resolve.
      return new FragmentSimpleFormStepFourBinding((LinearLayout) rootView, iccInitialCountry,
          iccInitialZone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
