/*
 * Each FormDB is bound to a row showing its alias, flight, arrival date, traveller name and state.
 * Edit, delete and row taps go to the listener with the trip id. setListener can swap or clear the
 * listener, and a tap with no listener does nothing.
 */
package com.drarimex.spain.th.ui.myTrips

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.RowMyTripBinding
import com.drarimex.spain.th.db.form.FormDB
import com.drarimex.spain.th.utils.DateUtilities
import io.realm.OrderedRealmCollection
import io.realm.RealmRecyclerViewAdapter

/**
 * Realm-backed trip list with auto-update on, so rows follow renames and deletes. A signed trip
 * shows its QR icon.
 */
class MyTripsAdapter(context: Context, data: OrderedRealmCollection<FormDB>, private var mListener: MyTripsListener?) :
    RealmRecyclerViewAdapter<FormDB, MyTripsAdapter.ViewHolder>(data, true) {

    init {
        // Stable ids come from getItemId, which returns the FormDB id, so rows keep their identity
        // when Realm updates the collection.
        setHasStableIds(true)
    }

    fun setListener(listener: MyTripsListener?) {
        mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_my_trip, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item leaves the holder as it was last bound.
        val trip: FormDB = getItem(position) ?: return
        with(holder.binding) {
            tvAlias.text = trip.alias
            tvFlight.text = trip.flight
            tvArriveDate.text = DateUtilities.getStringDate(trip.arrivalDate)
            tvUser.text = listOfNotNull(trip.name, trip.surname).joinToString(" ")
            tvState.setText(if (trip.isValidated) R.string.my_trip_state_signed else R.string.my_trip_state_pending)
            ivQr.visibility = if (trip.isValidated) View.VISIBLE else View.INVISIBLE
            ivFormType.setImageResource(if (trip.isGroupForm) R.drawable.ic_form_dialog else R.drawable.ic_individual_icon_blue)
            // The platform label shows only when platform equals 1; any other value hides it.
            tvPlatform.visibility = if (trip.platform == 1) View.VISIBLE else View.GONE
            ibEdit.setOnClickListener { mListener?.onFormEditClicked(trip.id) }
            ibDelete.setOnClickListener { mListener?.onFormDeleted(trip.id) }
            root.setOnClickListener { mListener?.onFormClicked(trip.id) }
        }
    }

    /**
     * Unlike onBindViewHolder, this needs a non-null item at the index, or the !! throws.
     */
    override fun getItemId(index: Int) = getItem(index)!!.id.toLong()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: RowMyTripBinding = RowMyTripBinding.bind(view)
    }
}
