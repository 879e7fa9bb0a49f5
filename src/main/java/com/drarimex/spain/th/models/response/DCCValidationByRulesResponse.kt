package com.drarimex.spain.th.models.response

/**
 * Class to store the response to Validate DCC by rules.
 */
data class DCCValidationByRulesResponse(
        /** The result of the validation  */
    var validationResult: Boolean,
        /** The collection of [RuleValidationError]  */
    var errors: List<RuleValidationError>)
