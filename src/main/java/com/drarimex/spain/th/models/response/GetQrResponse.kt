/*
 * Gson model of a QR response, holding the base64 form from qrCodeB64 and the qrCodeContent text.
 */
package com.drarimex.spain.th.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetQrResponse(
    @Expose
    @SerializedName("qrCodeB64")
    val qrBase64: String?,

    @Expose
    @SerializedName("qrCodeContent")
    val qrCodeContent: String?
)
