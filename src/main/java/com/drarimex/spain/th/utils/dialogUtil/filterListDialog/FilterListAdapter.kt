package com.drarimex.spain.th.utils.dialogUtil.filterListDialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drarimex.spain.th.databinding.RowFilterListBinding
import java.util.Locale

/**
 * The rows of a filter list dialog: the items that contain the filter text (compared upper-cased),
 * with a check on the picked one. A tap picks the item and tells the listener.
 */
open class FilterListAdapter(
    private val items: ArrayList<String>,
    private var selectedItem: String?,
    private val listener: FilterListDialogListener
) : RecyclerView.Adapter<FilterListAdapter.ViewHolder>() {

    private var shownItems: List<String> = items

    class ViewHolder(val binding: RowFilterListBinding) : RecyclerView.ViewHolder(binding.root)

    fun applyFilter(filter: String) {
        shownItems = items.filter { it.uppercase(Locale.getDefault()).contains(filter) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(RowFilterListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = shownItems.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = shownItems[position]
        holder.binding.tvItem.text = item
        holder.binding.ivCheck.visibility = if (item == selectedItem) View.VISIBLE else View.INVISIBLE
        holder.binding.llMain.setOnClickListener {
            selectedItem = item
            listener.onItemSelected(item)
            notifyDataSetChanged()
        }
    }
}
