/*
 * Callback contract with one method for each of two choices.
 */
package com.drarimex.spain.th.ui.dccActivity

interface TwoOptionsInterface {

    fun onLeftClicked()
    fun onRightClicked()
}
