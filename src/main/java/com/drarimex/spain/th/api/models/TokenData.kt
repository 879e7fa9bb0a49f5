/*
 * Gson model of a token's claims: iat and exp as numeric timestamps, sub as the email, plus a
 * superuser flag defaulting to false.
 */
package com.drarimex.spain.th.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TokenData(

    @Expose
    @SerializedName("iat")
    val petitionDate: Long = 0,

    @Expose
    @SerializedName("exp")
    val expirationDate: Long = 0,

    @Expose
    @SerializedName("sub")
    val email: String?,

    @Expose
    @SerializedName("superuser")
    val superuser: Boolean = false
)
