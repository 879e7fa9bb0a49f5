/*
 * Wraps the input_phone_component layout in an object with one final field per view. The layout is
 * a LinearLayout with a CountryCodePicker, an EditText, a nested LinearLayout, and error and title
 * TextViews. inflate builds the tree and passes its root to bind, which resolves five children by
 * id and throws naming the first that is absent. llMain is not looked up; it is the root itself.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;
import com.hbb20.CountryCodePicker;

public final class InputPhoneComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout llCountrySelector;

  /**
   * Same reference as rootView and the value getRoot returns.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  private InputPhoneComponentBinding(@NonNull LinearLayout rootView,
      @NonNull CountryCodePicker countryCodePicker, @NonNull EditText etInput,
      @NonNull LinearLayout llCountrySelector, @NonNull LinearLayout llMain,
      @NonNull TextView tvError, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.countryCodePicker = countryCodePicker;
    this.etInput = etInput;
    this.llCountrySelector = llCountrySelector;
    this.llMain = llMain;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputPhoneComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputPhoneComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false keeps the layout attributes meant for parent while leaving
    // the addView call to the branch below.
    View root = inflater.inflate(R.layout.input_phone_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputPhoneComponentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Lookup order is country_code_picker, et_input, ll_country_selector, tv_error, tv_title; a
    // layout lacking both et_input and tv_title reports et_input.
    missingId: {
      id = R.id.country_code_picker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ll_country_selector;
      LinearLayout llCountrySelector = ViewBindings.findChildViewById(rootView, id);
      if (llCountrySelector == null) {
        break missingId;
      }

      // The root cast sits between lookups but does not touch id, so a later break still reports a
      // child's id.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new InputPhoneComponentBinding((LinearLayout) rootView, countryCodePicker, etInput,
          llCountrySelector, llMain, tvError, tvTitle);
    }
    // id here always comes from one of the R.id constants above, which getResourceName resolves
    // against the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
