/*
 * Binds the views of the row_questionnaire layout to typed, non-null fields, so callers reach each
 * widget through a field instead of repeated findViewById calls. A caller either inflates the
 * layout through one of the inflate overloads or passes an already inflated root to bind. Both
 * paths end in bind, which looks up every required child by id in a fixed order and hands all of
 * them to the private constructor. If any lookup comes back empty, bind stops at that id and
 * throws a NullPointerException naming the resource, so a returned binding always has every field
 * filled. The object holds no state beyond these final view references and the root.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;
import com.drarimex.spain.th.ui.components.InputCountryComponent;
import com.drarimex.spain.th.ui.components.InputDateComponent;
import com.drarimex.spain.th.ui.components.InputSpinnerComponent;
import com.drarimex.spain.th.ui.components.InputTextComponent;

/**
 * Instances come only from bind, since the constructor is private. Implementing ViewBinding lets
 * generic code ask for the root view through getRoot without knowing this concrete row type.
 */
public final class RowQuestionnaireBinding implements ViewBinding {
    /**
     * Root of the inflated row. Bind casts the view it receives to LinearLayout before storing it
     * here, so the layout's top-level element has to be a LinearLayout, or bind fails with a
     * ClassCastException before construction.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field holds the child view that bind found under the matching layout id, for
     * example aidtName for R.id.aidt_name and btLoadFromDDBB for R.id.bt_load_from_DDBB. The
     * references are final and fixed at construction, so a view later removed from or added to the
     * hierarchy is not reflected here.
     */
    @NonNull
    public final InputTextComponent aidtName;

    @NonNull
    public final InputTextComponent aidtSurname;

    /**
     * Bind assigns each looked-up view to a local of the declared type, so the layout element
     * under aidt_test_country must be an InputCountryComponent or a subclass of it; any other
     * class fails with a ClassCastException inside bind rather than later in caller code.
     */
    @NonNull
    public final InputCountryComponent aidtTestCountry;

    @NonNull
    public final InputSpinnerComponent aidtTestPerformed;

    @NonNull
    public final InputSpinnerComponent aidtTestResult;

    /**
     * Many fields come in pairs where one name carries an Aidt suffix, such as btScanCode and
     * btScanCodeAidt. Each member of a pair is bound to its own id, so setting text, visibility or
     * listeners on one leaves the other untouched.
     */
    @NonNull
    public final Button btLoadCode;

    @NonNull
    public final Button btLoadCodeAidt;

    @NonNull
    public final Button btLoadFromDDBB;

    @NonNull
    public final Button btLoadFromDDBBAidt;

    @NonNull
    public final Button btScanCode;

    @NonNull
    public final Button btScanCodeAidt;

    @NonNull
    public final Button btValidate;

    @NonNull
    public final Button btValidateAidtManual;

    /**
     * Declared as AppCompatImageButton, so the view under ib_dose_type_info must be that class or
     * a subclass of it; a plain ImageButton in the layout would make bind throw a
     * ClassCastException.
     */
    @NonNull
    public final AppCompatImageButton ibDoseTypeInfo;

    @NonNull
    public final InputCountryComponent iccRecoverCountry;

    @NonNull
    public final InputCountryComponent iccTestCountry;

    @NonNull
    public final InputCountryComponent iccVaccineCountry;

    @NonNull
    public final InputDateComponent idcBirthdateAidt;

    @NonNull
    public final InputDateComponent idcCvdBirthdate;

    @NonNull
    public final InputDateComponent idcRecoverDate;

    @NonNull
    public final InputDateComponent idcTestDate;

    @NonNull
    public final InputDateComponent idcTestSampleCollectionAidt;

    @NonNull
    public final InputDateComponent idcVaccineDate;

    /**
     * Spinner components are matched by id only. This class sets no options, selection or
     * listeners on them, so whatever they show comes from the layout, the component class or the
     * caller after bind returns.
     */
    @NonNull
    public final InputSpinnerComponent iscRecoverTestType;

    @NonNull
    public final InputSpinnerComponent iscTestResult;

    @NonNull
    public final InputSpinnerComponent iscTestType;

    @NonNull
    public final InputSpinnerComponent iscVaccineType;

    @NonNull
    public final InputTextComponent itcCvdName;

    @NonNull
    public final InputTextComponent itcCvdSurname;

    /**
     * ivQrCode and ivQrCodeAidt are bound as plain ImageViews, and this class never sets an image,
     * so their content comes from the layout or from callers.
     */
    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final ImageView ivQrCodeAidt;

