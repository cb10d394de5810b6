/*
 * Tells DiffUtil how two item snapshots relate. Items match when their viewType and name are
 * equal. Contents match only when clip data is equal. Headers count as unchanged once they match.
 */
package com.midenia.refactoring.presentation.main.practical_test_page.videos

import androidx.recyclerview.widget.DiffUtil

class VideoDiffUtilCallback(
    private val oldList: List<Item>,
    private val newList: List<Item>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // A Clip and a Header never match, even when they share a name.
        if (oldItem.viewType != newItem.viewType) return false
        return when (oldItem) {
            is Clip -> oldItem.data.name == (newItem as? Clip)?.data?.name
            is Header -> oldItem.name == (newItem as? Header)?.name
        }
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // DiffUtil calls this only after areItemsTheSame returns true, so a header with a matching
        // name has no other content to compare.
        return when (oldItem) {
            is Clip -> oldItem.data == (newItem as? Clip)?.data
            else -> true
        }
    }

}
