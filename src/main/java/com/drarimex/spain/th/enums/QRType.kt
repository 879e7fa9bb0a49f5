/*
 * QR kinds: fast control, documental control, transit, and child fast control.
 */
package com.drarimex.spain.th.enums

enum class QRType {
    FAST_CONTROL,
    DOCUMENTAL_CONTROL,
    TRANSIT,
    FAST_CONTROL_CHILD
}
