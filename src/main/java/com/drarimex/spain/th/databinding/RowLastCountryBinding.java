/*
 * Binds the row_last_country layout, a LinearLayout root with a CountryCodePicker from the
 * com.hbb20 library and a delete image button. The inflate overloads inflate the layout and pass
 * the root to bind. bind finds the two children by id, reuses the root as llMain, and builds the
 * holder or throws naming the missing id.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;
import com.hbb20.CountryCodePicker;

public final class RowLastCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final AppCompatImageButton ibDelete;

  @NonNull
  public final LinearLayout llMain;

  /**
   * rootView and llMain receive the same LinearLayout object from bind, so getRoot() and llMain
   * are interchangeable.
   */
  private RowLastCountryBinding(@NonNull LinearLayout rootView,
      @NonNull CountryCodePicker countryCodePicker, @NonNull AppCompatImageButton ibDelete,
      @NonNull LinearLayout llMain) {
    this.rootView = rootView;
    this.countryCodePicker = countryCodePicker;
    this.ibDelete = ibDelete;
    this.llMain = llMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLastCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element are ignored, since inflation has
    // no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLastCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_last_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLastCountryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.country_code_picker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.ib_delete;
      AppCompatImageButton ibDelete = ViewBindings.findChildViewById(rootView, id);
      if (ibDelete == null) {
        break missingId;
      }

      // No lookup is done for llMain because findChildViewById searches only the root's
      // descendants, never the root itself.
      LinearLayout llMain = (LinearLayout) rootView;

      return new RowLastCountryBinding((LinearLayout) rootView, countryCodePicker, ibDelete,
          llMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
