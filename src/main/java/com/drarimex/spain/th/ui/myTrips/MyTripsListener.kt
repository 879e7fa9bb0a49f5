package com.drarimex.spain.th.ui.myTrips

/**
 * Row actions from the trip list, each passing the row's FormDB id.
 */
interface MyTripsListener {
    fun onFormClicked(id: Int)
    fun onFormEditClicked(id: Int)
    fun onFormDeleted(id: Int)
}
