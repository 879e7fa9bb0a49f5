package com.drarimex.spain.th.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Asks for a wallet pass of a certificate: cvd is the whole "HC1:" string, locale "EN" or "ES".
 */
data class GetWalletRequest(
    @SerializedName("cvd")
    @Expose
    val cvd: String,
    @SerializedName("locale")
    @Expose
    val locale: String
)
