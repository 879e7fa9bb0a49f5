/*
 * Rules-validation exception for an invalid value set, taking a message or a message plus a cause.
 */
package com.drarimex.spain.th.exceptions

class ValueSetNotValidException : RulesValidationServiceException {

    companion object {
        private const val serialVersionUID = 3595983317327248907L
    }

    constructor(message: String) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
