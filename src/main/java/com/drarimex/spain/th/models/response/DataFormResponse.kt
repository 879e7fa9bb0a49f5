/*
 * Gson model of a submitted form's data. Every field is marked Expose and mapped by
 * SerializedName, and all are nullable, so a key missing from the JSON gives null.
 */
package com.drarimex.spain.th.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Some property names differ from their JSON keys: uuidForm reads "uuid", isGroupForm reads
 * "groupForm", formType reads "type", and isValid reads "valid", which is an Int.
 */
data class DataFormResponse(
    @Expose
    @SerializedName("uuid")
    val uuidForm: String?,

    @Expose
    @SerializedName("idCard")
    val idCard: String?,

    @Expose
    @SerializedName("name")
    val name: String?,

    @Expose
    @SerializedName("surname")
    val surname: String?,

    @Expose
    @SerializedName("email")
    val email: String?,

    @Expose
    @SerializedName("arrivalDate")
    val arrivalDate: String?,

    @Expose
    @SerializedName("flight")
    val flight: String?,

    @Expose
    @SerializedName("groupForm")
    val isGroupForm: Boolean?,

    @Expose
    @SerializedName("platform")
    val platform: Int?,

    @Expose
    @SerializedName("checked")
    val checked: Boolean?,

    @Expose
    @SerializedName("qrType")
    val qrType: String?,

    @Expose
    @SerializedName("type")
    val formType: String?,

    @Expose
    @SerializedName("valid")
    val isValid: Int?,

    @Expose
    @SerializedName("seat")
    val seat: String?
)
