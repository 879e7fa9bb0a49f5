/*
 * Wraps the fragment_validator layout, whose root is a ScrollView, in an object exposing its three
 * buttons, a CountryCodePicker, an ImageView, six LinearLayout sections and two TextViews. inflate
 * builds the tree and hands it to bind. bind resolves each child by id in a fixed order and throws
 * a NullPointerException naming the first id not found. The scroll view appears twice: as
 * rootView, returned by getRoot, and as the public cvdValidatorScrollView field, both set from the
 * same object.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;
import com.hbb20.CountryCodePicker;

public final class FragmentValidatorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btLoadFromDDBB;

  @NonNull
  public final Button btScanCode;

  @NonNull
  public final Button btStartValidation;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final ScrollView cvdValidatorScrollView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llButtonsCertDigital;

  @NonNull
  public final LinearLayout llCertDigital;

  @NonNull
  public final LinearLayout llLastCountries;

  @NonNull
  public final LinearLayout llValidatedKo;

  @NonNull
  public final LinearLayout llValidatedOk;

  @NonNull
  public final LinearLayout llValidation;

  @NonNull
  public final TextView tvIntoText;

  @NonNull
  public final TextView tvValidationExplanation;

  /**
   * Called only from bind after every lookup succeeded, so no argument reaches it null; it stores
   * references and neither copies nor checks the views.
   */
  private FragmentValidatorBinding(@NonNull ScrollView rootView, @NonNull Button btLoadFromDDBB,
      @NonNull Button btScanCode, @NonNull Button btStartValidation,
      @NonNull CountryCodePicker countryCodePicker, @NonNull ScrollView cvdValidatorScrollView,
      @NonNull ImageView ivQrCode, @NonNull LinearLayout llButtonsCertDigital,
      @NonNull LinearLayout llCertDigital, @NonNull LinearLayout llLastCountries,
      @NonNull LinearLayout llValidatedKo, @NonNull LinearLayout llValidatedOk,
      @NonNull LinearLayout llValidation, @NonNull TextView tvIntoText,
      @NonNull TextView tvValidationExplanation) {
    this.rootView = rootView;
    this.btLoadFromDDBB = btLoadFromDDBB;
    this.btScanCode = btScanCode;
    this.btStartValidation = btStartValidation;
    this.countryCodePicker = countryCodePicker;
    this.cvdValidatorScrollView = cvdValidatorScrollView;
    this.ivQrCode = ivQrCode;
    this.llButtonsCertDigital = llButtonsCertDigital;
    this.llCertDigital = llCertDigital;
    this.llLastCountries = llLastCountries;
    this.llValidatedKo = llValidatedKo;
    this.llValidatedOk = llValidatedOk;
    this.llValidation = llValidation;
    this.tvIntoText = tvIntoText;
    this.tvValidationExplanation = tvValidationExplanation;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView that cvdValidatorScrollView holds.
    return rootView;
  }

  /**
   * Returns a detached tree whose root gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentValidatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentValidatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root's layout attributes be read for that parent
    // while keeping control of when it is added.
    View root = inflater.inflate(R.layout.fragment_validator, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentValidatorBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup first stores its id, so a break leaves id pointing at the view that failed; with
    // 13 lookups, a layout lacking both ivQrCode and tvIntoText reports ivQrCode, the earlier one.
    missingId: {
      id = R.id.bt_load_from_DDBB;
      // ViewBindings.findChildViewById searches below the root and returns null rather than
      // throwing when the id is absent, and that null is what triggers the break.
      Button btLoadFromDDBB = ViewBindings.findChildViewById(rootView, id);
      if (btLoadFromDDBB == null) {
        break missingId;
      }

      id = R.id.bt_scan_code;
      Button btScanCode = ViewBindings.findChildViewById(rootView, id);
      if (btScanCode == null) {
        break missingId;
      }

      id = R.id.btStartValidation;
      Button btStartValidation = ViewBindings.findChildViewById(rootView, id);
      if (btStartValidation == null) {
        break missingId;
      }

      id = R.id.countryCodePicker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      // Unlike the other fields, this one is the root cast to ScrollView, with no id lookup and no
      // null check; a non-ScrollView root throws ClassCastException here.
      ScrollView cvdValidatorScrollView = (ScrollView) rootView;

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_buttons_cert_digital;
      LinearLayout llButtonsCertDigital = ViewBindings.findChildViewById(rootView, id);
      if (llButtonsCertDigital == null) {
        break missingId;
      }

      id = R.id.ll_cert_digital;
      LinearLayout llCertDigital = ViewBindings.findChildViewById(rootView, id);
      if (llCertDigital == null) {
        break missingId;
      }

      id = R.id.llLastCountries;
      LinearLayout llLastCountries = ViewBindings.findChildViewById(rootView, id);
      if (llLastCountries == null) {
        break missingId;
      }

      id = R.id.ll_validated_ko;
      LinearLayout llValidatedKo = ViewBindings.findChildViewById(rootView, id);
      if (llValidatedKo == null) {
        break missingId;
      }

      id = R.id.ll_validated_ok;
      LinearLayout llValidatedOk = ViewBindings.findChildViewById(rootView, id);
      if (llValidatedOk == null) {
        break missingId;
      }

      id = R.id.llValidation;
      LinearLayout llValidation = ViewBindings.findChildViewById(rootView, id);
      if (llValidation == null) {
        break missingId;
      }

      id = R.id.tvIntoText;
      TextView tvIntoText = ViewBindings.findChildViewById(rootView, id);
      if (tvIntoText == null) {
        break missingId;
      }

      id = R.id.tv_validation_explanation;
      TextView tvValidationExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvValidationExplanation == null) {
        break missingId;
      }

      return new FragmentValidatorBinding((ScrollView) rootView, btLoadFromDDBB, btScanCode,
          btStartValidation, countryCodePicker, cvdValidatorScrollView, ivQrCode,
          llButtonsCertDigital, llCertDigital, llLastCountries, llValidatedKo, llValidatedOk,
          llValidation, tvIntoText, tvValidationExplanation);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
