/*
 * Lists search results as rows of page title plus page text, handing the Rule of a tapped row to
 * the listener. update swaps in a new result list and search string and redraws every row; each
 * bind passes the search string to CustomEllipsizeTextView so the row text is highlighted and
 * trimmed around the match.
 */
package com.midenia.refactoring.presentation.main.highway.search

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.midenia.refactoring.data.highway.model.Rule
import com.midenia.theorytest.R

class HighwaySearchAdapter(val context: Context, val listener: (Rule) -> kotlin.Unit) :
    RecyclerView.Adapter<HighwaySearchAdapter.SearchViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private val data = ArrayList<Rule>()
    private var searchText = ""

    fun update(newData: List<Rule>, searchText: String) {
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // do not alter the rows.
        data.apply {
            clear()
            addAll(newData)
        }
        this@HighwaySearchAdapter.searchText = searchText
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SearchViewHolder(
        inflater.inflate(R.layout.view_highway_search_item, parent, false)
    ) { listener.invoke(data[it]) }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        val page = data[position].page
        holder.title.text = page.longTitle
        holder.text.setText(page.noHtml, searchText)
    }

    override fun getItemCount() = data.size

    private fun coloredText(text: String, searchText: String): SpannableString {
        val spannable = SpannableString(text)
        val startIndex = text.indexOf(searchText, 0, true)
        val color = ContextCompat.getColor(context, R.color.search_result_color)
        spannable.setSpan(ForegroundColorSpan(color), startIndex, startIndex + searchText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    class SearchViewHolder(view: View, listener: (Int) -> kotlin.Unit) : RecyclerView.ViewHolder(view) {
        val title = view.findViewById(R.id.title) as TextView
        val text = view.findViewById(R.id.text) as CustomEllipsizeTextView

        init {
            // Clicks on a row that has no position, such as one being removed, are ignored.
            view.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) listener.invoke(adapterPosition) }
        }
    }
}
