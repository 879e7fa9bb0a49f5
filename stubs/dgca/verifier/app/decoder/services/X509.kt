// Stand-in for the EU DCC decoder library: the X.509 helper handed to the crypto service.
package dgca.verifier.app.decoder.services

class X509
