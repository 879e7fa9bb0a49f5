package com.drarimex.spain.th.ui.components;

import android.text.InputFilter;

/**
 * The accessors of InputTextComponent, declared in Java so that callers can use them as properties
 * (itc.text, itc.errorMessage = ...) as well as call them.
 */
public interface InputTextComponentAccessors {
    String getText();
    void setText(String text);
    String getErrorMessage();
    void setErrorMessage(String errorMessage);
    int getInputType();
    void setInputType(int inputType);
    InputFilter[] getInputFilters();
    void setInputFilters(InputFilter[] filters);
}
