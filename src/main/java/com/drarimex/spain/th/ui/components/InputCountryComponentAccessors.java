package com.drarimex.spain.th.ui.components;

import com.hbb20.CountryCodePicker;

/**
 * The accessors of InputCountryComponent, declared in Java so that callers can use them as properties
 * (icc.countryCodePicker) as well as call them.
 */
public interface InputCountryComponentAccessors {
    CountryCodePicker getCountryCodePicker();
}
