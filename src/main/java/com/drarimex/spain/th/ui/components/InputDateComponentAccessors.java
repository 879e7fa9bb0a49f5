package com.drarimex.spain.th.ui.components;

import java.util.Calendar;
import java.util.Date;

/**
 * The accessors of InputDateComponent, declared in Java so that callers can use them as properties
 * (idc.date, idc.maxCalendar = ...) as well as call them.
 */
public interface InputDateComponentAccessors {
    Date getDate();
    void setDate(Date date);
    String getErrorMessage();
    void setErrorMessage(String errorMessage);
    Calendar getMinCalendar();
    void setMinCalendar(Calendar minCalendar);
    Calendar getMaxCalendar();
    void setMaxCalendar(Calendar maxCalendar);
}
