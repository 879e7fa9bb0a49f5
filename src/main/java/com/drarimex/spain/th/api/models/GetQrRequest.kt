package com.drarimex.spain.th.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Asks for the QR code of a signed form by its uuid.
 */
data class GetQrRequest(
    @SerializedName("uuid")
    @Expose
    val uuid: String?
)
