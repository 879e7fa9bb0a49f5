package com.drarimex.spain.th.utils.dialogUtil.filterListDialog

/**
 * The filter list of saved certificates, by alias.
 */
class FilterCCDListAdapter(
    items: ArrayList<String>,
    selectedItem: String?,
    listener: FilterListDialogListener
) : FilterListAdapter(items, selectedItem, listener)
