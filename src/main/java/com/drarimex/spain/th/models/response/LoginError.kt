/*
 * Nullable fields of a login error reply; only errorCode can be reassigned.
 */
package com.drarimex.spain.th.models.response

data class LoginError(
    var errorCode: String?,
    val message: String?,
    val type: String?,
    val timestamp: String?,
    val status: String?,
    val typeError: String?
)
