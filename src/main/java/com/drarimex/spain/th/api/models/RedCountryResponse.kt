package com.drarimex.spain.th.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The risk evaluation of an origin: riskLevel is "NO_RISK", "HIGH" or another level name.
 */
data class RedCountryResponse(
    @SerializedName("isRiskZone")
    @Expose
    val isRiskZone: Boolean = false,
    @SerializedName("riskLevel")
    @Expose
    val riskLevel: String? = null
)
