/*
 * Builds test QR texts in the EU digital COVID certificate form: a CBOR claims map with issuer,
 * issue and expiry times and the nested certificate body, in a COSE array signed with ECDSA, then
 * zlib-compressed and base45-encoded behind "HC1:". vaccination, expired and forged each choose
 * the body's vaccination entry, the times or the signing key, and pass them to make, which writes
 * every certificate. Every certificate names the trusted kid in its protected header, so forged
 * differs only in the key that signs it.
 */
package com.drarimex.spain.th.testing

import com.fasterxml.jackson.dataformat.cbor.CBORFactory
import com.fasterxml.jackson.dataformat.cbor.CBORGenerator
import dgca.verifier.app.decoder.cose.VerificationCryptoService
import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import java.util.zip.Deflater

/**
 * Makes EU digital COVID certificates ("HC1:" QR texts) for the tests, signed with the test key
 * whose certificate the backend stand-in's trust list holds (kid SyTnxNOLKCg=).
 */
object Certificates {
    private const val KID = "SyTnxNOLKCg="
    /**
     * Read on first use from a test resource holding a base64 PKCS#8 EC private key; a missing
     * resource throws there.
     */
    private val key: PrivateKey by lazy {
        val der = Base64.getDecoder().decode(javaClass.getResource("/dcc/signer-key.txt")!!.readText().trim())
        KeyFactory.getInstance("EC").generatePrivate(PKCS8EncodedKeySpec(der))
    }

    /**
     * date is the vaccination date, dose the dose number and doses the total in the series; the
     * product has a default.
     */
    fun vaccination(givenName: String, familyName: String, dob: String, date: String, dose: Int, doses: Int, product: String = "EU/1/20/1528") =
        make(givenName, familyName, dob) { g -> vaccinationEntry(g, date, dose, doses, product) }

    /**
     * Writes the "v" array with one vaccination object; the codes, issuer and identifier are the
     * same for every certificate.
     */
    private fun vaccinationEntry(g: CBORGenerator, date: String, dose: Int, doses: Int, product: String) {
        g.writeArrayFieldStart("v"); g.writeStartObject()
        text(g, "tg", "840539006"); text(g, "vp", "1119349007"); text(g, "mp", product); text(g, "ma", "ORG-100030215")
        g.writeNumberField("dn", dose); g.writeNumberField("sd", doses); text(g, "dt", date); text(g, "co", "DE")
        text(g, "is", "Robert Koch-Institut"); text(g, "ci", "URN:UVCI:01DE/IZ12345A/5CWLU12RNOB9RXSEOP6FG8#W")
        g.writeEndObject(); g.writeEndArray()
    }

    /** Now plus the offset, in epoch seconds that are never a whole minute (the app reads them with seconds). */
    private fun seconds(offset: Long): Long = (System.currentTimeMillis() / 1000 + offset).let { if (it % 60 == 0L) it + 1 else it }

    /** A complete vaccination certificate whose validity ended yesterday. */
    fun expired(givenName: String, familyName: String, dob: String) = make(givenName, familyName, dob,
        issuedAt = seconds(-400 * 86400L), expiresAt = seconds(-86400L)) { g -> vaccinationEntry(g, "2026-01-10", 2, 2, "EU/1/20/1528") }

    /** A certificate signed by a key the trust list does not hold. */
    fun forged(givenName: String, familyName: String, dob: String): String {
        // A fresh P-256 key the trust list cannot hold.
        val other = java.security.KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair().private
        // The header still names the trusted kid, so the lookup finds a key and the signature
        // check fails.
        return make(givenName, familyName, dob, other) { g -> vaccinationEntry(g, "2026-10-01", 2, 2, "EU/1/20/1528") }
    }

    private fun text(g: CBORGenerator, name: String, value: String) = g.writeStringField(name, value)

