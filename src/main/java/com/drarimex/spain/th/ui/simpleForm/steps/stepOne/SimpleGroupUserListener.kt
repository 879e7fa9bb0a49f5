/*
 * Receives the adapter position of a row whose delete icon was tapped.
 */
package com.drarimex.spain.th.ui.simpleForm.steps.stepOne

interface SimpleGroupUserListener {
    fun onGroupUserDeleted(pos: Int)
}
