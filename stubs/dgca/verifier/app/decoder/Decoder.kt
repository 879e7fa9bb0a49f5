// Stand-in for the EU DCC decoder library (dgca.verifier.app.decoder, not served): Base45, zlib,
// COSE_Sign1 and CBOR/CWT decoding of a health certificate, and the COSE signature check against
// an X.509 certificate, done with jackson-dataformat-cbor, java.util.zip and java.security. Only
// the members the app calls are here.
package dgca.verifier.app.decoder

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.dataformat.cbor.databind.CBORMapper
import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Base64

fun ByteArray.toBase64(): String = Base64.getEncoder().encodeToString(this)

fun base64ToX509Certificate(encoded: String): X509Certificate? = try {
    CertificateFactory.getInstance("X.509")
        .generateCertificate(ByteArrayInputStream(Base64.getDecoder().decode(encoded))) as X509Certificate
} catch (e: Exception) {
    null
}

internal val cborMapper = CBORMapper()

/** A CBOR map read by Jackson: integer keys become field names such as "1" or "-260". */
internal fun readCbor(bytes: ByteArray): JsonNode = cborMapper.readTree(bytes)
