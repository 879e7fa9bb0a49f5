package com.drarimex.spain.th.ui.components;

import android.widget.AdapterView;

/**
 * The accessors of InputSpinnerComponent, declared in Java so that callers can use them as properties
 * (isc.optionSelected, isc.errorMessage = ...) as well as call them.
 */
public interface InputSpinnerComponentAccessors {
    String getErrorMessage();
    void setErrorMessage(String errorMessage);
    int getSelectedPosition();
    String getOptionSelected();
    void setOptionSelected(String option);
    AdapterView.OnItemSelectedListener getOnItemSelectedListener();
    void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener);
}
