// Stand-in for the EU DCC decoder library: the payload and key id of a COSE_Sign1 message.
package dgca.verifier.app.decoder.model

class CoseData(val cbor: ByteArray, val kid: ByteArray? = null)
