/*
 * Holds the section title text view for a header row in the practical videos list.
 */
package com.midenia.refactoring.presentation.main.practical_test_page.videos

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.midenia.theorytest.R

class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val name: TextView = itemView.findViewById(R.id.section_name)
}