    /**
     * Times are epoch seconds; by default issued a day ago and valid for 365 days.
     */
    private fun make(gn: String, fn: String, dob: String, signer: PrivateKey = key, issuedAt: Long = seconds(-86400L),
                     expiresAt: Long = seconds(365 * 86400L), entries: (CBORGenerator) -> Unit): String {
        val factory = CBORFactory()
        // The claims map: issuer country, expiry and issue times, then the certificate body under
        // a nested map.
        val payload = cbor(factory) { g ->
            g.writeStartObject()
            g.writeFieldId(1); g.writeString("DE")
            g.writeFieldId(4); g.writeNumber(expiresAt)
            g.writeFieldId(6); g.writeNumber(issuedAt)
            g.writeFieldId(-260); g.writeStartObject(); g.writeFieldId(1); g.writeStartObject()
            text(g, "ver", "1.3.0")
            // Each name is written twice, as given and upper-cased, e.g. "Lopez" and "LOPEZ".
            g.writeObjectFieldStart("nam"); text(g, "fn", fn); text(g, "fnt", fn.uppercase()); text(g, "gn", gn); text(g, "gnt", gn.uppercase()); g.writeEndObject()
            text(g, "dob", dob)
            entries(g)
            g.writeEndObject(); g.writeEndObject()
            g.writeEndObject()
        }
        // The protected header carries the algorithm and the kid bytes decoded from base64.
        val protectedHeader = cbor(factory) { g ->
            g.writeStartObject(); g.writeFieldId(1); g.writeNumber(-7); g.writeFieldId(4); g.writeBinary(Base64.getDecoder().decode(KID)); g.writeEndObject()
        }
        val der = Signature.getInstance("SHA256withECDSA").run {
            // The signed bytes come from the decoder library's own sigStructure, built from the
            // protected header and the payload.
            initSign(signer); update(VerificationCryptoService.sigStructure(protectedHeader, payload)); sign()
        }
        // The COSE array: protected header bytes, an empty unprotected map, the payload and the
        // raw signature.
        val cose = cbor(factory) { g ->
            g.writeStartArray(); g.writeBinary(protectedHeader); g.writeStartObject(); g.writeEndObject(); g.writeBinary(payload); g.writeBinary(derToRaw(der)); g.writeEndArray()
        }
        // Deflater with default settings writes zlib format, which "HC1:" texts are read with.
        val deflater = Deflater().apply { setInput(cose); finish() }
        // Deflates 4096 bytes at a time until the compressor reports it has finished.
        val zipped = ByteArrayOutputStream().apply { val b = ByteArray(4096); while (!deflater.finished()) write(b, 0, deflater.deflate(b)) }.toByteArray()
        return "HC1:" + base45(zipped)
    }

    private fun cbor(factory: CBORFactory, write: (CBORGenerator) -> Unit): ByteArray {
        val out = ByteArrayOutputStream()
        (factory.createGenerator(out) as CBORGenerator).use(write)
        return out.toByteArray()
    }

    /**
     * Java writes ECDSA signatures as DER (SEQUENCE of INTEGER r and INTEGER s), while COSE wants
     * r and s each as 32 bytes, 64 in all.
     */
    private fun derToRaw(der: ByteArray): ByteArray {
        // Skips the SEQUENCE tag and its one-byte length, to the first INTEGER.
        var i = 2
        fun int(): ByteArray { val len = der[i + 1].toInt(); val v = der.copyOfRange(i + 2, i + 2 + len); i += 2 + len
            // DER adds a 0x00 byte when the top bit is set, so a 33-byte r loses that byte; a
            // 31-byte value gets one leading zero, to 32.
            return v.dropWhile { it == 0.toByte() }.toByteArray().let { ByteArray(32 - it.size) + it } }
        return int() + int()
    }

    /**
     * Base45: each pair of bytes becomes three characters and a last odd byte two, least
     * significant digit first.
     */
    private fun base45(bytes: ByteArray): String {
        val alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:"
        val sb = StringBuilder()
        var i = 0
        while (i < bytes.size) {
            if (i + 1 < bytes.size) {
                // E.g. bytes 0x41 0x42: n = 65 * 256 + 66 = 16706, which gives digits 11, 11, 8,
                // so "BB8".
                var n = (bytes[i].toInt() and 0xFF) * 256 + (bytes[i + 1].toInt() and 0xFF)
                repeat(3) { sb.append(alphabet[n % 45]); n /= 45 }
            } else {
                var n = bytes[i].toInt() and 0xFF
                repeat(2) { sb.append(alphabet[n % 45]); n /= 45 }
            }
            i += 2
        }
        return sb.toString()
    }
}
