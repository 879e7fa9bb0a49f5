/*
 * Decodes a Base45 certificate string into its JSON payload by chaining the dgca library's Base45,
 * decompression, COSE and CBOR decoders.
 */
package com.drarimex.spain.th.euLibsUtils

import dgca.verifier.app.decoder.base45.Base45Decoder
import dgca.verifier.app.decoder.cbor.DefaultCborService
import dgca.verifier.app.decoder.compression.DefaultCompressorService
import dgca.verifier.app.decoder.cose.DefaultCoseService
import dgca.verifier.app.decoder.model.VerificationResult

class CborDecoder {
    companion object {

        /**
         * Java code can reach getJson only through Companion; this wrapper exposes the same call
         * statically.
         */
        @JvmStatic
        fun getJsonToJava(plainInput: String): String = getJson(plainInput)

        // Base45 -> decompress -> COSE -> CBOR; returns "" when a step yields nothing
        fun getJson(plainInput: String): String {
            // This one result object is shared by every step and dropped afterwards, so callers
            // cannot tell which step produced nothing.
            val verificationResult = VerificationResult()
            return Base45Decoder().decode(plainInput).let {
                DefaultCompressorService().decode(it, verificationResult)?.run {
                    // If decompression yields null, the chain stops and "" is returned.
                    DefaultCoseService().decode(this, verificationResult)?.let {
                        DefaultCborService().decodeData(
                            it.cbor,
                            verificationResult
                        )?.run {
                            this.hcertJson
                        }
                    }
                }
            } ?: ""
        }
    }
}
