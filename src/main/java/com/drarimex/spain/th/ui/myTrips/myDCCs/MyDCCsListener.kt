/*
 * Callbacks through which MyDCCsAdapter reports delete, edit and select taps by record id.
 */
package com.drarimex.spain.th.ui.myTrips.myDCCs

interface MyDCCsListener {
    fun onDCCDeleted(dccId: Int)
    fun onDCCEdit(dccId: Int)
    fun onDCCSelected(dccId: Int)
}
