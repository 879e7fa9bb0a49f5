/*
 * Inflates or binds the fragment_step_two layout and keeps ten of its child views in final fields:
 * a country component, a spinner, a searchable selector, five text inputs, a LinearLayout and a
 * RecyclerView. inflate hands the new root to bind. bind checks each id in turn, builds the object
 * only when all ten are found, and otherwise throws with the name of the first missing one.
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
import com.drarimex.spain.th.ui.components.InputSearchableSelectorComponent;
import com.drarimex.spain.th.ui.components.InputSpinnerComponent;
import com.drarimex.spain.th.ui.components.InputTextComponent;

public final class FragmentStepTwoBinding implements ViewBinding {
  /**
   * bind casts the bound view to this type, so the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputCountryComponent iccCountry;

  @NonNull
  public final InputSpinnerComponent iscProvince;

  @NonNull
  public final InputSearchableSelectorComponent isscCityPicker;

  @NonNull
  public final InputTextComponent itcAddress;

  @NonNull
  public final InputTextComponent itcAddressNumber;

  @NonNull
  public final InputTextComponent itcCity;

  @NonNull
  public final InputTextComponent itcPostalCode;

  @NonNull
  public final InputTextComponent itcState;

  @NonNull
  public final LinearLayout llOthersAddresses;

  /**
   * Uses the same rv_group_users id as the RecyclerView in FragmentStepThreeBinding; each binding
   * searches only under its own root, so the two lookups do not clash.
   */
  @NonNull
  public final RecyclerView rvGroupUsers;

  /**
   * The constructor is private, so every instance comes from bind, and the non-null state of each
   * field rests on the checks made there.
   */
  private FragmentStepTwoBinding(@NonNull LinearLayout rootView,
      @NonNull InputCountryComponent iccCountry, @NonNull InputSpinnerComponent iscProvince,
      @NonNull InputSearchableSelectorComponent isscCityPicker,
      @NonNull InputTextComponent itcAddress, @NonNull InputTextComponent itcAddressNumber,
      @NonNull InputTextComponent itcCity, @NonNull InputTextComponent itcPostalCode,
      @NonNull InputTextComponent itcState, @NonNull LinearLayout llOthersAddresses,
      @NonNull RecyclerView rvGroupUsers) {
    this.rootView = rootView;
    this.iccCountry = iccCountry;
    this.iscProvince = iscProvince;
    this.isscCityPicker = isscCityPicker;
    this.itcAddress = itcAddress;
    this.itcAddressNumber = itcAddressNumber;
    this.itcCity = itcCity;
    this.itcPostalCode = itcPostalCode;
    this.itcState = itcState;
    this.llOthersAddresses = llOthersAddresses;
    this.rvGroupUsers = rvGroupUsers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching leave the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that this call returns the root itself, then it is
    // attached by hand when requested.
    View root = inflater.inflate(R.layout.fragment_step_two, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStepTwoBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still holds the id that was not
    // found.
    int id;
    missingId: {
      id = R.id.icc_country;
      InputCountryComponent iccCountry = ViewBindings.findChildViewById(rootView, id);
      if (iccCountry == null) {
        break missingId;
      }

      id = R.id.isc_province;
      InputSpinnerComponent iscProvince = ViewBindings.findChildViewById(rootView, id);
      if (iscProvince == null) {
        break missingId;
      }

      // Order matters for error reports: if this lookup succeeds but itc_city is missing, the
      // thrown message names itc_city, even when later ids are also absent.
      id = R.id.issc_city_picker;
      InputSearchableSelectorComponent isscCityPicker = ViewBindings.findChildViewById(rootView, id);
      if (isscCityPicker == null) {
        break missingId;
      }

      id = R.id.itc_address;
      InputTextComponent itcAddress = ViewBindings.findChildViewById(rootView, id);
      if (itcAddress == null) {
        break missingId;
      }

      id = R.id.itc_address_number;
      InputTextComponent itcAddressNumber = ViewBindings.findChildViewById(rootView, id);
      if (itcAddressNumber == null) {
        break missingId;
      }

      id = R.id.itc_city;
      InputTextComponent itcCity = ViewBindings.findChildViewById(rootView, id);
      if (itcCity == null) {
        break missingId;
      }

      id = R.id.itc_postal_code;
      InputTextComponent itcPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (itcPostalCode == null) {
        break missingId;
      }

      id = R.id.itc_state;
      InputTextComponent itcState = ViewBindings.findChildViewById(rootView, id);
      if (itcState == null) {
        break missingId;
      }

      id = R.id.ll_others_addresses;
      LinearLayout llOthersAddresses = ViewBindings.findChildViewById(rootView, id);
      if (llOthersAddresses == null) {
        break missingId;
      }

      id = R.id.rv_group_users;
      RecyclerView rvGroupUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupUsers == null) {
        break missingId;
      }

      // The cast comes only after all ten lookups succeed, so a root of the wrong type raises a
      // ClassCastException rather than the missing-id message.
      return new FragmentStepTwoBinding((LinearLayout) rootView, iccCountry, iscProvince,
          isscCityPicker, itcAddress, itcAddressNumber, itcCity, itcPostalCode, itcState,
          llOthersAddresses, rvGroupUsers);
    }
    // The full resource name, in the form package:type/entry, is put in the message so that the
    // absent view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
