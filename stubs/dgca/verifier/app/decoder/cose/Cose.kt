// Stand-in for the EU DCC decoder library: COSE_Sign1 reading and its signature check (ES256 and
// PS256) against an X.509 certificate.
package dgca.verifier.app.decoder.cose

import com.fasterxml.jackson.databind.JsonNode
import dgca.verifier.app.decoder.model.CoseData
import dgca.verifier.app.decoder.model.VerificationResult
import dgca.verifier.app.decoder.readCbor
import dgca.verifier.app.decoder.services.X509
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.Signature
import java.security.cert.Certificate
import java.security.spec.MGF1ParameterSpec
import java.security.spec.PSSParameterSpec

interface CoseService {
    fun decode(input: ByteArray, verificationResult: VerificationResult): CoseData?
}

/** The four parts of a COSE_Sign1 message, read from its CBOR array (tag 18 is skipped). */
internal class CoseSign1(val protectedHeader: ByteArray, val unprotected: JsonNode, val payload: ByteArray, val signature: ByteArray) {
    private val protectedMap: JsonNode? = if (protectedHeader.isEmpty()) null else readCbor(protectedHeader)

    fun header(key: String): JsonNode? = protectedMap?.get(key) ?: unprotected.get(key)

    companion object {
        fun read(input: ByteArray): CoseSign1 {
            val array = readCbor(input)
            return CoseSign1(array[0].binaryValue(), array[1], array[2].binaryValue(), array[3].binaryValue())
        }
    }
}

class DefaultCoseService : CoseService {
    override fun decode(input: ByteArray, verificationResult: VerificationResult): CoseData? = try {
        val message = CoseSign1.read(input)
        CoseData(message.payload, message.header("4")?.binaryValue())
    } catch (e: Exception) {
        null
    }
}

interface CryptoService {
    fun validate(cose: ByteArray, certificate: Certificate, verificationResult: VerificationResult)
}

class VerificationCryptoService(private val signatureService: X509 = X509()) : CryptoService {

    override fun validate(cose: ByteArray, certificate: Certificate, verificationResult: VerificationResult) {
        verificationResult.coseVerified = try {
            val message = CoseSign1.read(cose)
            val toBeSigned = sigStructure(message.protectedHeader, message.payload)
            when (message.header("1")?.asInt()) {
                -7 -> Signature.getInstance("SHA256withECDSA").run {
                    initVerify(certificate.publicKey)
                    update(toBeSigned)
                    verify(rawToDer(message.signature))
                }
                -37 -> Signature.getInstance("RSASSA-PSS").run {
                    setParameter(PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1))
                    initVerify(certificate.publicKey)
                    update(toBeSigned)
                    verify(message.signature)
                }
                else -> false
            }
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        /** The CBOR Sig_structure ["Signature1", protected, h'', payload] that the signature covers. */
        @JvmStatic
        fun sigStructure(protectedHeader: ByteArray, payload: ByteArray): ByteArray {
            val out = ByteArrayOutputStream()
            out.write(0x84)
            cborHead(out, 3, 10); out.write("Signature1".toByteArray())
            cborHead(out, 2, protectedHeader.size.toLong()); out.write(protectedHeader)
            cborHead(out, 2, 0)
            cborHead(out, 2, payload.size.toLong()); out.write(payload)
            return out.toByteArray()
        }

        private fun cborHead(out: ByteArrayOutputStream, major: Int, length: Long) {
            val type = major shl 5
            when {
                length < 24 -> out.write(type or length.toInt())
                length < 0x100 -> { out.write(type or 24); out.write(length.toInt()) }
                length < 0x10000 -> { out.write(type or 25); out.write((length shr 8).toInt()); out.write(length.toInt() and 0xFF) }
                else -> { out.write(type or 26); for (s in 24 downTo 0 step 8) out.write((length shr s).toInt() and 0xFF) }
            }
        }

        /** COSE carries ECDSA signatures as r||s; Java verifies the DER SEQUENCE of the two integers. */
        private fun rawToDer(raw: ByteArray): ByteArray {
            val half = raw.size / 2
            val r = BigInteger(1, raw.copyOfRange(0, half)).toByteArray()
            val s = BigInteger(1, raw.copyOfRange(half, raw.size)).toByteArray()
            val body = byteArrayOf(0x02, r.size.toByte()) + r + byteArrayOf(0x02, s.size.toByte()) + s
            return byteArrayOf(0x30, body.size.toByte()) + body
        }
    }
}
