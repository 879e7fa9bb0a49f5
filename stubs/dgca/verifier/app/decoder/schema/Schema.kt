// Stand-in for the EU DCC decoder library: the schema validator the app constructs (and never calls).
package dgca.verifier.app.decoder.schema

interface SchemaValidator

class DefaultSchemaValidator : SchemaValidator
