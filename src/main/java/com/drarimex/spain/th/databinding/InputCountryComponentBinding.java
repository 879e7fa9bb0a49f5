/*
 * Wraps the input_country_component layout in an object with one final field per view. The layout
 * is a LinearLayout containing a CountryCodePicker, a nested LinearLayout and a title TextView.
 * inflate passes the new tree to bind, which resolves the three children by id and throws naming
 * the first one that is absent.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;
import com.hbb20.CountryCodePicker;

public final class InputCountryComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final LinearLayout llCountrySelector;

  /**
   * Always the root itself, so llMain and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvTitle;

  private InputCountryComponentBinding(@NonNull LinearLayout rootView,
      @NonNull CountryCodePicker countryCodePicker, @NonNull LinearLayout llCountrySelector,
      @NonNull LinearLayout llMain, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.countryCodePicker = countryCodePicker;
    this.llCountrySelector = llCountrySelector;
    this.llMain = llMain;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputCountryComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputCountryComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_country_component, parent, false);
    // addView is called on parent directly, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputCountryComponentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // InputPhoneComponentBinding uses the same R.id constant, but each bind searches only
      // beneath the root it is given, so the two layouts do not clash here.
      id = R.id.country_code_picker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.ll_country_selector;
      LinearLayout llCountrySelector = ViewBindings.findChildViewById(rootView, id);
      if (llCountrySelector == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it needs no null check; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new InputCountryComponentBinding((LinearLayout) rootView, countryCodePicker,
          llCountrySelector, llMain, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
