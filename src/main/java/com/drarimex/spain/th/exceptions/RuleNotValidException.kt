/*
 * Rules-validation exception for an invalid rule, built from a message alone or from a message
 * plus a cause.
 */
package com.drarimex.spain.th.exceptions

class RuleNotValidException : RulesValidationServiceException {

    companion object {
        private const val serialVersionUID = 3595983317327248907L
    }

    constructor(message: String) : super(message) {}
    constructor(message: String?, cause: Throwable?) : super(message, cause) {}

}
