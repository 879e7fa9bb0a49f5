// Stand-in for the EU DCC decoder library: what each decoding step found.
package dgca.verifier.app.decoder.model

data class VerificationResult(
    var contextPrefix: String? = null,
    var base45Decoded: Boolean = false,
    var zlibDecoded: Boolean = false,
    var coseVerified: Boolean = false,
    var cborDecoded: Boolean = false,
    var isSchemaValid: Boolean = false,
    var isIssuedTimeCorrect: Boolean = false,
    var isNotExpired: Boolean = false
)
