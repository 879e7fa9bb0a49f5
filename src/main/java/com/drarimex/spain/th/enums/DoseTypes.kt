/*
 * Two dose categories: completion of the full guideline, or a booster.
 */
package com.drarimex.spain.th.enums

enum class DoseTypes {
    COMPLETE_GUIDELINE,
    BOOSTER
}
