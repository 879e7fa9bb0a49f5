// Stand-in for the EU DCC decoder library: the CWT claims of a health certificate payload.
package dgca.verifier.app.decoder.cbor

import dgca.verifier.app.decoder.model.VerificationResult
import dgca.verifier.app.decoder.readCbor
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime

class GreenCertificateData(
    val issuingCountry: String?,
    val hcertJson: String,
    val issuedAt: ZonedDateTime,
    val expirationTime: ZonedDateTime
)

interface CborService {
    fun decodeData(input: ByteArray, verificationResult: VerificationResult): GreenCertificateData?
}

class DefaultCborService : CborService {
    override fun decodeData(input: ByteArray, verificationResult: VerificationResult): GreenCertificateData? = try {
        val claims = readCbor(input)
        val issuedAt = Instant.ofEpochSecond(claims.get("6").asLong()).atZone(ZoneOffset.UTC)
        val expiration = Instant.ofEpochSecond(claims.get("4").asLong()).atZone(ZoneOffset.UTC)
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        verificationResult.cborDecoded = true
        verificationResult.isIssuedTimeCorrect = issuedAt.isBefore(now)
        verificationResult.isNotExpired = expiration.isAfter(now)
        GreenCertificateData(claims.get("1")?.asText(), claims.get("-260").get("1").toString(), issuedAt, expiration)
    } catch (e: Exception) {
        verificationResult.cborDecoded = false
        null
    }
}
