/*
 * Holds a section header row and its section_name text, which the adapter fills with the header's
 * name.
 */
package com.midenia.refactoring.presentation.hpt.videos

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.midenia.theorytest.R

class HeaderViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val name: TextView = itemView.findViewById(R.id.section_name)

}
