/*
 * Rules-validation exception for an invalid evaluation result, built from a message and an
 * optional cause.
 */
package com.drarimex.spain.th.exceptions

class InvalidEvaluationResultException : RulesValidationServiceException {
    constructor(message: String) : super(message) {}
    constructor(message: String?, th: Throwable?) : super(message, th) {}

    companion object {
        private const val serialVersionUID = -8566585063647426750L
    }
}
