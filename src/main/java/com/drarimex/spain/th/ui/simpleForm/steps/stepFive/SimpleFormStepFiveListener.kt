/*
 * Callbacks for step five: scanning, loading from the database or a file, reporting validation,
 * and navigating to the pre-form.
 */
package com.drarimex.spain.th.ui.simpleForm.steps.stepFive

interface SimpleFormStepFiveListener {
    fun onScanCode(isAidt: Boolean)
    fun onLoadFromDDBB(isAidt: Boolean)
    fun onLoadFile(isAidt: Boolean)
    fun onValidate(isValidated: Boolean, isAidt: Boolean)
    fun navigateToPreForm()
}
