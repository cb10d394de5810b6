/*
 * Shows the case study list in a RecyclerView, with one row per case study and an empty footer.
 * Each Item reports its own viewType, where 0 builds a case study row and 1 builds a footer. Any
 * other value makes onCreateViewHolder throw. setData only swaps the list, so the caller must then
 * tell the adapter the data changed. A row click calls the listener with that case study's id as
 * the receiver.
 */
package com.midenia.refactoring.presentation.main.case_studies.simple

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.midenia.theorytest.R
import com.midenia.theorytest.ui.utils.ResHelper
import com.midenia.theorytest.utils.Utils

/**
 * The listener takes the clicked case study id as its receiver, so inside the caller's lambda this
 * is the Int id.
 */
class CaseStudiesAdapter(val listener: Int.() -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items = emptyList<Item>()

    /**
     * Replaces the list without any notify call; the fragment calls notifyDataSetChanged right
     * after.
     */
    fun setData(items: List<Item>) {
        this.items = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // 0: case study row, 1: empty footer
        return when(viewType) {
            0 -> ViewHolder(inflater.inflate(R.layout.case_study_item, parent, false))
            1 -> {
                val footer = inflater.inflate(R.layout.empty_footer, parent, false)
                // Sets the footer height to the test_bottom_bar_height dimension, leaving that
                // much blank space at the end of the list.
                footer.layoutParams.height = parent.context.resources.getDimensionPixelSize(R.dimen.test_bottom_bar_height)
                FooterViewHolder(footer)
            }
            else -> throw RuntimeException("Wrong view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is CaseStudyItem -> onBindCaseStudyViewHolder(holder as ViewHolder, item)
            EmptyFooter -> {}
        }
    }

    private fun onBindCaseStudyViewHolder(holder: ViewHolder, item: CaseStudyItem) {
        holder.text.setText(item.name)
        val context = holder.view.context
        // Shows the stored result with a percent sign, so a result of 75 displays as 75%.
        holder.percent.text = "${item.result}%"
        holder.view.setBackgroundResource(ResHelper.getListItemBackground(context, item.isSelected))
        // Selected rows draw at full alpha 255; unselected rows use 153, which is 60% of 255.
        Utils.setTextViewAlpha(holder.text, if (item.isSelected) 255 else 153)
        Utils.setImageResourceFromAttr(
            holder.checkIcon, context,
            if (item.isSelected) R.attr.themedRadioButtonSelected else R.attr.themedRadioButtonUnselected
        )
        holder.checkIcon.setAlpha(if (item.isSelected) 255 else 153)
        // Both branches set all three views, because recycled holders keep the visibility left by
        // the previous item. A locked row shows only the lock, while an unlocked row shows the
        // check icon and score.
        if (item.isLocked) {
            holder.lock.visibility = View.VISIBLE
            holder.checkIcon.visibility = View.INVISIBLE
            holder.scoreContainer.visibility = View.GONE
        }
        else {
            holder.lock.visibility = View.GONE
            holder.checkIcon.visibility = View.VISIBLE
            holder.scoreContainer.visibility = View.VISIBLE
        }
        // Rebinding replaces the old click listener, so a recycled row always reports the id of
        // the item it now shows.
        holder.itemView.setOnClickListener { listener(item.id) }
    }


    override fun getItemCount() = items.size
    /**
     * The item's viewType decides which holder onCreateViewHolder builds for this position.
     */
    override fun getItemViewType(position: Int) = items[position].viewType

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: TextView = itemView.findViewById(R.id.text)
        var checkIcon: ImageView = itemView.findViewById(R.id.check_icon)
        var lock: ImageView = itemView.findViewById(R.id.lock)
        /**
         * The background is set on this inner item view, while the click listener goes on the
         * outer itemView.
         */
        var view: View = itemView.findViewById(R.id.item)
        var percent: TextView = itemView.findViewById(R.id.correct_percent)
        var scoreContainer: LinearLayout = itemView.findViewById(R.id.score_container)
    }

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
