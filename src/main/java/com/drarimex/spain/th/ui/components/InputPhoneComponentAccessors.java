package com.drarimex.spain.th.ui.components;

/**
 * The accessors of InputPhoneComponent, declared in Java so that callers can use them as properties
 * (ipc.prefix, ipc.errorMessage = ...) as well as call them.
 */
public interface InputPhoneComponentAccessors {
    String getErrorMessage();
    void setErrorMessage(String errorMessage);
    String getPrefix();
    String getPrefixCountryCode();
    String getPhoneBody();
    String getPhone();
}
