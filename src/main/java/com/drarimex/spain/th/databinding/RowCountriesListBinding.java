/*
 * Binds the row_countries_list layout to typed fields: a Button, seven RadioButtons, four
 * LinearLayouts, a RecyclerView and three TextViews. inflate builds the view tree and hands it to
 * bind, which resolves fifteen child ids in a fixed order. It takes llLastCountries from the root
 * itself rather than by lookup. bind either returns a binding with every field non-null or throws
 * a NullPointerException naming the first missing id.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

public final class RowCountriesListBinding implements ViewBinding {
    /**
     * Returned by getRoot() and is the same object as llLastCountries, since both come from
     * casting the view passed to bind.
     */
    private final LinearLayout rootView;

    public final Button btAddCountry;

    /**
     * Seven RadioButton fields, each found by a separate lookup; the binding holds no RadioGroup
     * for them.
     */
    public final RadioButton iccBackToSpain;

    public final RadioButton iccCooperation;

    public final RadioButton iccFamilyVisit;

    public final RadioButton iccOthers;

    public final RadioButton iccSpecialMission;

    public final RadioButton iccTourism;

    public final RadioButton iccWork;

    /**
     * Not looked up: bind assigns it by casting the root, so it is never a child view.
     */
    public final LinearLayout llLastCountries;

    /**
     * Found by id among the root's descendants, so unlike llLastCountries it is a view separate
     * from the root.
     */
    public final LinearLayout llMain;

    public final LinearLayout llPassengerId;

    public final LinearLayout llPassengerName;

    /**
     * Returned as found; no adapter or layout manager is set in this binding.
     */
    public final RecyclerView rvLastCountries;

    public final TextView tvPassengerId;

    public final TextView tvPassengerName;

    public final TextView tvReason;

    /**
     * Private, so instances exist only after bind has found every view.
     */
    private RowCountriesListBinding(LinearLayout rootView, Button btAddCountry,
            RadioButton iccBackToSpain, RadioButton iccCooperation, RadioButton iccFamilyVisit,
            RadioButton iccOthers, RadioButton iccSpecialMission, RadioButton iccTourism,
            RadioButton iccWork, LinearLayout llLastCountries, LinearLayout llMain,
            LinearLayout llPassengerId, LinearLayout llPassengerName,
            RecyclerView rvLastCountries, TextView tvPassengerId, TextView tvPassengerName,
            TextView tvReason) {
        this.rootView = rootView;
        this.btAddCountry = btAddCountry;
        this.iccBackToSpain = iccBackToSpain;
        this.iccCooperation = iccCooperation;
        this.iccFamilyVisit = iccFamilyVisit;
        this.iccOthers = iccOthers;
        this.iccSpecialMission = iccSpecialMission;
        this.iccTourism = iccTourism;
        this.iccWork = iccWork;
        this.llLastCountries = llLastCountries;
        this.llMain = llMain;
        this.llPassengerId = llPassengerId;
        this.llPassengerName = llPassengerName;
        this.rvLastCountries = rvLastCountries;
        this.tvPassengerId = tvPassengerId;
        this.tvPassengerName = tvPassengerName;
        this.tvReason = tvReason;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RowCountriesListBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so nothing is attached and no parent layout params
        // apply.
        return inflate(inflater, null, false);
    }

    public static RowCountriesListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attaching, so root is the layout's own view; a given
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.row_countries_list, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowCountriesListBinding bind(View rootView) {
        // Tracks the id being looked up so a missing view can be named in the exception.
        int id;
        // Each step stores the id before searching, so a break leaves id holding the missing one.
        // For example, if icc_others is absent, bt_add_country and the three radio buttons before
        // it were found, and the message names icc_others.
        missingId: {
            id = R.id.bt_add_country;
            Button btAddCountry = ViewBindings.findChildViewById(rootView, id);
            if (btAddCountry == null) {
                break missingId;
            }

            id = R.id.icc_back_to_spain;
            RadioButton iccBackToSpain = ViewBindings.findChildViewById(rootView, id);
            if (iccBackToSpain == null) {
                break missingId;
            }

            id = R.id.icc_cooperation;
            RadioButton iccCooperation = ViewBindings.findChildViewById(rootView, id);
            if (iccCooperation == null) {
                break missingId;
            }

            id = R.id.icc_family_visit;
            RadioButton iccFamilyVisit = ViewBindings.findChildViewById(rootView, id);
            if (iccFamilyVisit == null) {
                break missingId;
            }

            id = R.id.icc_others;
            RadioButton iccOthers = ViewBindings.findChildViewById(rootView, id);
            if (iccOthers == null) {
                break missingId;
            }

            id = R.id.icc_special_mission;
            RadioButton iccSpecialMission = ViewBindings.findChildViewById(rootView, id);
            if (iccSpecialMission == null) {
                break missingId;
            }

            id = R.id.icc_tourism;
            RadioButton iccTourism = ViewBindings.findChildViewById(rootView, id);
            if (iccTourism == null) {
                break missingId;
            }

            id = R.id.icc_work;
            RadioButton iccWork = ViewBindings.findChildViewById(rootView, id);
            if (iccWork == null) {
                break missingId;
            }

            // No lookup and no change to id. A root that is not a LinearLayout throws
            // ClassCastException here, after the eight lookups above and before ll_main is
            // searched.
            LinearLayout llLastCountries = (LinearLayout) rootView;

            id = R.id.ll_main;
            LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
            if (llMain == null) {
                break missingId;
            }

            id = R.id.ll_passenger_id;
            LinearLayout llPassengerId = ViewBindings.findChildViewById(rootView, id);
            if (llPassengerId == null) {
                break missingId;
            }

            id = R.id.ll_passenger_name;
            LinearLayout llPassengerName = ViewBindings.findChildViewById(rootView, id);
            if (llPassengerName == null) {
                break missingId;
            }

            id = R.id.rv_last_countries;
            RecyclerView rvLastCountries = ViewBindings.findChildViewById(rootView, id);
            if (rvLastCountries == null) {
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

            id = R.id.tv_reason;
            TextView tvReason = ViewBindings.findChildViewById(rootView, id);
            if (tvReason == null) {
                break missingId;
            }

            // The root cast is repeated for rootView, after all fifteen lookups succeeded.
            return new RowCountriesListBinding((LinearLayout) rootView, btAddCountry,
                    iccBackToSpain, iccCooperation, iccFamilyVisit, iccOthers, iccSpecialMission,
                    iccTourism, iccWork, llLastCountries, llMain, llPassengerId, llPassengerName,
                    rvLastCountries, tvPassengerId, tvPassengerName, tvReason);
        }
        // Reached only through a break; getResourceName turns the id into its package:type/entry
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
