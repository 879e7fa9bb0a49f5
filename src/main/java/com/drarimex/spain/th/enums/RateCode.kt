/*
 * Rate prompt states with numeric codes: waiting 0, show 1, not show 2.
 */
package com.drarimex.spain.th.enums

enum class RateCode(val rateCode:Int) {
    WAITING(0),
    SHOW(1),
    NOT_SHOW(2)
}
