/*
 * Names the four kinds of rule, each with a display description.
 */
package com.drarimex.spain.th.enums

enum class RuleType(val description: String) {
    GENERAL("General"),
    TEST("Test"),
    VACCINATION("Vaccination"),
    RECOVERY("Recovery");
}
