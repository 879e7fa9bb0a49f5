// Stand-in for the EU DCC decoder library: zlib inflation, refusing output over 5 MiB.
package dgca.verifier.app.decoder.compression

import dgca.verifier.app.decoder.model.VerificationResult
import java.io.ByteArrayOutputStream
import java.util.zip.InflaterInputStream

interface CompressorService {
    fun decode(input: ByteArray, verificationResult: VerificationResult): ByteArray?
}

class DefaultCompressorService : CompressorService {
    private val maxBytes = 5 * 1024 * 1024

    override fun decode(input: ByteArray, verificationResult: VerificationResult): ByteArray? {
        val zlib = input.size >= 2 && input[0] == 0x78.toByte() &&
            input[1].toInt() and 0xFF in listOf(0x01, 0x5E, 0x9C, 0xDA)
        if (!zlib) {
            verificationResult.zlibDecoded = false
            return input
        }
        return try {
            val out = ByteArrayOutputStream()
            InflaterInputStream(input.inputStream()).use { stream ->
                val buffer = ByteArray(8192)
                while (true) {
                    val n = stream.read(buffer)
                    if (n < 0) break
                    if (out.size() + n > maxBytes) return null
                    out.write(buffer, 0, n)
                }
            }
            verificationResult.zlibDecoded = true
            out.toByteArray()
        } catch (e: Exception) {
            verificationResult.zlibDecoded = false
            input
        }
    }
}
