/*
 * Wraps a view tree rooted at a ConstraintLayout and exposes each of its required children as a
 * final field: input components, two radio buttons, guidelines, a back button, a title and a save
 * button. inflate produces the tree and hands it to bind. bind checks twenty-three child ids in a
 * fixed order and either constructs the binding or throws naming the first missing id. Several
 * fields share a component type, such as ipcPhone and ipcOtherPhone, so only their ids in bind
 * tell them apart.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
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
import com.drarimex.spain.th.ui.components.InputPhoneComponent;
import com.drarimex.spain.th.ui.components.InputSearchableSelectorComponent;
import com.drarimex.spain.th.ui.components.InputSpinnerComponent;
import com.drarimex.spain.th.ui.components.InputTextComponent;

/**
 * Constructed only by bind, so none of the twenty-three view fields is null and all belong to the
 * tree under rootView.
 */
public final class ActivityUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSaveData;

  @NonNull
  public final Guideline gH14;

  @NonNull
  public final Guideline gV5;

  @NonNull
  public final Guideline gV95;

  /**
   * Typed as ImageButton, so code using this field sees only ImageButton methods, even if the
   * layout entry is a subclass.
   */
  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final InputCountryComponent iccCountry;

  @NonNull
  public final InputDateComponent idcBirthDate;

  /**
   * Same component type as ipcPhone; swapping the two ids in bind would still compile and would
   * bind each field to the other view.
   */
  @NonNull
  public final InputPhoneComponent ipcOtherPhone;

  @NonNull
  public final InputPhoneComponent ipcPhone;

  @NonNull
  public final InputSpinnerComponent iscProvince;

  @NonNull
  public final InputSearchableSelectorComponent isscCityPicker;

  /**
   * The InputTextComponent fields from here to itcZipCode are likewise told apart only by the id
   * each is found under.
   */
  @NonNull
  public final InputTextComponent itcApartmentNumber;

  @NonNull
  public final InputTextComponent itcCity;

  @NonNull
  public final InputTextComponent itcEmail;

  @NonNull
  public final InputTextComponent itcName;

  @NonNull
  public final InputTextComponent itcPersonalId;

  @NonNull
  public final InputTextComponent itcState;

  @NonNull
  public final InputTextComponent itcStreetNumber;

  @NonNull
  public final InputTextComponent itcSurname;

  @NonNull
  public final InputTextComponent itcZipCode;

  /**
   * The two RadioButtons are bound as separate fields; nothing in this class groups them or links
   * their checked states.
   */
  @NonNull
  public final RadioButton rbFemaleGender;

  @NonNull
  public final RadioButton rbMaleGender;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores references only and runs no listeners or setup, so any wiring of the components must
   * happen after bind returns.
   */
  private ActivityUserBinding(@NonNull ConstraintLayout rootView, @NonNull Button btSaveData,
      @NonNull Guideline gH14, @NonNull Guideline gV5, @NonNull Guideline gV95,
      @NonNull ImageButton ibBack, @NonNull InputCountryComponent iccCountry,
      @NonNull InputDateComponent idcBirthDate, @NonNull InputPhoneComponent ipcOtherPhone,
      @NonNull InputPhoneComponent ipcPhone, @NonNull InputSpinnerComponent iscProvince,
      @NonNull InputSearchableSelectorComponent isscCityPicker,
      @NonNull InputTextComponent itcApartmentNumber, @NonNull InputTextComponent itcCity,
      @NonNull InputTextComponent itcEmail, @NonNull InputTextComponent itcName,
      @NonNull InputTextComponent itcPersonalId, @NonNull InputTextComponent itcState,
      @NonNull InputTextComponent itcStreetNumber, @NonNull InputTextComponent itcSurname,
      @NonNull InputTextComponent itcZipCode, @NonNull RadioButton rbFemaleGender,
      @NonNull RadioButton rbMaleGender, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btSaveData = btSaveData;
    this.gH14 = gH14;
    this.gV5 = gV5;
    this.gV95 = gV95;
    this.ibBack = ibBack;
    this.iccCountry = iccCountry;
    this.idcBirthDate = idcBirthDate;
    this.ipcOtherPhone = ipcOtherPhone;
    this.ipcPhone = ipcPhone;
    this.iscProvince = iscProvince;
    this.isscCityPicker = isscCityPicker;
    this.itcApartmentNumber = itcApartmentNumber;
    this.itcCity = itcCity;
    this.itcEmail = itcEmail;
    this.itcName = itcName;
    this.itcPersonalId = itcPersonalId;
    this.itcState = itcState;
    this.itcStreetNumber = itcStreetNumber;
    this.itcSurname = itcSurname;
    this.itcZipCode = itcZipCode;
    this.rbFemaleGender = rbFemaleGender;
    this.rbMaleGender = rbMaleGender;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root comes back detached and without parent-derived layout params.
   */
  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls addView on
   * it.
   */
  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent without adding it;
    // the addView below is the only attach.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, an attached root stays in parent, since addView has already run.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout; the cast in the final constructor call throws
   * ClassCastException otherwise, and only once all twenty-three lookups have passed.
   */
  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Lookup order decides which id is reported; with both ipc_phone and tv_title missing, the
    // block exits at ipc_phone and the message names that id alone.
    missingId: {
      id = R.id.bt_save_data;
      Button btSaveData = ViewBindings.findChildViewById(rootView, id);
      if (btSaveData == null) {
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

      // Custom components are found the same way as platform views; if the layout entry under this
      // id is a different class, the assignment fails with ClassCastException instead of the
      // missing-view exception.
      id = R.id.icc_country;
      InputCountryComponent iccCountry = ViewBindings.findChildViewById(rootView, id);
      if (iccCountry == null) {
        break missingId;
      }

      id = R.id.idc_birth_date;
      InputDateComponent idcBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (idcBirthDate == null) {
        break missingId;
      }

      id = R.id.ipc_other_phone;
      InputPhoneComponent ipcOtherPhone = ViewBindings.findChildViewById(rootView, id);
      if (ipcOtherPhone == null) {
        break missingId;
      }

      id = R.id.ipc_phone;
      InputPhoneComponent ipcPhone = ViewBindings.findChildViewById(rootView, id);
      if (ipcPhone == null) {
        break missingId;
      }

      id = R.id.isc_province;
      InputSpinnerComponent iscProvince = ViewBindings.findChildViewById(rootView, id);
      if (iscProvince == null) {
        break missingId;
      }

      id = R.id.issc_city_picker;
      InputSearchableSelectorComponent isscCityPicker = ViewBindings.findChildViewById(rootView, id);
      if (isscCityPicker == null) {
        break missingId;
      }

      id = R.id.itc_apartment_number;
      InputTextComponent itcApartmentNumber = ViewBindings.findChildViewById(rootView, id);
      if (itcApartmentNumber == null) {
        break missingId;
      }

      id = R.id.itc_city;
      InputTextComponent itcCity = ViewBindings.findChildViewById(rootView, id);
      if (itcCity == null) {
        break missingId;
      }

      id = R.id.itc_email;
      InputTextComponent itcEmail = ViewBindings.findChildViewById(rootView, id);
      if (itcEmail == null) {
        break missingId;
      }

      id = R.id.itc_name;
      InputTextComponent itcName = ViewBindings.findChildViewById(rootView, id);
      if (itcName == null) {
        break missingId;
      }

      id = R.id.itc_personal_id;
      InputTextComponent itcPersonalId = ViewBindings.findChildViewById(rootView, id);
      if (itcPersonalId == null) {
        break missingId;
      }

      id = R.id.itc_state;
      InputTextComponent itcState = ViewBindings.findChildViewById(rootView, id);
      if (itcState == null) {
        break missingId;
      }

      id = R.id.itc_street_number;
      InputTextComponent itcStreetNumber = ViewBindings.findChildViewById(rootView, id);
      if (itcStreetNumber == null) {
        break missingId;
      }

      id = R.id.itc_surname;
      InputTextComponent itcSurname = ViewBindings.findChildViewById(rootView, id);
      if (itcSurname == null) {
        break missingId;
      }

      id = R.id.itc_zip_code;
      InputTextComponent itcZipCode = ViewBindings.findChildViewById(rootView, id);
      if (itcZipCode == null) {
        break missingId;
      }

      id = R.id.rb_female_gender;
      RadioButton rbFemaleGender = ViewBindings.findChildViewById(rootView, id);
      if (rbFemaleGender == null) {
        break missingId;
      }

      id = R.id.rb_male_gender;
      RadioButton rbMaleGender = ViewBindings.findChildViewById(rootView, id);
      if (rbMaleGender == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityUserBinding((ConstraintLayout) rootView, btSaveData, gH14, gV5, gV95,
          ibBack, iccCountry, idcBirthDate, ipcOtherPhone, ipcPhone, iscProvince, isscCityPicker,
          itcApartmentNumber, itcCity, itcEmail, itcName, itcPersonalId, itcState, itcStreetNumber,
          itcSurname, itcZipCode, rbFemaleGender, rbMaleGender, tvTitle);
    }
    // Reached only through a break, when id holds the first lookup that returned null; the id
    // becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
