/*
 * Removes the configured prefix ("HC1:" by default) from input and records on the
 * VerificationResult whether it was present. Encode adds the prefix only when it is missing, so
 * encoding twice still gives one prefix.
 */
package com.drarimex.spain.th.euLibsUtils.prefixvalidation

import dgca.verifier.app.decoder.model.VerificationResult

/**
 * Default implementation for prefix validation service.
 */
class DefaultPrefixValidationService(private val prefix: String = "HC1:") : PrefixValidationService {

    override fun decode(input: String, verificationResult: VerificationResult): String {
        var decodedInput: String = input

        if (input.startsWith(prefix)) {
            // Only one leading copy is removed, so with the default prefix "HC1:HC1:x" decodes to
            // "HC1:x".
            decodedInput = input.drop(prefix.length)
            verificationResult.contextPrefix = prefix
        } else {
            // Cleared here, so a result passed in with an earlier prefix value doesn't keep it.
            verificationResult.contextPrefix = null
        }
        return decodedInput
    }

    override fun encode(input: String): String {
        return if (!input.startsWith(prefix)) {
            prefix + input
        } else {
            input
        }
    }
}
