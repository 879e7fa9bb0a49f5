/*
 * Binds the row_accommodation layout to typed fields: a CheckBox, two InputSpinnerComponent and
 * six InputTextComponent custom views, an inner LinearLayout, a RadioGroup, two RadioButtons and
 * two TextViews. Callers get an instance from inflate, which inflates the layout and optionally
 * attaches it to a parent, or from bind on a tree that is already inflated. bind checks fifteen
 * child ids in a fixed order and returns only when all are present. The first absent id ends the
 * search with a NullPointerException that names it.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;
import com.drarimex.spain.th.ui.components.InputSpinnerComponent;
import com.drarimex.spain.th.ui.components.InputTextComponent;

public final class RowAccommodationBinding implements ViewBinding {
    /**
     * Returned by getRoot(). The LinearLayout cast runs only in the return statement of bind, so a
     * root of another type fails with ClassCastException after all fifteen lookups have succeeded.
     */
    private final LinearLayout rootView;

    public final CheckBox cbAccommodationPermanent;

    /**
     * Custom components from the ui.components package are found by id like platform widgets.
     * Because the lookup's result is cast to the declared type at assignment, a view with this id
     * but another class throws ClassCastException rather than being reported as missing.
     */
    public final InputSpinnerComponent iscCcaaHotel;

    public final InputSpinnerComponent iscProvinceHotel;

    public final InputTextComponent itcAddressHotel;

    public final InputTextComponent itcApartment;

    public final InputTextComponent itcCityHotel;

    public final InputTextComponent itcHotel;

    public final InputTextComponent itcSeat;

    public final InputTextComponent itcZipCode;

    /**
     * Found among the root's descendants by its own id, so it is a view separate from rootView.
     */
    public final LinearLayout llAccommodation;

    public final RadioButton rbAddressNo;

    public final RadioButton rbAddressYes;

    public final RadioGroup rgAddress;

    public final TextView tvPassengerId;

    public final TextView tvPassengerName;

    /**
     * Private; bind is the only caller, and it passes arguments that have all passed their null
     * checks.
     */
    private RowAccommodationBinding(LinearLayout rootView, CheckBox cbAccommodationPermanent,
            InputSpinnerComponent iscCcaaHotel, InputSpinnerComponent iscProvinceHotel,
            InputTextComponent itcAddressHotel, InputTextComponent itcApartment,
            InputTextComponent itcCityHotel, InputTextComponent itcHotel,
            InputTextComponent itcSeat, InputTextComponent itcZipCode,
            LinearLayout llAccommodation, RadioButton rbAddressNo, RadioButton rbAddressYes,
            RadioGroup rgAddress, TextView tvPassengerId, TextView tvPassengerName) {
        this.rootView = rootView;
        this.cbAccommodationPermanent = cbAccommodationPermanent;
        this.iscCcaaHotel = iscCcaaHotel;
        this.iscProvinceHotel = iscProvinceHotel;
        this.itcAddressHotel = itcAddressHotel;
        this.itcApartment = itcApartment;
        this.itcCityHotel = itcCityHotel;
        this.itcHotel = itcHotel;
        this.itcSeat = itcSeat;
        this.itcZipCode = itcZipCode;
        this.llAccommodation = llAccommodation;
        this.rbAddressNo = rbAddressNo;
        this.rbAddressYes = rbAddressYes;
        this.rgAddress = rgAddress;
        this.tvPassengerId = tvPassengerId;
        this.tvPassengerName = tvPassengerName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RowAccommodationBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static RowAccommodationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here even when attaching, so root is the row's own LinearLayout;
        // the parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.row_accommodation, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException on this call.
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowAccommodationBinding bind(View rootView) {
        // Tracks the id being looked up so a missing view can be named in the exception.
        int id;
        // Each lookup assigns id first, so breaking out leaves id equal to the missing view's id.
        // For example, if itc_seat is absent, the seven earlier lookups succeed, the block breaks
        // with id equal to R.id.itc_seat, and only that id is reported even if later ones are also
        // missing.
        missingId: {
            id = R.id.cb_accommodation_permanent;
            CheckBox cbAccommodationPermanent = ViewBindings.findChildViewById(rootView, id);
            if (cbAccommodationPermanent == null) {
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

            id = R.id.itc_city_hotel;
            InputTextComponent itcCityHotel = ViewBindings.findChildViewById(rootView, id);
            if (itcCityHotel == null) {
                break missingId;
            }

            id = R.id.itc_hotel;
            InputTextComponent itcHotel = ViewBindings.findChildViewById(rootView, id);
            if (itcHotel == null) {
                break missingId;
            }

            id = R.id.itc_seat;
            InputTextComponent itcSeat = ViewBindings.findChildViewById(rootView, id);
            if (itcSeat == null) {
                break missingId;
            }

            id = R.id.itc_zip_code;
            InputTextComponent itcZipCode = ViewBindings.findChildViewById(rootView, id);
            if (itcZipCode == null) {
                break missingId;
            }

            id = R.id.ll_accommodation;
            LinearLayout llAccommodation = ViewBindings.findChildViewById(rootView, id);
            if (llAccommodation == null) {
                break missingId;
            }

            id = R.id.rb_address_no;
            RadioButton rbAddressNo = ViewBindings.findChildViewById(rootView, id);
            if (rbAddressNo == null) {
                break missingId;
            }

            id = R.id.rb_address_yes;
            RadioButton rbAddressYes = ViewBindings.findChildViewById(rootView, id);
            if (rbAddressYes == null) {
                break missingId;
            }

            // Found separately from rbAddressNo and rbAddressYes. bind does not check how the
            // three views are nested.
            id = R.id.rg_address;
            RadioGroup rgAddress = ViewBindings.findChildViewById(rootView, id);
            if (rgAddress == null) {
                break missingId;
            }

            id = R.id.tv_passenger_id;
            TextView tvPassengerId = ViewBindings.findChildViewById(rootView, id);
            if (tvPassengerId == null) {
                break missingId;
            }

            id = R.id.tv_passenger_name;
            TextView tvPassengerName = ViewBindings.findChildViewById(rootView, id);
            if (tvPassengerName == null) {
                break missingId;
            }

            // The root is cast only here, after every child has been found.
            return new RowAccommodationBinding((LinearLayout) rootView, cbAccommodationPermanent,
                    iscCcaaHotel, iscProvinceHotel, itcAddressHotel, itcApartment, itcCityHotel,
                    itcHotel, itcSeat, itcZipCode, llAccommodation, rbAddressNo, rbAddressYes,
                    rgAddress, tvPassengerId, tvPassengerName);
        }
        // Reached only through a break, with id naming the first missing view in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views are reported as NullPointerException, with the resource name appended to a
        // fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
