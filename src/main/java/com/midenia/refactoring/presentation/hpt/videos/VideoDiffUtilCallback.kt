/*
 * Tells DiffUtil which rows of the old and new video lists are the same item, and whether a
 * matched row must be redrawn. Rows match first by view type, then by clip name or header name. A
 * clip's content also counts its score statistics, looked up by name in oldResults for the old row
 * and in s for the new row. Every other matched row keeps its content.
 */
package com.midenia.refactoring.presentation.hpt.videos

import androidx.recyclerview.widget.DiffUtil

import com.midenia.refactoring.data.hpt.statistics.StatisticsItem

class VideoDiffUtilCallback(private val oldList : List<Item>, private val newList : List<Item>, private val oldResults: Map<String, StatisticsItem>, private val s: Map<String, StatisticsItem>) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        // Rows of different view type never match, whatever their names.
        if(oldItem.viewType != newItem.viewType) {
            return false
        }

        return when(oldItem) {
            is Clip -> oldItem.data.name == (newItem as? Clip)?.data?.name
            is Header -> oldItem.name == (newItem as? Header)?.name
            // Advertisement is matched as an object, so any advertisement row matches any other.
            Advertisement -> true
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

        return when(oldItem) {
            is Clip -> {
                // A new row that is not a clip counts as different content.
                val newVideoItem = (newItem as? Clip)?.data ?: return false
                // The stars come from lastScore and numberOfHazards, so a change to either counts.
                oldItem.data == newVideoItem && compareStatistics(oldItem.data.name, newVideoItem.name)
            }
            else -> true
        }
    }

    private fun compareStatistics(name1: String, name2: String): Boolean {
        // The old list's results against the new ones; absent entries compare equal as null.
        val numberOfHazards1 = oldResults[name1]?.numberOfHazards
        val numberOfHazards2 = s[name2]?.numberOfHazards

        // Example: the same VideoItem with lastScore 2 before and 3 after gives false, so DiffUtil
        // rebinds that row and redraws its stars.
        return numberOfHazards1 == numberOfHazards2 && oldResults[name1]?.lastScore == s[name2]?.lastScore
    }
}
