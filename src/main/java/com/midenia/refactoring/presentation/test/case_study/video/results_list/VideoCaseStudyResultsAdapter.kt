/*
 * Renders a mixed RecyclerView list of result summary, section header and question rows. Each Item
 * reports a view type code, which getItemViewType passes to onCreateViewHolder to choose a layout
 * and holder. onBindViewHolder then checks the item's class and casts the holder to match, so an
 * item's code and class must agree or the cast fails. The list is assigned from outside through
 * items, and tapping a question row sends that question's own index to the listener given in the
 * constructor.
 */
package com.midenia.refactoring.presentation.test.case_study.video.results_list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.midenia.theorytest.R
import com.midenia.theorytest.ui.views.TestResultView
import com.midenia.theorytest.utils.Utils

class VideoCaseStudyResultsAdapter(val listener: (Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced wholesale by the owner; the adapter never notifies itself, so the caller must call
     * a notify method after assigning.
     */
    var items: List<Item> = emptyList()

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Codes must match the viewType values items report: 0 results, 1 question, 2 header; any
        // other code throws here.
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.results_view, parent, false)
                ResultsViewHolder(view)
            }
            2 -> {
                val view = inflater.inflate(R.layout.questions_list_header, parent, false)
                HeaderViewHolder(view)
            }
            1 -> {
                val view = inflater.inflate(R.layout.question_list_item, parent, false)
                QuestionViewHolder(view)
            }
            else -> throw RuntimeException("Wrong view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding dispatches on the item's class, not on the holder, so the casts hold only while
        // each class reports the code that created its holder.
        when (val item = items[position]) {
            is ResultsItem -> onBindResults(holder as ResultsViewHolder, item)
            is QuestionItem -> onBindQuestion(holder as QuestionViewHolder, item)
            is HeaderItem -> onBindHeader(holder as HeaderViewHolder, item)
        }
    }


    private fun onBindResults(
        holder: ResultsViewHolder, item: ResultsItem
    ) {
        holder.diagram.setResult(item.percentOfCorrect, 0, false)
        holder.resultPercent.text = holder.itemView.context.getString(
            R.string.N_correct, item.percentOfCorrect
        )
        holder.questionsAnswered.text = holder.itemView.context.getString(
            R.string.questions_answered_N, item.totalNumber
        )
    }

    private fun onBindQuestion(
        holder: QuestionViewHolder, item: QuestionItem
    ) {
        holder.questionText.text = item.text
        // The question picture is hidden on every bind, so a recycled row never keeps one visible.
        holder.questionPic.isVisible = false
        // Tick or cross is resolved from a theme attribute into a drawable resource, so the icon
        // follows the current theme.
        holder.resultPic.setImageResource(
            Utils.getResId(
                holder.itemView.context,
                when (item.isCorrect) {
                    true -> R.attr.tick
                    false -> R.attr.cross
                }
            )
        )

        // The listener is replaced on each bind so a recycled row reports the current item's
        // index, which is the item's own field rather than its adapter position.
        holder.itemView.setOnClickListener {
            listener(item.index)
        }
    }

    private fun onBindHeader(holder: HeaderViewHolder, item: HeaderItem) {
        // The header shows caseStudyId plus one, so an id of 0 appears as 1.
        val txt = holder.itemView.context.getString(
            R.string.Video_case_study_results_section_header, item.caseStudyId + 1
        )
        holder.title.text =txt
    }

    override fun getItemCount(): Int = items.size

    /**
     * The code returned here is the viewType that onCreateViewHolder receives.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    /**
     * Holders look their views up once when created, so each bind only sets values.
     */
    class ResultsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val resultPercent: TextView = itemView.findViewById(R.id.result_percent)
        val questionsAnswered: TextView = itemView.findViewById(R.id.result_number)
        val diagram: TestResultView = itemView.findViewById(R.id.result_diagram)
    }

    class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val questionText: TextView = itemView.findViewById(R.id.question_txt)
        val questionPic: ImageView = itemView.findViewById(R.id.question_pic)
        val resultPic: ImageView = itemView.findViewById(R.id.result_pic)
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
    }
}
