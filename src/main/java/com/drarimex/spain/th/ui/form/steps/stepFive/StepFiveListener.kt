package com.drarimex.spain.th.ui.form.steps.stepFive

/**
 * Step five actions of a questionnaire row; isAidt tells the AIDT/PDIA block from the main
 * certificate, isDigital whether the certificate is digital.
 */
interface StepFiveListener {
    fun onScanCode(isAidt: Boolean)
    fun onLoadFile(isAidt: Boolean)
    fun onLoadFromDDBB(isAidt: Boolean)
    fun onValidate(isDigital: Boolean, isAidt: Boolean)
}
