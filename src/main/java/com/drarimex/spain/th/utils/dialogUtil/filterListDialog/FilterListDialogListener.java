package com.drarimex.spain.th.utils.dialogUtil.filterListDialog;

/**
 * Told of the item picked in a filter list. Java, so implementers may take the item as String or
 * String?.
 */
public interface FilterListDialogListener {
    void onItemSelected(String itemSelected);
}
