// Stand-in for the EU DCC decoder library: Base45 (RFC 9285) decoding.
package dgca.verifier.app.decoder.base45

import dgca.verifier.app.decoder.model.VerificationResult

class Base45DecodeException(message: String) : IllegalArgumentException(message)

class Base45Decoder {
    private val alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:"

    fun decode(input: String): ByteArray {
        if (input.length % 3 == 1) throw Base45DecodeException("Invalid Base45 length")
        val out = java.io.ByteArrayOutputStream()
        var i = 0
        while (i < input.length) {
            val digits = input.substring(i, minOf(i + 3, input.length)).map {
                alphabet.indexOf(it).also { d -> if (d < 0) throw Base45DecodeException("Invalid Base45 character '$it'") }
            }
            var value = 0
            for (k in digits.indices.reversed()) value = value * 45 + digits[k]
            if (digits.size == 3) {
                if (value > 0xFFFF) throw Base45DecodeException("Invalid Base45 chunk")
                out.write(value shr 8)
                out.write(value and 0xFF)
            } else {
                if (value > 0xFF) throw Base45DecodeException("Invalid Base45 chunk")
                out.write(value)
            }
            i += 3
        }
        return out.toByteArray()
    }
}

interface Base45Service {
    fun decode(input: String, verificationResult: VerificationResult): ByteArray
}

class DefaultBase45Service : Base45Service {
    override fun decode(input: String, verificationResult: VerificationResult): ByteArray = try {
        Base45Decoder().decode(input).also { verificationResult.base45Decoded = true }
    } catch (e: Base45DecodeException) {
        verificationResult.base45Decoded = false
        input.toByteArray()
    }
}
