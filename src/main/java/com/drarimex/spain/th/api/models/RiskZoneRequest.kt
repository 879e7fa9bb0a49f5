/*
 * Gson request body for a risk-zone query: arrival date, country code and location code, all
 * nullable.
 */
package com.drarimex.spain.th.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RiskZoneRequest(
    @SerializedName("arrivalDate")
    @Expose
    var arrivalDate: String?,
    @Expose
    @SerializedName("countryCode")
    val countryCode: String?,
    @SerializedName("locationCode")
    @Expose
    var locationCode: String?
) {
    /**
     * Runs on each constructor call, copy() included; later writes to locationCode skip it.
     */
    init {
        // An empty location code is sent as absent
        if (locationCode == ""){
            locationCode = null
        }
    }
}
