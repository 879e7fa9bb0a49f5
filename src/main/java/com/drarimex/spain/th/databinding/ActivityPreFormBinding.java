/*
 * Binds the pre-form screen layout activity_pre_form to typed fields: thirty-one child views plus
 * the ConstraintLayout root. The views include plain widgets, nested layouts and the app's own
 * InputCountryComponent, InputDateComponent and InputSpinnerComponent. The two inflate overloads
 * inflate the layout and pass its root to bind, and bind can also be called on a view inflated
 * elsewhere. bind looks up every ID in a fixed order and calls the private constructor only when
 * all were found, so a returned binding has no null field. Otherwise the first missing ID is
 * reported in a NullPointerException. The fields are final and keep the views found at bind time.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;
import com.drarimex.spain.th.ui.components.InputCountryComponent;
import com.drarimex.spain.th.ui.components.InputDateComponent;
import com.drarimex.spain.th.ui.components.InputSpinnerComponent;

public final class ActivityPreFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btLoadFile;

  @NonNull
  public final Button btLoadFromDDBB;

  @NonNull
  public final Button btRescan;

  @NonNull
  public final Button btScanCode;

  @NonNull
  public final Button btnStartForm;

  @NonNull
  public final Button btnStartFormNotCcd;

  @NonNull
  public final Button btnValidate;

  @NonNull
  public final Guideline gH14;

  @NonNull
  public final Guideline gV5;

  @NonNull
  public final Guideline gV95;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ibHaveDigitalCvdDropdown;

  @NonNull
  public final ImageButton ibInfo;

  @NonNull
  public final ImageView ibNotHaveDigitalCvdDropdown;

  @NonNull
  public final InputCountryComponent iccInitialCountry;

  @NonNull
  public final InputDateComponent idcArrivalDate;

  @NonNull
  public final InputSpinnerComponent iscInitialZone;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivValidateIcon;

  @NonNull
  public final LinearLayout llButtonsCertDigital;

  @NonNull
  public final LinearLayout llHaveCvd;

  @NonNull
  public final ConstraintLayout llHaveDigitalCvd;

  @NonNull
  public final LinearLayout llHaveDigitalCvdContent;

  @NonNull
  public final ConstraintLayout llNotHaveDigitalCvd;

  @NonNull
  public final LinearLayout llNotHaveDigitalCvdContent;

  @NonNull
  public final LinearLayout llValidation;

  @NonNull
  public final TextView tvFlightInfoResult;

  @NonNull
  public final TextView tvIntoText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValidateText;

  @NonNull
  public final TextView tvValidationExplanation;

  private ActivityPreFormBinding(@NonNull ConstraintLayout rootView, @NonNull Button btLoadFile,
      @NonNull Button btLoadFromDDBB, @NonNull Button btRescan, @NonNull Button btScanCode,
      @NonNull Button btnStartForm, @NonNull Button btnStartFormNotCcd, @NonNull Button btnValidate,
      @NonNull Guideline gH14, @NonNull Guideline gV5, @NonNull Guideline gV95,
      @NonNull ImageButton ibBack, @NonNull ImageView ibHaveDigitalCvdDropdown,
      @NonNull ImageButton ibInfo, @NonNull ImageView ibNotHaveDigitalCvdDropdown,
      @NonNull InputCountryComponent iccInitialCountry, @NonNull InputDateComponent idcArrivalDate,
      @NonNull InputSpinnerComponent iscInitialZone, @NonNull ImageView ivQrCode,
      @NonNull ImageView ivValidateIcon, @NonNull LinearLayout llButtonsCertDigital,
      @NonNull LinearLayout llHaveCvd, @NonNull ConstraintLayout llHaveDigitalCvd,
      @NonNull LinearLayout llHaveDigitalCvdContent,
      @NonNull ConstraintLayout llNotHaveDigitalCvd,
      @NonNull LinearLayout llNotHaveDigitalCvdContent, @NonNull LinearLayout llValidation,
      @NonNull TextView tvFlightInfoResult, @NonNull TextView tvIntoText,
      @NonNull TextView tvTitle, @NonNull TextView tvValidateText,
      @NonNull TextView tvValidationExplanation) {
    this.rootView = rootView;
    this.btLoadFile = btLoadFile;
    this.btLoadFromDDBB = btLoadFromDDBB;
    this.btRescan = btRescan;
    this.btScanCode = btScanCode;
    this.btnStartForm = btnStartForm;
    this.btnStartFormNotCcd = btnStartFormNotCcd;
    this.btnValidate = btnValidate;
    this.gH14 = gH14;
    this.gV5 = gV5;
    this.gV95 = gV95;
    this.ibBack = ibBack;
    this.ibHaveDigitalCvdDropdown = ibHaveDigitalCvdDropdown;
    this.ibInfo = ibInfo;
    this.ibNotHaveDigitalCvdDropdown = ibNotHaveDigitalCvdDropdown;
    this.iccInitialCountry = iccInitialCountry;
    this.idcArrivalDate = idcArrivalDate;
    this.iscInitialZone = iscInitialZone;
    this.ivQrCode = ivQrCode;
    this.ivValidateIcon = ivValidateIcon;
    this.llButtonsCertDigital = llButtonsCertDigital;
    this.llHaveCvd = llHaveCvd;
    this.llHaveDigitalCvd = llHaveDigitalCvd;
    this.llHaveDigitalCvdContent = llHaveDigitalCvdContent;
    this.llNotHaveDigitalCvd = llNotHaveDigitalCvd;
    this.llNotHaveDigitalCvdContent = llNotHaveDigitalCvdContent;
    this.llValidation = llValidation;
    this.tvFlightInfoResult = tvFlightInfoResult;
    this.tvIntoText = tvIntoText;
    this.tvTitle = tvTitle;
    this.tvValidateText = tvValidateText;
    this.tvValidationExplanation = tvValidationExplanation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller is responsible for putting
    // getRoot on screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent, and bind
    // must receive the inflated root. The parent is still passed so the root gets layout
    // parameters fitting it.
    View root = inflater.inflate(R.layout.activity_pre_form, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes its ID into id before looking it up, so a break from this block leaves
    // exactly the ID that failed. That value is read after the block to build the error message.
    missingId: {
      id = R.id.bt_load_file;
      Button btLoadFile = ViewBindings.findChildViewById(rootView, id);
      if (btLoadFile == null) {
        break missingId;
      }

      id = R.id.bt_load_from_DDBB;
      Button btLoadFromDDBB = ViewBindings.findChildViewById(rootView, id);
      if (btLoadFromDDBB == null) {
        break missingId;
      }

      id = R.id.bt_rescan;
      Button btRescan = ViewBindings.findChildViewById(rootView, id);
      if (btRescan == null) {
        break missingId;
      }

      id = R.id.bt_scan_code;
      Button btScanCode = ViewBindings.findChildViewById(rootView, id);
      if (btScanCode == null) {
        break missingId;
      }

      id = R.id.btn_start_form;
      Button btnStartForm = ViewBindings.findChildViewById(rootView, id);
      if (btnStartForm == null) {
        break missingId;
      }

      id = R.id.btn_start_form_not_ccd;
      Button btnStartFormNotCcd = ViewBindings.findChildViewById(rootView, id);
      if (btnStartFormNotCcd == null) {
        break missingId;
      }

      id = R.id.btn_validate;
      Button btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.id.gH14;
      Guideline gH14 = ViewBindings.findChildViewById(rootView, id);
      if (gH14 == null) {
        break missingId;
      }

      id = R.id.gV5;
      Guideline gV5 = ViewBindings.findChildViewById(rootView, id);
      if (gV5 == null) {
        break missingId;
      }

      id = R.id.gV95;
      Guideline gV95 = ViewBindings.findChildViewById(rootView, id);
      if (gV95 == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ib_have_digital_cvd_dropdown;
      ImageView ibHaveDigitalCvdDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ibHaveDigitalCvdDropdown == null) {
        break missingId;
      }

      id = R.id.ib_info;
      ImageButton ibInfo = ViewBindings.findChildViewById(rootView, id);
      if (ibInfo == null) {
        break missingId;
      }

      id = R.id.ib_not_have_digital_cvd_dropdown;
      ImageView ibNotHaveDigitalCvdDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ibNotHaveDigitalCvdDropdown == null) {
        break missingId;
      }

      id = R.id.icc_initial_country;
      InputCountryComponent iccInitialCountry = ViewBindings.findChildViewById(rootView, id);
      if (iccInitialCountry == null) {
        break missingId;
      }

      id = R.id.idc_arrival_date;
      InputDateComponent idcArrivalDate = ViewBindings.findChildViewById(rootView, id);
      if (idcArrivalDate == null) {
        break missingId;
      }

      id = R.id.isc_initial_zone;
      InputSpinnerComponent iscInitialZone = ViewBindings.findChildViewById(rootView, id);
      if (iscInitialZone == null) {
        break missingId;
      }

      // Some IDs, such as ivQrCode, llValidation and tvIntoText, are camel case while most use
      // underscores. Each R.id name here must match the layout's android:id spelling exactly.
      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_validate_icon;
      ImageView ivValidateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivValidateIcon == null) {
        break missingId;
      }

      id = R.id.ll_buttons_cert_digital;
      LinearLayout llButtonsCertDigital = ViewBindings.findChildViewById(rootView, id);
      if (llButtonsCertDigital == null) {
        break missingId;
      }

      id = R.id.ll_have_cvd;
      LinearLayout llHaveCvd = ViewBindings.findChildViewById(rootView, id);
      if (llHaveCvd == null) {
        break missingId;
      }

      id = R.id.ll_have_digital_cvd;
      ConstraintLayout llHaveDigitalCvd = ViewBindings.findChildViewById(rootView, id);
      if (llHaveDigitalCvd == null) {
        break missingId;
      }

      id = R.id.ll_have_digital_cvd_content;
      LinearLayout llHaveDigitalCvdContent = ViewBindings.findChildViewById(rootView, id);
      if (llHaveDigitalCvdContent == null) {
        break missingId;
      }

      id = R.id.ll_not_have_digital_cvd;
      ConstraintLayout llNotHaveDigitalCvd = ViewBindings.findChildViewById(rootView, id);
      if (llNotHaveDigitalCvd == null) {
        break missingId;
      }

      id = R.id.ll_not_have_digital_cvd_content;
      LinearLayout llNotHaveDigitalCvdContent = ViewBindings.findChildViewById(rootView, id);
      if (llNotHaveDigitalCvdContent == null) {
        break missingId;
      }

      id = R.id.llValidation;
      LinearLayout llValidation = ViewBindings.findChildViewById(rootView, id);
      if (llValidation == null) {
        break missingId;
      }

      id = R.id.tv_flight_info_result;
      TextView tvFlightInfoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightInfoResult == null) {
        break missingId;
      }

      id = R.id.tvIntoText;
      TextView tvIntoText = ViewBindings.findChildViewById(rootView, id);
      if (tvIntoText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_validate_text;
      TextView tvValidateText = ViewBindings.findChildViewById(rootView, id);
      if (tvValidateText == null) {
        break missingId;
      }

      id = R.id.tv_validation_explanation;
      TextView tvValidationExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvValidationExplanation == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbours share a type, so
      // swapping two of the same type, such as two Buttons or two TextViews, would still compile
      // but bind the wrong views to the fields.
      return new ActivityPreFormBinding((ConstraintLayout) rootView, btLoadFile, btLoadFromDDBB,
          btRescan, btScanCode, btnStartForm, btnStartFormNotCcd, btnValidate, gH14, gV5, gV95,
          ibBack, ibHaveDigitalCvdDropdown, ibInfo, ibNotHaveDigitalCvdDropdown, iccInitialCountry,
          idcArrivalDate, iscInitialZone, ivQrCode, ivValidateIcon, llButtonsCertDigital, llHaveCvd,
          llHaveDigitalCvd, llHaveDigitalCvdContent, llNotHaveDigitalCvd,
          llNotHaveDigitalCvdContent, llValidation, tvFlightInfoResult, tvIntoText, tvTitle,
          tvValidateText, tvValidationExplanation);
    }
    // Example: if both ib_back and tv_title are missing, the break happens at the eleventh lookup
    // with id set to R.id.ib_back. Only ib_back is named in the message, and tv_title is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
