/*
 * Wraps the fragment_step_four layout and exposes iccDepartureCountry, iccDepartureZone and the
 * rvFormCountries RecyclerView. The inflate overloads inflate the layout without attaching,
 * optionally add the root to the parent themselves, then call bind. bind resolves the three
 * children in order and either builds the binding or throws, naming the first missing one.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;
import com.drarimex.spain.th.ui.components.InputCountryComponent;
import com.drarimex.spain.th.ui.components.InputSpinnerComponent;

public final class FragmentStepFourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputCountryComponent iccDepartureCountry;

  /**
   * Declared as InputSpinnerComponent. The lookup in bind casts to this type, so the view at
   * icc_departure_zone must be of that class.
   */
  @NonNull
  public final InputSpinnerComponent iccDepartureZone;

  @NonNull
  public final RecyclerView rvFormCountries;

  private FragmentStepFourBinding(@NonNull LinearLayout rootView,
      @NonNull InputCountryComponent iccDepartureCountry,
      @NonNull InputSpinnerComponent iccDepartureZone, @NonNull RecyclerView rvFormCountries) {
    this.rootView = rootView;
    this.iccDepartureCountry = iccDepartureCountry;
    this.iccDepartureZone = iccDepartureZone;
    this.rvFormCountries = rvFormCountries;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStepFourBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root has no parent until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching out of the inflater. With attachToParent true, the addView
    // below attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_step_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStepFourBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it holds the first ID not found. If
    // icc_departure_zone and rv_form_countries are both missing, the message names
    // icc_departure_zone.
    missingId: {
      id = R.id.icc_departure_country;
      InputCountryComponent iccDepartureCountry = ViewBindings.findChildViewById(rootView, id);
      if (iccDepartureCountry == null) {
        break missingId;
      }

      id = R.id.icc_departure_zone;
      InputSpinnerComponent iccDepartureZone = ViewBindings.findChildViewById(rootView, id);
      if (iccDepartureZone == null) {
        break missingId;
      }

      id = R.id.rv_form_countries;
      RecyclerView rvFormCountries = ViewBindings.findChildViewById(rootView, id);
      if (rvFormCountries == null) {
        break missingId;
      }

      // Fails with ClassCastException if the bound root is not a LinearLayout, even after all
      // three children were found.
      return new FragmentStepFourBinding((LinearLayout) rootView, iccDepartureCountry,
          iccDepartureZone, rvFormCountries);
    }
    // Reached only by a break. The stored ID is turned into its package:type/name resource name
    // and appended to the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
