package com.drarimex.spain.th.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A signed form: qr is the Base64 PNG of its QR code (for a group form, the JSON array of the
 * members' GroupResponse) and typeQR a QRType name.
 */
data class GroupResponse(
    @SerializedName("qr")
    @Expose
    var qr: String? = null,
    @SerializedName("typeQR")
    @Expose
    var typeQR: String? = null
)
