/*
 * Receives step six's legal acceptance state, first on view creation, then per click.
 */
package com.drarimex.spain.th.ui.simpleForm.steps.stepSix

interface SimpleFormStepSixListener {
    fun onLegalAcceptanceChanged(isAccepted: Boolean)
}
