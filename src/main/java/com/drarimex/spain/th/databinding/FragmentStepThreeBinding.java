/*
 * Turns the fragment_step_three layout into an object holding twenty-one child views: two check
 * boxes, a country component, three date components, two spinners, two searchable selectors, six
 * text inputs, three LinearLayouts, a RecyclerView and a TextView. Callers get it through inflate,
 * which inflates the root and can attach it before calling bind, or by calling bind directly on a
 * view that is already inflated. bind looks up each id in the same order as the fields are
 * declared. It constructs the object only once all twenty-one lookups succeed, and otherwise
 * throws with the name of the first missing id.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;
import com.drarimex.spain.th.ui.components.InputCountryComponent;
import com.drarimex.spain.th.ui.components.InputDateComponent;
import com.drarimex.spain.th.ui.components.InputSearchableSelectorComponent;
import com.drarimex.spain.th.ui.components.InputSpinnerComponent;
import com.drarimex.spain.th.ui.components.InputTextComponent;

/**
 * Every public field is final and non-null once built, so code reading this object needs no null
 * checks on them.
 */
public final class FragmentStepThreeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type is LinearLayout because bind casts the
   * bound view to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAccommodation;

  @NonNull
  public final CheckBox cbPermanent;

  @NonNull
  public final InputCountryComponent iccArriveCountry;

  @NonNull
  public final InputDateComponent idcArriveDate;

  @NonNull
  public final InputDateComponent idcCountryArriveDate;

  @NonNull
  public final InputDateComponent idcDepartureDate;

  @NonNull
  public final InputSpinnerComponent iscCcaaHotel;

  @NonNull
  public final InputSpinnerComponent iscProvinceHotel;

  @NonNull
  public final InputSearchableSelectorComponent isscAirLine;

  @NonNull
  public final InputSearchableSelectorComponent isscCityHotel;

  @NonNull
  public final InputTextComponent itcAddressHotel;

  @NonNull
  public final InputTextComponent itcApartment;

  @NonNull
  public final InputTextComponent itcFlightNumber;

  @NonNull
  public final InputTextComponent itcHotel;

  @NonNull
  public final InputTextComponent itcSeat;

  @NonNull
  public final InputTextComponent itcZipCode;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llOthersAccommodation;

  @NonNull
  public final LinearLayout llTransit;

  /**
   * This class only locates the RecyclerView and sets no adapter on it, so the caller must supply
   * one before it can show items.
   */
  @NonNull
  public final RecyclerView rvGroupUsers;

  @NonNull
  public final TextView tvImportantNote;

  /**
   * Argument order must match the order bind passes them in, because several arguments share a
   * type; swapping two InputDateComponent arguments would still compile but would store the wrong
   * views.
   */
  private FragmentStepThreeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbAccommodation, @NonNull CheckBox cbPermanent,
      @NonNull InputCountryComponent iccArriveCountry, @NonNull InputDateComponent idcArriveDate,
      @NonNull InputDateComponent idcCountryArriveDate, @NonNull InputDateComponent idcDepartureDate,
      @NonNull InputSpinnerComponent iscCcaaHotel, @NonNull InputSpinnerComponent iscProvinceHotel,
      @NonNull InputSearchableSelectorComponent isscAirLine,
      @NonNull InputSearchableSelectorComponent isscCityHotel,
      @NonNull InputTextComponent itcAddressHotel, @NonNull InputTextComponent itcApartment,
      @NonNull InputTextComponent itcFlightNumber, @NonNull InputTextComponent itcHotel,
      @NonNull InputTextComponent itcSeat, @NonNull InputTextComponent itcZipCode,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llOthersAccommodation,
      @NonNull LinearLayout llTransit, @NonNull RecyclerView rvGroupUsers,
      @NonNull TextView tvImportantNote) {
    this.rootView = rootView;
    this.cbAccommodation = cbAccommodation;
    this.cbPermanent = cbPermanent;
    this.iccArriveCountry = iccArriveCountry;
    this.idcArriveDate = idcArriveDate;
    this.idcCountryArriveDate = idcCountryArriveDate;
    this.idcDepartureDate = idcDepartureDate;
    this.iscCcaaHotel = iscCcaaHotel;
    this.iscProvinceHotel = iscProvinceHotel;
    this.isscAirLine = isscAirLine;
    this.isscCityHotel = isscCityHotel;
    this.itcAddressHotel = itcAddressHotel;
    this.itcApartment = itcApartment;
    this.itcFlightNumber = itcFlightNumber;
    this.itcHotel = itcHotel;
    this.itcSeat = itcSeat;
    this.itcZipCode = itcZipCode;
    this.llAddress = llAddress;
    this.llOthersAccommodation = llOthersAccommodation;
    this.llTransit = llTransit;
    this.rvGroupUsers = rvGroupUsers;
    this.tvImportantNote = tvImportantNote;
  }

  /**
   * Returns LinearLayout, which narrows the View return type of ViewBinding, so callers get the
   * layout type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStepThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent's
    // layout params while still returning the root; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_step_three, parent, false);
    // A true attachToParent with a null parent fails in addView with a NullPointerException,
    // before any lookup happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStepThreeBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that it survives the break and tells the code
    // after the block which lookup failed.
    int id;
    // Any missing view ends the block through break; the constructor call at its end runs only
    // after all twenty-one lookups returned non-null.
    missingId: {
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so an id set on the root element would not be found here.
      id = R.id.cb_accommodation;
      CheckBox cbAccommodation = ViewBindings.findChildViewById(rootView, id);
      if (cbAccommodation == null) {
        break missingId;
      }

      id = R.id.cb_permanent;
      CheckBox cbPermanent = ViewBindings.findChildViewById(rootView, id);
      if (cbPermanent == null) {
        break missingId;
      }

      id = R.id.icc_arrive_country;
      InputCountryComponent iccArriveCountry = ViewBindings.findChildViewById(rootView, id);
      if (iccArriveCountry == null) {
        break missingId;
      }

      id = R.id.idc_arrive_date;
      InputDateComponent idcArriveDate = ViewBindings.findChildViewById(rootView, id);
      if (idcArriveDate == null) {
        break missingId;
      }

      id = R.id.idc_country_arrive_date;
      InputDateComponent idcCountryArriveDate = ViewBindings.findChildViewById(rootView, id);
      if (idcCountryArriveDate == null) {
        break missingId;
      }

      id = R.id.idc_departure_date;
      InputDateComponent idcDepartureDate = ViewBindings.findChildViewById(rootView, id);
      if (idcDepartureDate == null) {
        break missingId;
      }

      id = R.id.isc_ccaa_hotel;
      InputSpinnerComponent iscCcaaHotel = ViewBindings.findChildViewById(rootView, id);
      if (iscCcaaHotel == null) {
        break missingId;
      }

      id = R.id.isc_province_hotel;
      InputSpinnerComponent iscProvinceHotel = ViewBindings.findChildViewById(rootView, id);
      if (iscProvinceHotel == null) {
        break missingId;
      }

      // Lookups stop at the first missing id; for example, if both issc_airLine and itc_hotel were
      // absent, only issc_airLine would be reported, because its break comes first.
      id = R.id.issc_airLine;
      InputSearchableSelectorComponent isscAirLine = ViewBindings.findChildViewById(rootView, id);
      if (isscAirLine == null) {
        break missingId;
      }

      id = R.id.issc_city_hotel;
      InputSearchableSelectorComponent isscCityHotel = ViewBindings.findChildViewById(rootView, id);
      if (isscCityHotel == null) {
        break missingId;
      }

      id = R.id.itc_address_hotel;
      InputTextComponent itcAddressHotel = ViewBindings.findChildViewById(rootView, id);
      if (itcAddressHotel == null) {
        break missingId;
      }

      id = R.id.itc_apartment;
      InputTextComponent itcApartment = ViewBindings.findChildViewById(rootView, id);
      if (itcApartment == null) {
        break missingId;
      }

      id = R.id.itc_flight_number;
      InputTextComponent itcFlightNumber = ViewBindings.findChildViewById(rootView, id);
      if (itcFlightNumber == null) {
        break missingId;
      }

      id = R.id.itc_hotel;
      InputTextComponent itcHotel = ViewBindings.findChildViewById(rootView, id);
      if (itcHotel == null) {
        break missingId;
      }

      id = R.id.itcSeat;
      InputTextComponent itcSeat = ViewBindings.findChildViewById(rootView, id);
      if (itcSeat == null) {
        break missingId;
      }

      id = R.id.itc_zip_code;
      InputTextComponent itcZipCode = ViewBindings.findChildViewById(rootView, id);
      if (itcZipCode == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_others_accommodation;
      LinearLayout llOthersAccommodation = ViewBindings.findChildViewById(rootView, id);
      if (llOthersAccommodation == null) {
        break missingId;
      }

      id = R.id.ll_transit;
      LinearLayout llTransit = ViewBindings.findChildViewById(rootView, id);
      if (llTransit == null) {
        break missingId;
      }

      id = R.id.rv_group_users;
      RecyclerView rvGroupUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupUsers == null) {
        break missingId;
      }

      id = R.id.tv_important_note;
      TextView tvImportantNote = ViewBindings.findChildViewById(rootView, id);
      if (tvImportantNote == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root of another type fails with a
      // ClassCastException rather than the missing-id message.
      return new FragmentStepThreeBinding((LinearLayout) rootView, cbAccommodation, cbPermanent,
          iccArriveCountry, idcArriveDate, idcCountryArriveDate, idcDepartureDate, iscCcaaHotel,
          iscProvinceHotel, isscAirLine, isscCityHotel, itcAddressHotel, itcApartment,
          itcFlightNumber, itcHotel, itcSeat, itcZipCode, llAddress, llOthersAccommodation,
          llTransit, rvGroupUsers, tvImportantNote);
    }
    // getResourceName returns the full package:type/entry name, so if only the last lookup fails
    // the message ends with id/tv_important_note.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so both inflate overloads pass it on to their caller as
    // well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
