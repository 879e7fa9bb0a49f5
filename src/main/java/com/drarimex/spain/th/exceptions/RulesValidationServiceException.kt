/*
 * Open base of these rules-validation exceptions, offering Exception's four standard constructors.
 */
package com.drarimex.spain.th.exceptions

open class RulesValidationServiceException : Exception {
    constructor() : super() {}
    constructor(message: String) : super(message) {}
    constructor(cause: Throwable) : super(cause) {}
    constructor(message: String?, cause: Throwable?) : super(message, cause) {}
}
