/*
 * Shows a live Realm collection of CCD records as rows of row_dcc, each row showing the record's
 * alias. Taps on the edit button, the delete button or the row itself reach MyDCCsListener as the
 * record's id. The adapter is built with auto-update on, so changes to the collection refresh the
 * list.
 */
package com.drarimex.spain.th.ui.myTrips.myDCCs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.RowDccBinding
import com.drarimex.spain.th.models.CCD

import io.realm.OrderedRealmCollection
import io.realm.RealmRecyclerViewAdapter

class MyDCCsAdapter(val context: Context, data: OrderedRealmCollection<CCD>, val listener: MyDCCsListener) :
    RealmRecyclerViewAdapter<CCD, RecyclerView.ViewHolder>(data, true) {

    private var mListener: MyDCCsListener? = listener

    init {
        // Stable ids come from getItemId, so each CCD id must be unique within the collection.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.row_dcc, parent, false)
        return CVDForm(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding is skipped when getItem returns no record for the position.
        val dcc: CCD = getItem(position) ?: return
        val binding: RowDccBinding = (holder as CVDForm).binding
        binding.tvName.text = dcc.alias
        // Each handler sends the id captured at bind time, and rebinding a row replaces the
        // handlers.
        binding.ibEdit.setOnClickListener { mListener?.onDCCEdit(dcc.id) }
        binding.ibDelete.setOnClickListener { mListener?.onDCCDeleted(dcc.id) }
        holder.itemView.setOnClickListener { mListener?.onDCCSelected(dcc.id) }
    }

    override fun getItemId(index: Int) = getItem(index)!!.id.toLong()

    class CVDForm(view: View) : RecyclerView.ViewHolder(view) {
        val binding: RowDccBinding

        init {
            this.binding = RowDccBinding.bind(view)
        }
    }
}
