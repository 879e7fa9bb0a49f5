/*
 * Callback SimpleAlertDialog runs on its single button before dismissing.
 */
package com.drarimex.spain.th.ui.dialogs.simpleAlertDialog

interface SimpleAlertDialogListener {

    fun buttonListener()
}