    /**
     * The LinearLayout fields are containers inside the row. Callers can show or hide a whole
     * group of inputs through one of them instead of touching each child, and each one is found by
     * id anywhere below the root, not only among the root's direct children.
     */
    @NonNull
    public final LinearLayout llAidt;

    @NonNull
    public final LinearLayout llAidtDigital;

    @NonNull
    public final LinearLayout llAidtManual;

    @NonNull
    public final LinearLayout llAidtValidatedOk;

    @NonNull
    public final LinearLayout llButtonsCertDigital;

    @NonNull
    public final LinearLayout llButtonsCertDigitalAidt;

    @NonNull
    public final LinearLayout llCertDigital;

    @NonNull
    public final LinearLayout llCertReasons;

    @NonNull
    public final LinearLayout llDcc;

    @NonNull
    public final LinearLayout llDoseType;

    @NonNull
    public final LinearLayout llDoseTypeTitle;

    @NonNull
    public final LinearLayout llPassengerId;

    @NonNull
    public final LinearLayout llPassengerName;

    @NonNull
    public final LinearLayout llRecover;

    @NonNull
    public final LinearLayout llSharedFields;

    @NonNull
    public final LinearLayout llTest;

    @NonNull
    public final LinearLayout llVaccine;

    @NonNull
    public final LinearLayout llValidatedOk;

    @NonNull
    public final LinearLayout llValidatedOkAidt;

    /**
     * Each RadioButton is bound on its own, independent of rgReasonType. This class adds no
     * grouping or mutual exclusion, which come only from where the buttons sit in the layout.
     */
    @NonNull
    public final RadioButton rbBooster;

    @NonNull
    public final RadioButton rbCompleteRegimen;

    @NonNull
    public final RadioButton rbDigitalEq;

    @NonNull
    public final RadioButton rbDigitalEqAidt;

    @NonNull
    public final RadioButton rbDigitalUe;

    @NonNull
    public final RadioButton rbDigitalUeAidt;

    @NonNull
    public final RadioButton rbOther;

    @NonNull
    public final RadioButton rbOtherAidt;

    @NonNull
    public final RadioButton rbRecover;

    @NonNull
    public final RadioButton rbTest;

    @NonNull
    public final RadioButton rbVaccine;

    @NonNull
    public final RadioGroup rgReasonType;

    /**
     * The title and text fields are typed as TextView, so the element under each of these ids may
     * be any TextView subclass, for example a Button, without making bind fail.
     */
    @NonNull
    public final TextView titleCertReason;

    @NonNull
    public final TextView titleCertType;

    @NonNull
    public final TextView titleCertTypeAidt;

    /**
     * Field names keep the spelling of their ids, as tvAttemps does for tv_attemps, so a search
     * for the field or the id has to use this exact spelling.
     */
    @NonNull
    public final TextView tvAttemps;

    @NonNull
    public final TextView tvAttempsAdvice;

    @NonNull
    public final TextView tvAttempsAdviceAidt;

    @NonNull
    public final TextView tvAttempsAidt;

    @NonNull
    public final TextView tvDoseType;

    @NonNull
    public final TextView tvEqCountries;

    @NonNull
    public final TextView tvEqCountriesAidt;

    @NonNull
    public final TextView tvFormTitle;

    @NonNull
    public final TextView tvHighRiskAlert;

    @NonNull
    public final TextView tvMultipleQrInfo;

    @NonNull
    public final TextView tvMultipleQrInfoAidt;

    @NonNull
    public final TextView tvPassengerId;

    @NonNull
    public final TextView tvPassengerName;

