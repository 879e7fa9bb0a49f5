/*
 * Certificate reasons with numeric codes: vaccination 0, diagnostic test 1, recovery 2, PDIA 3.
 */
package com.drarimex.spain.th.enums

enum class ReasonCertifiedTypes(val code: Int) {
    VACCINATION(0),
    DIAGNOSTIC_TEST(1),
    RECOVERY(2),
    PDIA(3)
}
