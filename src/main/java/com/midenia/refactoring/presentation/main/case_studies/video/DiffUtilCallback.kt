/*
 * Tells RecyclerView's DiffUtil how old and new row lists relate so it can dispatch minimal
 * updates. Rows match when their view types agree and, for case studies, their ids agree. The
 * footer always matches itself.
 */
package com.midenia.refactoring.presentation.main.case_studies.video

import androidx.recyclerview.widget.DiffUtil

internal class DiffUtilCallback(
    private val oldList: List<Item>,
    private val newList: List<Item>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return if (oldItem.viewType != newItem.viewType) {
            false
        } else {
            when (oldItem) {
                is CaseStudyItem -> {
                    (newItem as? CaseStudyItem)?.id == oldItem.id
                }

                EmptyFooter -> true
            }
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return when (oldItem) {
            is CaseStudyItem -> {
                // Data class equality compares all five fields, so a change in lock, result or
                // selection forces a rebind; a new row of another type yields false.
                oldItem == (newItem as? CaseStudyItem)
            }

            EmptyFooter -> true
        }
    }
}
