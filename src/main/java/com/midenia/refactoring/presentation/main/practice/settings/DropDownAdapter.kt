/*
 * Feeds a list of DropDownItem into a spinner-style dropdown, with getView building the collapsed
 * view and getDropDownView building each row of the open list. Both inflate the same row layout
 * and pass it to setItem, which writes the label and decides whether the arrow shows and which way
 * it points.
 */
package com.midenia.refactoring.presentation.main.practice.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.midenia.theorytest.R
import com.midenia.theorytest.utils.Utils

class DropDownAdapter(context: Context, values: List<DropDownItem>) : ArrayAdapter<DropDownItem>(context, 0, values) {

    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused when one is passed, and the collapsed view always shows a down
        // arrow.
        val view = convertView ?: layoutInflater.inflate(R.layout.dropdown_list_item, parent, false)
        getItem(position)?.let {
            setItem(view, it, true, false)
        }
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val dropDownView = layoutInflater.inflate(R.layout.dropdown_list_item, parent, false)
        getItem(position)?.let {
            // Only the row at position 0 gets an arrow, pointing up; every other row hides it.
            setItem(dropDownView, it, position == 0, true)
        }
        return dropDownView
    }

    private fun setItem(itemView: View, item: DropDownItem, hasArrow: Boolean, isDropDownView: Boolean) {
        itemView.findViewById<TextView>(R.id.item_text).text = item.text
        itemView.findViewById<ImageView>(R.id.arrow).apply {
            if (hasArrow) {
                isVisible = true
                setImageResource(Utils.getResId(context, if (isDropDownView) R.attr.arrow_up else R.attr.arrow_down))
            } else {
                isVisible = false
            }
        }
    }

}
