/*
 * Signals an invalid DCC and carries the offending DCC string. Each constructor stores that string
 * alongside a message, a cause or both, and it may be null.
 */
package com.drarimex.spain.th.exceptions

import com.fasterxml.jackson.annotation.JsonIgnore

class DCCNotValidException : RulesValidationServiceException {

    companion object {
        private const val serialVersionUID = -222125157928928942L
    }

    /**
     * Marking the getter JsonIgnore makes Jackson leave the raw DCC out when it serializes the
     * exception.
     */
    @get:JsonIgnore
    var badDCCString: String? = null
        private set

    constructor (mess: String, badDCCString: String?) : super(mess) {
        this.badDCCString = badDCCString
    }

    constructor(mess: String?, cause: Throwable?, badDCCString: String?) : super(mess, cause) {
        this.badDCCString = badDCCString
    }

    constructor(cause: Throwable, badDCCString: String?) : super(cause) {
        this.badDCCString = badDCCString
    }
}
