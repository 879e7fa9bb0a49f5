/*
 * Wraps a nullable, reassignable list of RuleValidationErrorMessage entries.
 */
package com.drarimex.spain.th.models.response

data class RuleValidationError(
    var message: List<RuleValidationErrorMessage>?
)
