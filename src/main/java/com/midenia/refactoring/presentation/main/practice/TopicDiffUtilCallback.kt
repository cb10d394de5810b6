/*
 * Tells RecyclerView's DiffUtil how two snapshots of the topic list differ, so that only changed
 * rows are rebound. Rows match first by view type, then topics match by id, and footers always
 * match each other. Contents are compared with equals on the topic data.
 */
package com.midenia.refactoring.presentation.main.practice

import androidx.recyclerview.widget.DiffUtil
import kotlin.NoWhenBranchMatchedException

class TopicDiffUtilCallback(
        private val oldList: List<TopicListItem>,
        private val newList: List<TopicListItem>
): DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return when {
            old.viewType != new.viewType -> false
            // The safe cast gives null when new is not a Topic, which makes the result false.
            old is Topic -> old.data.id == (new as? Topic)?.data?.id
            old is EmptyFooter -> true
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        // Unlike areItemsTheSame, there is no view-type check here; a Topic against any other item
        // is false through the safe cast. Any item that is neither type throws.
        return when (old) {
            is Topic -> old.data == (new as? Topic)?.data
            is EmptyFooter -> true
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
