/*
 * Maps each dialog icon choice to a drawable resource id; NONE carries 0, which the dialogs treat
 * as showing no image.
 */
package com.drarimex.spain.th.ui.dialogs

import com.drarimex.spain.th.R

enum class ModalImage(val id: Int) {
    NONE(0),
    FORM_ICON(R.drawable.ic_form_dialog),
    INFO_ICON(R.drawable.ic_info),
    DELETE_ICON(R.drawable.ic_delete_file),
    QR_ICON(R.drawable.ic_qr_code_black),
    ALERT_ICON(R.drawable.ic_warning_modal),
    WRONG_ICON(R.drawable.ic_wrong_modal),
    LOGOUT_ICON(R.drawable.ic_logout_blue)
}
