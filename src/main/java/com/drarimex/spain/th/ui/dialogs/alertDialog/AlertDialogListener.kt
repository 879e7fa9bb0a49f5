/*
 * Callbacks AlertDialog fires on Cancel or Accept, before it dismisses.
 */
package com.drarimex.spain.th.ui.dialogs.alertDialog

interface AlertDialogListener {

    fun cancelButtonListener()
    fun acceptButtonListener()
}
