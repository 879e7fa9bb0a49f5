package com.drarimex.spain.th.utils.dialogUtil

import java.util.Date

/**
 * Told of a trip's data once its dialog is accepted; when only the alias is edited the other
 * values are null or false.
 */
interface AliasDialogListener {
    fun onDialogContinue(alias: String, passport: String?, flightNumber: String?, date: Date?, isGroupForm: Boolean, isTransit: Boolean)
}
