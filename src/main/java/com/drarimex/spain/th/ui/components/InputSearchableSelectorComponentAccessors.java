package com.drarimex.spain.th.ui.components;

/**
 * The accessors of InputSearchableSelectorComponent, declared in Java so that callers can use them as properties
 * (issc.selectedItem, issc.errorMessage = ...) as well as call them.
 */
public interface InputSearchableSelectorComponentAccessors {
    String getErrorMessage();
    void setErrorMessage(String errorMessage);
    String getSelectedItem();
    void setSelectedItem(String item);
}
