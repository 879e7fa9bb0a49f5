/*
 * Gson data class for one risk zone. Each of the three string fields is bound by @SerializedName
 * to the JSON key of the same name, and @Expose keeps it in when Gson skips fields without that
 * annotation. A key missing from the JSON leaves its field null.
 */
package com.drarimex.spain.th.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A risk zone inside a country, as the risk-zone call lists them.
 */
public class Zone {
    @SerializedName("countryCode")
    @Expose
    private String countryCode;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("locationCode")
    @Expose
    private String locationCode;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }
}
