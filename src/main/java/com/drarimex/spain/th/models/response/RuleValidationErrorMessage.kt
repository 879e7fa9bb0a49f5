/*
 * Pairs a nullable lang value with a nullable desc text.
 */
package com.drarimex.spain.th.models.response

data class RuleValidationErrorMessage(
    var lang: String?,
    val desc: String?
)
