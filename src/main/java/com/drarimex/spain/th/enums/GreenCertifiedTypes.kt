/*
 * Certificate kinds with numeric ids 0 to 4: EU or EQ in digital or paper format, or non-EU.
 */
package com.drarimex.spain.th.enums

enum class GreenCertifiedTypes(val id: Int) {
    CERTIFICATE_UE_DIGITAL_FORMAT(0),
    CERTIFICATE_UE_PAPER_FORMAT(1),
    CERTIFICATE_EQ_DIGITAL_FORMAT(2),
    CERTIFICATE_EQ_PAPER_FORMAT(3),
    CERTIFICATE_NO_UE(4)
}
