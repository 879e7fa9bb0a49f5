package com.drarimex.spain.th.euLibsUtils.prefixvalidation

import dgca.verifier.app.decoder.model.VerificationResult

/**
 * Service to decode and encode input before verification is applied.
 */
interface PrefixValidationService {
    /**
     * Strips the prefix if present and records it on verificationResult.
     */
    fun decode(input: String, verificationResult: VerificationResult): String
    fun encode(input: String): String
}
