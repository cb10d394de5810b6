/*
 * Turns a flat list of result items into a RecyclerView with three kinds of row: a summary with a
 * percentage diagram, section headers and per-question rows. Each item reports its own viewType,
 * which onCreateViewHolder maps to a holder class. onBindViewHolder then dispatches on the item's
 * class and casts the holder to match. The list is replaced as a whole through the public items
 * property, and the owner must signal the change itself, because a plain property assignment
 * notifies nothing. Tapping a question row calls the constructor's listener with that item's
 * index.
 */
package com.midenia.refactoring.presentation.test.case_study.simple.result_list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.midenia.theorytest.R
import com.midenia.theorytest.ui.views.TestResultView
import com.midenia.theorytest.utils.Utils

internal class CaseStudyResultsAdapter(val listener: (Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read on every bind and on every count. After assigning it, the caller must call a notify
     * method, because nothing here refreshes the rows.
     */
    var items: List<Item> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Code 0 gives a results holder, 1 a question holder and 2 a header holder; any other code
        // throws.
        return when (viewType) {
            0 ->
                ResultsViewHolder(layoutInflater.inflate(R.layout.results_view, parent, false))
            1 ->
                QuestionViewHolder(layoutInflater.inflate(R.layout.question_list_item, parent, false))
            2 ->
                HeaderViewHolder(layoutInflater.inflate(R.layout.questions_list_header, parent, false))
            else -> throw RuntimeException("Wrong view type $viewType")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Each item's class must agree with the viewType it reported, or the cast below fails with
        // a ClassCastException.
        when (item) {
            is ResultsItem ->
                onBindResults(viewHolder as ResultsViewHolder, item)
            is QuestionItem ->
                onBindQuestion(viewHolder as QuestionViewHolder, item)
            is HeaderItem ->
                onBindHeader(viewHolder as HeaderViewHolder, item)
        }
    }

    private fun onBindResults(viewHolder: ResultsViewHolder, item: ResultsItem) {
        viewHolder.diagram.setResult(item.percentOfCorrect, 0, false)
        viewHolder.resultPercent.text =
            viewHolder.itemView.context.getString(R.string.N_correct, item.percentOfCorrect)
        viewHolder.questionsAnswered.text =
            viewHolder.itemView.context.getString(
                R.string.questions_answered_N, item.totalNumber
            )
    }

    private fun onBindQuestion(viewHolder: QuestionViewHolder, item: QuestionItem) {
        viewHolder.questionText.text = item.text
        // The picture slot is hidden on every bind, so a recycled row never keeps an earlier
        // image.
        viewHolder.questionPic.visibility = View.GONE
        viewHolder.resultPic.setImageResource(Utils.getResId(viewHolder.itemView.context, if (item.isCorrect) R.attr.tick else R.attr.cross))
        // Passes the item's own index rather than the adapter position, so the value stays tied to
        // the question wherever its row sits.
        viewHolder.itemView.setOnClickListener { listener(item.index) }
    }

    private fun onBindHeader(viewHolder: HeaderViewHolder, item: HeaderItem) {
        // caseStudyId is zero-based here, so id 0 is shown as section 1.
        viewHolder.title.text = viewHolder.itemView.context.getString(
            R.string.Case_study_results_section_header,
            item.caseStudyId + 1
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    class ResultsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val resultPercent: TextView = itemView.findViewById(R.id.result_percent)
        val questionsAnswered: TextView = itemView.findViewById(R.id.result_number)
        val diagram: TestResultView = itemView.findViewById(R.id.result_diagram)
    }

    class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val questionText: TextView = itemView.findViewById(R.id.question_txt)
        val questionPic: ImageView =
            itemView.findViewById(R.id.question_pic)
        val resultPic: ImageView =
            itemView.findViewById(R.id.result_pic)
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
    }
}