    /**
     * Takes the root and every child in the same order as the field declarations. It only assigns
     * and runs no checks, because bind has already rejected any missing view before calling it.
     */
    private RowQuestionnaireBinding(@NonNull LinearLayout rootView,
            @NonNull InputTextComponent aidtName, @NonNull InputTextComponent aidtSurname,
            @NonNull InputCountryComponent aidtTestCountry,
            @NonNull InputSpinnerComponent aidtTestPerformed,
            @NonNull InputSpinnerComponent aidtTestResult, @NonNull Button btLoadCode,
            @NonNull Button btLoadCodeAidt, @NonNull Button btLoadFromDDBB,
            @NonNull Button btLoadFromDDBBAidt, @NonNull Button btScanCode,
            @NonNull Button btScanCodeAidt, @NonNull Button btValidate,
            @NonNull Button btValidateAidtManual, @NonNull AppCompatImageButton ibDoseTypeInfo,
            @NonNull InputCountryComponent iccRecoverCountry,
            @NonNull InputCountryComponent iccTestCountry,
            @NonNull InputCountryComponent iccVaccineCountry,
            @NonNull InputDateComponent idcBirthdateAidt,
            @NonNull InputDateComponent idcCvdBirthdate, @NonNull InputDateComponent idcRecoverDate,
            @NonNull InputDateComponent idcTestDate,
            @NonNull InputDateComponent idcTestSampleCollectionAidt,
            @NonNull InputDateComponent idcVaccineDate,
            @NonNull InputSpinnerComponent iscRecoverTestType,
            @NonNull InputSpinnerComponent iscTestResult,
            @NonNull InputSpinnerComponent iscTestType,
            @NonNull InputSpinnerComponent iscVaccineType, @NonNull InputTextComponent itcCvdName,
            @NonNull InputTextComponent itcCvdSurname, @NonNull ImageView ivQrCode,
            @NonNull ImageView ivQrCodeAidt, @NonNull LinearLayout llAidt,
            @NonNull LinearLayout llAidtDigital, @NonNull LinearLayout llAidtManual,
            @NonNull LinearLayout llAidtValidatedOk, @NonNull LinearLayout llButtonsCertDigital,
            @NonNull LinearLayout llButtonsCertDigitalAidt, @NonNull LinearLayout llCertDigital,
            @NonNull LinearLayout llCertReasons, @NonNull LinearLayout llDcc,
            @NonNull LinearLayout llDoseType, @NonNull LinearLayout llDoseTypeTitle,
            @NonNull LinearLayout llPassengerId, @NonNull LinearLayout llPassengerName,
            @NonNull LinearLayout llRecover, @NonNull LinearLayout llSharedFields,
            @NonNull LinearLayout llTest, @NonNull LinearLayout llVaccine,
            @NonNull LinearLayout llValidatedOk, @NonNull LinearLayout llValidatedOkAidt,
            @NonNull RadioButton rbBooster, @NonNull RadioButton rbCompleteRegimen,
            @NonNull RadioButton rbDigitalEq, @NonNull RadioButton rbDigitalEqAidt,
            @NonNull RadioButton rbDigitalUe, @NonNull RadioButton rbDigitalUeAidt,
            @NonNull RadioButton rbOther, @NonNull RadioButton rbOtherAidt,
            @NonNull RadioButton rbRecover, @NonNull RadioButton rbTest,
            @NonNull RadioButton rbVaccine, @NonNull RadioGroup rgReasonType,
            @NonNull TextView titleCertReason, @NonNull TextView titleCertType,
            @NonNull TextView titleCertTypeAidt, @NonNull TextView tvAttemps,
            @NonNull TextView tvAttempsAdvice, @NonNull TextView tvAttempsAdviceAidt,
            @NonNull TextView tvAttempsAidt, @NonNull TextView tvDoseType,
            @NonNull TextView tvEqCountries, @NonNull TextView tvEqCountriesAidt,
            @NonNull TextView tvFormTitle, @NonNull TextView tvHighRiskAlert,
            @NonNull TextView tvMultipleQrInfo, @NonNull TextView tvMultipleQrInfoAidt,
            @NonNull TextView tvPassengerId, @NonNull TextView tvPassengerName) {
        // The root is stored separately from the children because getRoot must return the exact
        // view that was inflated or passed to bind, not one of its descendants.
        this.rootView = rootView;
        this.aidtName = aidtName;
        this.aidtSurname = aidtSurname;
        this.aidtTestCountry = aidtTestCountry;
        this.aidtTestPerformed = aidtTestPerformed;
        this.aidtTestResult = aidtTestResult;
        this.btLoadCode = btLoadCode;
        this.btLoadCodeAidt = btLoadCodeAidt;
        this.btLoadFromDDBB = btLoadFromDDBB;
        this.btLoadFromDDBBAidt = btLoadFromDDBBAidt;
        this.btScanCode = btScanCode;
        this.btScanCodeAidt = btScanCodeAidt;
        this.btValidate = btValidate;
        this.btValidateAidtManual = btValidateAidtManual;
        this.ibDoseTypeInfo = ibDoseTypeInfo;
        this.iccRecoverCountry = iccRecoverCountry;
        this.iccTestCountry = iccTestCountry;
        this.iccVaccineCountry = iccVaccineCountry;
        this.idcBirthdateAidt = idcBirthdateAidt;
        this.idcCvdBirthdate = idcCvdBirthdate;
        this.idcRecoverDate = idcRecoverDate;
        this.idcTestDate = idcTestDate;
        this.idcTestSampleCollectionAidt = idcTestSampleCollectionAidt;
        this.idcVaccineDate = idcVaccineDate;
        this.iscRecoverTestType = iscRecoverTestType;
        this.iscTestResult = iscTestResult;
        this.iscTestType = iscTestType;
        this.iscVaccineType = iscVaccineType;
        this.itcCvdName = itcCvdName;
        this.itcCvdSurname = itcCvdSurname;
        this.ivQrCode = ivQrCode;
        this.ivQrCodeAidt = ivQrCodeAidt;
        this.llAidt = llAidt;
        this.llAidtDigital = llAidtDigital;
        this.llAidtManual = llAidtManual;
        this.llAidtValidatedOk = llAidtValidatedOk;
        this.llButtonsCertDigital = llButtonsCertDigital;
        this.llButtonsCertDigitalAidt = llButtonsCertDigitalAidt;
        this.llCertDigital = llCertDigital;
        this.llCertReasons = llCertReasons;
        this.llDcc = llDcc;
        this.llDoseType = llDoseType;
        this.llDoseTypeTitle = llDoseTypeTitle;
        this.llPassengerId = llPassengerId;
        this.llPassengerName = llPassengerName;
        this.llRecover = llRecover;
        this.llSharedFields = llSharedFields;
        this.llTest = llTest;
        this.llVaccine = llVaccine;
        this.llValidatedOk = llValidatedOk;
        this.llValidatedOkAidt = llValidatedOkAidt;
        this.rbBooster = rbBooster;
        this.rbCompleteRegimen = rbCompleteRegimen;
        this.rbDigitalEq = rbDigitalEq;
        this.rbDigitalEqAidt = rbDigitalEqAidt;
        this.rbDigitalUe = rbDigitalUe;
        this.rbDigitalUeAidt = rbDigitalUeAidt;
        this.rbOther = rbOther;
        this.rbOtherAidt = rbOtherAidt;
        this.rbRecover = rbRecover;
        this.rbTest = rbTest;
        this.rbVaccine = rbVaccine;
        this.rgReasonType = rgReasonType;
        this.titleCertReason = titleCertReason;
        this.titleCertType = titleCertType;
        this.titleCertTypeAidt = titleCertTypeAidt;
        this.tvAttemps = tvAttemps;
        this.tvAttempsAdvice = tvAttempsAdvice;
        this.tvAttempsAdviceAidt = tvAttempsAdviceAidt;
        this.tvAttempsAidt = tvAttempsAidt;
        this.tvDoseType = tvDoseType;
        this.tvEqCountries = tvEqCountries;
        this.tvEqCountriesAidt = tvEqCountriesAidt;
        this.tvFormTitle = tvFormTitle;
        this.tvHighRiskAlert = tvHighRiskAlert;
        this.tvMultipleQrInfo = tvMultipleQrInfo;
        this.tvMultipleQrInfoAidt = tvMultipleQrInfoAidt;
        this.tvPassengerId = tvPassengerId;
        this.tvPassengerName = tvPassengerName;
    }

