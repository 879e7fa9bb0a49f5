/*
 * Format kinds, each paired with a numeric id: digital 0, manual 1.
 */
package com.drarimex.spain.th.enums

enum class FormatTypes(val id: Int) {
    DIGITAL(0),
    MANUAL(1)
}
