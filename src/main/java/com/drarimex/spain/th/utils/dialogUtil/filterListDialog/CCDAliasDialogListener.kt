package com.drarimex.spain.th.utils.dialogUtil.filterListDialog

/**
 * Told of the alias given to a certificate that is to be saved.
 */
interface CCDAliasDialogListener {
    fun onDialogContinue(alias: String?)
}
