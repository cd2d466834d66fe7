/*
 * Compares two measurement lists for DiffUtil. Rows are the same item when their filenames match,
 * and unchanged when equals holds for the whole items. So a row with the same filename but
 * different data is redrawn in place rather than removed and reinserted.
 */
package com.valnetra.mobile.ui.mgt

import androidx.recyclerview.widget.DiffUtil

class RoundDiffCallback(
    private val oldList: List<MeasItem>,
    private val newList: List<MeasItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].filename == newList[newItemPosition].filename

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
