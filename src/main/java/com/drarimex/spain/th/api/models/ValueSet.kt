/*
 * Gson model of one value set record: an id plus validation data, a JSON payload kept as a raw
 * string, and its last update date.
 */
package com.drarimex.spain.th.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ValueSet(

    @Expose
    @SerializedName("id")
    var id: String?,

    @Expose
    @SerializedName("validationData")
    val validationData: String?,

    @Expose
    @SerializedName("jsonPayload")
    val jsonPayload: String?,

    @Expose
    @SerializedName("lastUpdateDate")
    val lastUpdateDate: String?
)