    /**
     * Returns the same LinearLayout on every call. This is the view to place in the UI, since all
     * the child fields live below it.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload with no parent. The row is inflated without one, so the inflater builds
     * no LayoutParams from the root element's layout attributes, and the row is not attached
     * anywhere.
     */
    @NonNull
    public static RowQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent lets the inflater build LayoutParams for the row's root that match the
     * parent's type, even when attachToParent is false. When attachToParent is true, parent must
     * not be null, because it is dereferenced to add the view.
     */
    @NonNull
    public static RowQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the row root itself rather than
        // the parent. If attaching were left to the inflater, it would return parent, and bind
        // would search the wrong view and cast the parent to LinearLayout.
        View root = inflater.inflate(R.layout.row_questionnaire, parent, false);
        // Attaching happens after inflation but before bind. If bind then throws for a missing
        // view, the row has already been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads funnel into bind, so the missing-view check applies the same way
        // to inflated roots and to roots supplied from outside.
        return bind(root);
    }

    /**
     * Accepts a root already inflated from row_questionnaire. The lookups search only below the
     * root, so a root that is not a ViewGroup makes the very first lookup, aidt_name, come back
     * empty and throw. A root whose own id matches a required id does not satisfy that lookup.
     */
    @NonNull
    public static RowQuestionnaireBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by id.
        int id;
        // The labeled block lets any failed lookup jump straight past the constructor call to the
        // error path, with id still holding the id that failed. The normal exit is the return
        // inside the block, so reaching the code after the block always means a view was missing.
        missingId: {
            // id is reassigned before every lookup so that after a break it names the view that
            // could not be found, not an earlier one that succeeded.
            id = R.id.aidt_name;
            // findChildViewById walks the root's direct children and calls findViewById on each,
            // returning the first match in child order. If two descendants share an id, the one
            // under the earlier child wins.
            InputTextComponent aidtName = ViewBindings.findChildViewById(rootView, id);
            // A missing view is fatal because the binding has no nullable fields. Failing here
            // avoids handing out a null reference that would crash later at an unrelated call
            // site.
            if (aidtName == null) {
                break missingId;
            }

            id = R.id.aidt_surname;
            InputTextComponent aidtSurname = ViewBindings.findChildViewById(rootView, id);
            if (aidtSurname == null) {
                break missingId;
            }

            id = R.id.aidt_test_country;
            InputCountryComponent aidtTestCountry = ViewBindings.findChildViewById(rootView, id);
            if (aidtTestCountry == null) {
                break missingId;
            }

            id = R.id.aidt_test_performed;
            InputSpinnerComponent aidtTestPerformed = ViewBindings.findChildViewById(rootView, id);
            if (aidtTestPerformed == null) {
                break missingId;
            }

            id = R.id.aidt_test_result;
            InputSpinnerComponent aidtTestResult = ViewBindings.findChildViewById(rootView, id);
            if (aidtTestResult == null) {
                break missingId;
            }

            // The lookups run in the alphabetical order of the field names, and only the first
            // missing view in this order is reported. For example, if both bt_load_code and
            // tv_form_title are absent, the exception names bt_load_code; once that one is
            // restored, the next run reports tv_form_title.
            id = R.id.bt_load_code;
            Button btLoadCode = ViewBindings.findChildViewById(rootView, id);
            if (btLoadCode == null) {
                break missingId;
            }

            id = R.id.bt_load_code_aidt;
            Button btLoadCodeAidt = ViewBindings.findChildViewById(rootView, id);
            if (btLoadCodeAidt == null) {
                break missingId;
            }

            // Ids keep their mixed casing, so the field for bt_load_from_DDBB is btLoadFromDDBB.
            // Changing the case of the id in the layout needs the matching change here and in
            // callers.
            id = R.id.bt_load_from_DDBB;
            Button btLoadFromDDBB = ViewBindings.findChildViewById(rootView, id);
            if (btLoadFromDDBB == null) {
                break missingId;
            }

            id = R.id.bt_load_from_DDBB_aidt;
            Button btLoadFromDDBBAidt = ViewBindings.findChildViewById(rootView, id);
            if (btLoadFromDDBBAidt == null) {
                break missingId;
            }

            id = R.id.bt_scan_code;
            Button btScanCode = ViewBindings.findChildViewById(rootView, id);
            if (btScanCode == null) {
                break missingId;
            }

            id = R.id.bt_scan_code_aidt;
            Button btScanCodeAidt = ViewBindings.findChildViewById(rootView, id);
            if (btScanCodeAidt == null) {
                break missingId;
            }

            // This id is btValidate in the layout, not the snake case used by most neighbors, and
            // btValidate_aidt_manual below mixes both styles. The lookup uses the exact id
            // constant, so neither spelling can be normalized in the layout without updating this
            // line.
            id = R.id.btValidate;
            Button btValidate = ViewBindings.findChildViewById(rootView, id);
            if (btValidate == null) {
                break missingId;
            }

            id = R.id.btValidate_aidt_manual;
            Button btValidateAidtManual = ViewBindings.findChildViewById(rootView, id);
            if (btValidateAidtManual == null) {
                break missingId;
            }

            id = R.id.ib_dose_type_info;
            AppCompatImageButton ibDoseTypeInfo = ViewBindings.findChildViewById(rootView, id);
            if (ibDoseTypeInfo == null) {
                break missingId;
            }

            id = R.id.icc_recover_country;
            InputCountryComponent iccRecoverCountry = ViewBindings.findChildViewById(rootView, id);
            if (iccRecoverCountry == null) {
                break missingId;
            }

            id = R.id.icc_test_country;
            InputCountryComponent iccTestCountry = ViewBindings.findChildViewById(rootView, id);
            if (iccTestCountry == null) {
                break missingId;
            }

            id = R.id.icc_vaccine_country;
            InputCountryComponent iccVaccineCountry = ViewBindings.findChildViewById(rootView, id);
            if (iccVaccineCountry == null) {
                break missingId;
            }

            id = R.id.idc_birthdate_aidt;
            InputDateComponent idcBirthdateAidt = ViewBindings.findChildViewById(rootView, id);
            if (idcBirthdateAidt == null) {
                break missingId;
            }

            id = R.id.idc_cvd_birthdate;
            InputDateComponent idcCvdBirthdate = ViewBindings.findChildViewById(rootView, id);
            if (idcCvdBirthdate == null) {
                break missingId;
            }

            id = R.id.idc_recover_date;
            InputDateComponent idcRecoverDate = ViewBindings.findChildViewById(rootView, id);
            if (idcRecoverDate == null) {
                break missingId;
            }

            id = R.id.idc_test_date;
            InputDateComponent idcTestDate = ViewBindings.findChildViewById(rootView, id);
            if (idcTestDate == null) {
                break missingId;
            }

            id = R.id.idc_test_sample_collection_aidt;
            InputDateComponent idcTestSampleCollectionAidt = ViewBindings.findChildViewById(rootView, id);
            if (idcTestSampleCollectionAidt == null) {
                break missingId;
            }

            id = R.id.idc_vaccine_date;
            InputDateComponent idcVaccineDate = ViewBindings.findChildViewById(rootView, id);
            if (idcVaccineDate == null) {
                break missingId;
            }

            id = R.id.isc_recover_test_type;
            InputSpinnerComponent iscRecoverTestType = ViewBindings.findChildViewById(rootView, id);
            if (iscRecoverTestType == null) {
                break missingId;
            }

            id = R.id.isc_test_result;
            InputSpinnerComponent iscTestResult = ViewBindings.findChildViewById(rootView, id);
            if (iscTestResult == null) {
                break missingId;
            }

            id = R.id.isc_test_type;
            InputSpinnerComponent iscTestType = ViewBindings.findChildViewById(rootView, id);
            if (iscTestType == null) {
                break missingId;
            }

            id = R.id.isc_vaccine_type;
            InputSpinnerComponent iscVaccineType = ViewBindings.findChildViewById(rootView, id);
            if (iscVaccineType == null) {
                break missingId;
            }

            id = R.id.itc_cvd_name;
            InputTextComponent itcCvdName = ViewBindings.findChildViewById(rootView, id);
            if (itcCvdName == null) {
                break missingId;
            }

            id = R.id.itc_cvd_surname;
            InputTextComponent itcCvdSurname = ViewBindings.findChildViewById(rootView, id);
            if (itcCvdSurname == null) {
                break missingId;
            }

            id = R.id.iv_qr_code;
            ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode == null) {
                break missingId;
            }

            // ivQrCode_aidt is another mixed-style id. Its field drops the underscore and
            // capitalizes the suffix, giving ivQrCodeAidt.
            id = R.id.ivQrCode_aidt;
            ImageView ivQrCodeAidt = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCodeAidt == null) {
                break missingId;
            }

            // The LinearLayout containers are looked up here. Each container and the inputs inside
            // it are found independently, so llTest does not have to be the parent of idcTestDate
            // for binding to succeed.
            id = R.id.ll_aidt;
            LinearLayout llAidt = ViewBindings.findChildViewById(rootView, id);
            if (llAidt == null) {
                break missingId;
            }

            id = R.id.ll_aidt_digital;
            LinearLayout llAidtDigital = ViewBindings.findChildViewById(rootView, id);
            if (llAidtDigital == null) {
                break missingId;
            }

            id = R.id.ll_aidt_manual;
            LinearLayout llAidtManual = ViewBindings.findChildViewById(rootView, id);
            if (llAidtManual == null) {
                break missingId;
            }

            id = R.id.ll_aidt_validated_ok;
            LinearLayout llAidtValidatedOk = ViewBindings.findChildViewById(rootView, id);
            if (llAidtValidatedOk == null) {
                break missingId;
            }

            id = R.id.ll_buttons_cert_digital;
            LinearLayout llButtonsCertDigital = ViewBindings.findChildViewById(rootView, id);
            if (llButtonsCertDigital == null) {
                break missingId;
            }

            id = R.id.ll_buttons_cert_digital_aidt;
            LinearLayout llButtonsCertDigitalAidt = ViewBindings.findChildViewById(rootView, id);
            if (llButtonsCertDigitalAidt == null) {
                break missingId;
            }

            id = R.id.ll_cert_digital;
            LinearLayout llCertDigital = ViewBindings.findChildViewById(rootView, id);
            if (llCertDigital == null) {
                break missingId;
            }

            id = R.id.ll_cert_reasons;
            LinearLayout llCertReasons = ViewBindings.findChildViewById(rootView, id);
            if (llCertReasons == null) {
                break missingId;
            }

            id = R.id.ll_dcc;
            LinearLayout llDcc = ViewBindings.findChildViewById(rootView, id);
            if (llDcc == null) {
                break missingId;
            }

            id = R.id.ll_dose_type;
            LinearLayout llDoseType = ViewBindings.findChildViewById(rootView, id);
            if (llDoseType == null) {
                break missingId;
            }

            id = R.id.ll_dose_type_title;
            LinearLayout llDoseTypeTitle = ViewBindings.findChildViewById(rootView, id);
            if (llDoseTypeTitle == null) {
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

            id = R.id.ll_recover;
            LinearLayout llRecover = ViewBindings.findChildViewById(rootView, id);
            if (llRecover == null) {
                break missingId;
            }

            id = R.id.ll_shared_fields;
            LinearLayout llSharedFields = ViewBindings.findChildViewById(rootView, id);
            if (llSharedFields == null) {
                break missingId;
            }

            id = R.id.ll_test;
            LinearLayout llTest = ViewBindings.findChildViewById(rootView, id);
            if (llTest == null) {
                break missingId;
            }

            id = R.id.ll_vaccine;
            LinearLayout llVaccine = ViewBindings.findChildViewById(rootView, id);
            if (llVaccine == null) {
                break missingId;
            }

            id = R.id.ll_validated_ok;
            LinearLayout llValidatedOk = ViewBindings.findChildViewById(rootView, id);
            if (llValidatedOk == null) {
                break missingId;
            }

            id = R.id.ll_validated_ok_aidt;
            LinearLayout llValidatedOkAidt = ViewBindings.findChildViewById(rootView, id);
            if (llValidatedOkAidt == null) {
                break missingId;
            }

            // Radio buttons are found one by one through the root, not through rgReasonType, so a
            // button placed outside that group still binds.
            id = R.id.rb_booster;
            RadioButton rbBooster = ViewBindings.findChildViewById(rootView, id);
            if (rbBooster == null) {
                break missingId;
            }

            id = R.id.rb_complete_regimen;
            RadioButton rbCompleteRegimen = ViewBindings.findChildViewById(rootView, id);
            if (rbCompleteRegimen == null) {
                break missingId;
            }

            id = R.id.rb_digital_eq;
            RadioButton rbDigitalEq = ViewBindings.findChildViewById(rootView, id);
            if (rbDigitalEq == null) {
                break missingId;
            }

            id = R.id.rb_digital_eq_aidt;
            RadioButton rbDigitalEqAidt = ViewBindings.findChildViewById(rootView, id);
            if (rbDigitalEqAidt == null) {
                break missingId;
            }

            id = R.id.rb_digital_ue;
            RadioButton rbDigitalUe = ViewBindings.findChildViewById(rootView, id);
            if (rbDigitalUe == null) {
                break missingId;
            }

            id = R.id.rb_digital_ue_aidt;
            RadioButton rbDigitalUeAidt = ViewBindings.findChildViewById(rootView, id);
            if (rbDigitalUeAidt == null) {
                break missingId;
            }

            id = R.id.rb_other;
            RadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
            if (rbOther == null) {
                break missingId;
            }

            id = R.id.rb_other_aidt;
            RadioButton rbOtherAidt = ViewBindings.findChildViewById(rootView, id);
            if (rbOtherAidt == null) {
                break missingId;
            }

            id = R.id.rb_recover;
            RadioButton rbRecover = ViewBindings.findChildViewById(rootView, id);
            if (rbRecover == null) {
                break missingId;
            }

            id = R.id.rb_test;
            RadioButton rbTest = ViewBindings.findChildViewById(rootView, id);
            if (rbTest == null) {
                break missingId;
            }

            id = R.id.rb_vaccine;
            RadioButton rbVaccine = ViewBindings.findChildViewById(rootView, id);
            if (rbVaccine == null) {
                break missingId;
            }

            // The group is a separate required view. Its absence fails the bind even when every
            // radio button exists.
            id = R.id.rg_reason_type;
            RadioGroup rgReasonType = ViewBindings.findChildViewById(rootView, id);
            if (rgReasonType == null) {
                break missingId;
            }

            id = R.id.title_cert_reason;
            TextView titleCertReason = ViewBindings.findChildViewById(rootView, id);
            if (titleCertReason == null) {
                break missingId;
            }

            id = R.id.title_cert_type;
            TextView titleCertType = ViewBindings.findChildViewById(rootView, id);
            if (titleCertType == null) {
                break missingId;
            }

            id = R.id.title_cert_type_aidt;
            TextView titleCertTypeAidt = ViewBindings.findChildViewById(rootView, id);
            if (titleCertTypeAidt == null) {
                break missingId;
            }

            id = R.id.tv_attemps;
            TextView tvAttemps = ViewBindings.findChildViewById(rootView, id);
            if (tvAttemps == null) {
                break missingId;
            }

            id = R.id.tv_attemps_advice;
            TextView tvAttempsAdvice = ViewBindings.findChildViewById(rootView, id);
            if (tvAttempsAdvice == null) {
                break missingId;
            }

            id = R.id.tv_attemps_advice_aidt;
            TextView tvAttempsAdviceAidt = ViewBindings.findChildViewById(rootView, id);
            if (tvAttempsAdviceAidt == null) {
                break missingId;
            }

            id = R.id.tv_attemps_aidt;
            TextView tvAttempsAidt = ViewBindings.findChildViewById(rootView, id);
            if (tvAttempsAidt == null) {
                break missingId;
            }

            id = R.id.tv_dose_type;
            TextView tvDoseType = ViewBindings.findChildViewById(rootView, id);
            if (tvDoseType == null) {
                break missingId;
            }

            id = R.id.tv_eq_countries;
            TextView tvEqCountries = ViewBindings.findChildViewById(rootView, id);
            if (tvEqCountries == null) {
                break missingId;
            }

            id = R.id.tv_eq_countries_aidt;
            TextView tvEqCountriesAidt = ViewBindings.findChildViewById(rootView, id);
            if (tvEqCountriesAidt == null) {
                break missingId;
            }

            id = R.id.tv_form_title;
            TextView tvFormTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFormTitle == null) {
                break missingId;
            }

            id = R.id.tv_high_risk_alert;
            TextView tvHighRiskAlert = ViewBindings.findChildViewById(rootView, id);
            if (tvHighRiskAlert == null) {
                break missingId;
            }

            id = R.id.tv_multiple_qr_info;
            TextView tvMultipleQrInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvMultipleQrInfo == null) {
                break missingId;
            }

            id = R.id.tv_multiple_qr_info_aidt;
            TextView tvMultipleQrInfoAidt = ViewBindings.findChildViewById(rootView, id);
            if (tvMultipleQrInfoAidt == null) {
                break missingId;
            }

            id = R.id.tv_passenger_id;
            TextView tvPassengerId = ViewBindings.findChildViewById(rootView, id);
            if (tvPassengerId == null) {
                break missingId;
            }

            // This is the last lookup. Once it succeeds, every local is non-null and the
            // constructor can run.
            id = R.id.tv_passenger_name;
            TextView tvPassengerName = ViewBindings.findChildViewById(rootView, id);
            if (tvPassengerName == null) {
                break missingId;
            }

            // The cast to LinearLayout is the only type check on the root itself, so a root of
            // another type throws ClassCastException here even though every child was found. The
            // arguments must stay in the constructor's parameter order: many share a type, so a
            // swap would compile but bind the wrong views.
            return new RowQuestionnaireBinding((LinearLayout) rootView, aidtName, aidtSurname,
                    aidtTestCountry, aidtTestPerformed, aidtTestResult, btLoadCode, btLoadCodeAidt,
                    btLoadFromDDBB, btLoadFromDDBBAidt, btScanCode, btScanCodeAidt, btValidate,
                    btValidateAidtManual, ibDoseTypeInfo, iccRecoverCountry, iccTestCountry,
                    iccVaccineCountry, idcBirthdateAidt, idcCvdBirthdate, idcRecoverDate,
                    idcTestDate, idcTestSampleCollectionAidt, idcVaccineDate, iscRecoverTestType,
                    iscTestResult, iscTestType, iscVaccineType, itcCvdName, itcCvdSurname,
                    ivQrCode, ivQrCodeAidt, llAidt, llAidtDigital, llAidtManual, llAidtValidatedOk,
                    llButtonsCertDigital, llButtonsCertDigitalAidt, llCertDigital, llCertReasons,
                    llDcc, llDoseType, llDoseTypeTitle, llPassengerId, llPassengerName, llRecover,
                    llSharedFields, llTest, llVaccine, llValidatedOk, llValidatedOkAidt,
                    rbBooster, rbCompleteRegimen, rbDigitalEq, rbDigitalEqAidt, rbDigitalUe,
                    rbDigitalUeAidt, rbOther, rbOtherAidt, rbRecover, rbTest, rbVaccine,
                    rgReasonType, titleCertReason, titleCertType, titleCertTypeAidt, tvAttemps,
                    tvAttempsAdvice, tvAttempsAdviceAidt, tvAttempsAidt, tvDoseType, tvEqCountries,
                    tvEqCountriesAidt, tvFormTitle, tvHighRiskAlert, tvMultipleQrInfo,
                    tvMultipleQrInfoAidt, tvPassengerId, tvPassengerName);
        }
        // Turns the numeric id left from the failed lookup into its resource name. For example, if
        // tv_passenger_name was the view not found, the name is "<package>:id/tv_passenger_name",
        // which points the message at the layout element instead of an opaque integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The method throws instead of returning null, so its @NonNull return holds on every path.
        // Callers that need to survive a mismatched layout must catch this exception themselves.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
