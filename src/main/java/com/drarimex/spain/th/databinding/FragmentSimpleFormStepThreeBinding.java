/*
 * Binds the fragment_simple_form_step_three layout to fourteen typed fields: country, date,
 * spinner, searchable-selector and text input components, three LinearLayout containers, a
 * RecyclerView and a TextView. Callers get an instance either by inflating through one of the two
 * inflate overloads or by passing an already inflated view to bind. Both paths meet in bind. bind
 * resolves each child in a fixed order, and the first ID it cannot find aborts the whole binding
 * with an exception naming that resource. Nothing here sets listeners, adapters or values; the
 * fields only hold references to views that already exist.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Every field is final and non-null once constructed, so code holding a binding can use any field
 * without null checks for as long as the view hierarchy lives.
 */
public final class FragmentSimpleFormStepThreeBinding implements ViewBinding {
  /**
   * Only reachable through getRoot. It is declared as LinearLayout because bind casts the view it
   * is given to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputCountryComponent iccArriveCountry;

  @NonNull
  public final InputDateComponent idcArriveDate;

  @NonNull
  public final InputDateComponent idcCountryArriveDate;

  @NonNull
  public final InputDateComponent idcDepartureDate;

  @NonNull
  public final InputSpinnerComponent iscCCAAHotel;

  @NonNull
  public final InputSearchableSelectorComponent isscAirLine;

  @NonNull
  public final InputSearchableSelectorComponent isscCityHotel;

  @NonNull
  public final InputTextComponent itcFlightNumber;

  @NonNull
  public final InputTextComponent itcSeat;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llOthersAccommodation;

  @NonNull
  public final LinearLayout llTransit;

  /**
   * Only the view reference is held. No adapter or layout manager is attached by this class.
   */
  @NonNull
  public final RecyclerView rvGroupUsers;

  @NonNull
  public final TextView tvImportantNote;

  /**
   * Private so that bind is the only way to create an instance. bind calls it only after all
   * fourteen lookups have returned non-null views.
   */
  private FragmentSimpleFormStepThreeBinding(@NonNull LinearLayout rootView,
      @NonNull InputCountryComponent iccArriveCountry, @NonNull InputDateComponent idcArriveDate,
      @NonNull InputDateComponent idcCountryArriveDate,
      @NonNull InputDateComponent idcDepartureDate, @NonNull InputSpinnerComponent iscCCAAHotel,
      @NonNull InputSearchableSelectorComponent isscAirLine,
      @NonNull InputSearchableSelectorComponent isscCityHotel,
      @NonNull InputTextComponent itcFlightNumber, @NonNull InputTextComponent itcSeat,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llOthersAccommodation,
      @NonNull LinearLayout llTransit, @NonNull RecyclerView rvGroupUsers,
      @NonNull TextView tvImportantNote) {
    this.rootView = rootView;
    this.iccArriveCountry = iccArriveCountry;
    this.idcArriveDate = idcArriveDate;
    this.idcCountryArriveDate = idcCountryArriveDate;
    this.idcDepartureDate = idcDepartureDate;
    this.iscCCAAHotel = iscCCAAHotel;
    this.isscAirLine = isscAirLine;
    this.isscCityHotel = isscCityHotel;
    this.itcFlightNumber = itcFlightNumber;
    this.itcSeat = itcSeat;
    this.llAddress = llAddress;
    this.llOthersAccommodation = llOthersAccommodation;
    this.llTransit = llTransit;
    this.rvGroupUsers = rvGroupUsers;
    this.tvImportantNote = tvImportantNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleFormStepThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent and no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleFormStepThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded to the inflater. The root is attached by
    // addView below instead. Passing parent still lets the inflater build layout params of the
    // parent's type.
    View root = inflater.inflate(R.layout.fragment_simple_form_step_three, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null here, otherwise addView throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleFormStepThreeBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break, it still names the view that
    // failed. Order matters for the report. For example, if both ll_transit and tv_important_note
    // are absent, ll_transit is checked twelfth and tv_important_note fourteenth, so the message
    // names ll_transit.
    missingId: {
      id = R.id.icc_arrive_country;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. Its generic result is cast to the declared type, so a view of a different class at
      // this ID throws ClassCastException rather than breaking out.
      InputCountryComponent iccArriveCountry = ViewBindings.findChildViewById(rootView, id);
      if (iccArriveCountry == null) {
        break missingId;
      }

      id = R.id.idc_arrive_date;
      InputDateComponent idcArriveDate = ViewBindings.findChildViewById(rootView, id);
      if (idcArriveDate == null) {
        break missingId;
      }

      id = R.id.idc_country_arriveDate;
      InputDateComponent idcCountryArriveDate = ViewBindings.findChildViewById(rootView, id);
      if (idcCountryArriveDate == null) {
        break missingId;
      }

      id = R.id.idc_departure_date;
      InputDateComponent idcDepartureDate = ViewBindings.findChildViewById(rootView, id);
      if (idcDepartureDate == null) {
        break missingId;
      }

      id = R.id.isc_CCAA_hotel;
      InputSpinnerComponent iscCCAAHotel = ViewBindings.findChildViewById(rootView, id);
      if (iscCCAAHotel == null) {
        break missingId;
      }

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

      id = R.id.itc_flight_number;
      InputTextComponent itcFlightNumber = ViewBindings.findChildViewById(rootView, id);
      if (itcFlightNumber == null) {
        break missingId;
      }

      id = R.id.itc_seat;
      InputTextComponent itcSeat = ViewBindings.findChildViewById(rootView, id);
      if (itcSeat == null) {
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

      // The cast assumes the root is a LinearLayout. A root of another class throws
      // ClassCastException here after all lookups have succeeded.
      return new FragmentSimpleFormStepThreeBinding((LinearLayout) rootView, iccArriveCountry,
          idcArriveDate, idcCountryArriveDate, idcDepartureDate, iscCCAAHotel, isscAirLine,
          isscCityHotel, itcFlightNumber, itcSeat, llAddress, llOthersAccommodation, llTransit,
          rvGroupUsers, tvImportantNote);
    }
    // Only a break reaches this point. getResourceName converts the stored numeric ID into its
    // package:type/name form, such as a string ending in id/rv_group_users, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
