/*
 * Binds the row_address layout to typed fields: an InputCountryComponent, an
 * InputSpinnerComponent, five InputTextComponents, an inner LinearLayout, a RadioGroup, two
 * RadioButtons and two TextViews. inflate creates the view tree, with optional manual attaching to
 * a parent, and passes it to bind. bind walks thirteen child ids in a fixed order. Success gives a
 * binding whose fields are all non-null; the first missing id is thrown back, by resource name,
 * inside a NullPointerException.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;
import com.drarimex.spain.th.ui.components.InputCountryComponent;
import com.drarimex.spain.th.ui.components.InputSpinnerComponent;
import com.drarimex.spain.th.ui.components.InputTextComponent;

public final class RowAddressBinding implements ViewBinding {
    /**
     * Returned by getRoot(). bind casts the root to LinearLayout only after all thirteen lookups
     * succeed, so a wrong root type shows up as ClassCastException, not a missing-view error.
     */
    private final LinearLayout rootView;

    /**
     * Lookups infer their type from the variable, so a view with this id of another class throws
     * ClassCastException on assignment in bind.
     */
    public final InputCountryComponent iccCountry;

    public final InputSpinnerComponent iscProvince;

    public final InputTextComponent itcAddress;

    public final InputTextComponent itcAddressNumber;

    public final InputTextComponent itcCity;

    public final InputTextComponent itcPostalCode;

    public final InputTextComponent itcState;

    /**
     * Looked up by id among the root's descendants, so it is a distinct view from rootView.
     */
    public final LinearLayout llAddress;

    public final RadioButton rbAddressNo;

    public final RadioButton rbAddressYes;

    public final RadioGroup rgAddress;

    public final TextView tvPassengerId;

    public final TextView tvPassengerName;

    /**
     * Private; only bind constructs instances, after every null check has passed.
     */
    private RowAddressBinding(LinearLayout rootView, InputCountryComponent iccCountry,
            InputSpinnerComponent iscProvince, InputTextComponent itcAddress,
            InputTextComponent itcAddressNumber, InputTextComponent itcCity,
            InputTextComponent itcPostalCode, InputTextComponent itcState,
            LinearLayout llAddress, RadioButton rbAddressNo, RadioButton rbAddressYes,
            RadioGroup rgAddress, TextView tvPassengerId, TextView tvPassengerName) {
        this.rootView = rootView;
        this.iccCountry = iccCountry;
        this.iscProvince = iscProvince;
        this.itcAddress = itcAddress;
        this.itcAddressNumber = itcAddressNumber;
        this.itcCity = itcCity;
        this.itcPostalCode = itcPostalCode;
        this.itcState = itcState;
        this.llAddress = llAddress;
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

    public static RowAddressBinding inflate(LayoutInflater inflater) {
        // Passes null and false, so no parent supplies layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static RowAddressBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates without attaching, so root is the row's own view; attaching happens
        // separately below when requested.
        View root = inflater.inflate(R.layout.row_address, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowAddressBinding bind(View rootView) {
        // Tracks the id being looked up so a missing view can be named in the exception.
        int id;
        // id is assigned before each lookup so that a break leaves it naming the missing view. For
        // example, if rb_address_yes is absent, the nine lookups before it succeed and the message
        // names rb_address_yes. Any later missing ids are never checked.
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

            id = R.id.ll_address;
            LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
            if (llAddress == null) {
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

            // The root cast happens here, after every child lookup.
            return new RowAddressBinding((LinearLayout) rootView, iccCountry, iscProvince,
                    itcAddress, itcAddressNumber, itcCity, itcPostalCode, itcState, llAddress,
                    rbAddressNo, rbAddressYes, rgAddress, tvPassengerId, tvPassengerName);
        }
        // Resolves the failed numeric id to its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
