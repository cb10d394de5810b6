/*
 * Shows case-study rows plus an optional empty footer in a RecyclerView. getItemViewType reads
 * each item's viewType, and onCreateViewHolder then inflates either a row or a blank footer.
 * onBindViewHolder fills rows with stars, selection styling and lock state. The adapter keeps no
 * selection state of its own: a row click only passes the item's id to the listener, and the
 * caller replaces the list through setData and then notifies the change.
 */
package com.midenia.refactoring.presentation.main.case_studies.video

import android.content.Context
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
 * The listener receives the id of the clicked case study.
 */
class VideoCaseStudiesAdapter(val listener: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items = listOf<Item>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // 0: case study row, 1: empty footer
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.video_case_study_item, parent, false)
                ViewHolder(view)
            }
            1 -> {
                val view = inflater.inflate(R.layout.empty_footer, parent, false).also {
                    // Makes the footer exactly as tall as test_bottom_bar_height, which reserves
                    // that much blank space after the last row.
                    it.layoutParams.height = parent.context.resources.getDimensionPixelSize(R.dimen.test_bottom_bar_height)
                }
                FooterViewHolder(view)
            }
            else -> throw RuntimeException("Wrong view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when(item) {
            is CaseStudyItem -> onBindCaseStudyViewHolder(holder as ViewHolder, item)
            EmptyFooter -> {}
        }
    }

    private fun onBindCaseStudyViewHolder(holder: ViewHolder, item: CaseStudyItem) {
        with(holder) {
            text.text = item.name
            val context: Context = view.context

            // Star n (1-based) is filled when n <= result. For result 2, stars 1 and 2 are filled
            // and star 3 is not. Filled stars get alpha 255 and unfilled ones 51, but filled stars
            // in an unselected row are dimmed to 153.
            starIcons.forEachIndexed { index, starIcon ->
                val isFilled = (index + 1 <= item.result)
                Utils.setImageResourceFromAttr(starIcon, context, if (isFilled) R.attr.star_icon else R.attr.star_icon_unfilled)
                starIcon.setAlpha(if (isFilled) 255 else 51)
                if (!item.isSelected && isFilled) {
                    starIcon.setAlpha(153)
                }
            }

            view.setBackgroundResource(ResHelper.getListItemBackground(context, item.isSelected))
            Utils.setTextViewAlpha(text, if (item.isSelected) 255 else 153)
            Utils.setImageResourceFromAttr(
                checkIcon,
                context,
                if (item.isSelected) R.attr.themedRadioButtonSelected else R.attr.themedRadioButtonUnselected
            )
            checkIcon.setAlpha(if (item.isSelected) 255 else 153)

            if (item.isLocked) {
                lock.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the check icon's space, so locked and unlocked
                // rows line up.
                checkIcon.visibility = View.INVISIBLE
            } else {
                lock.visibility = View.GONE
                checkIcon.visibility = View.VISIBLE
            }

            // A negative result such as -1, or a locked row, hides the stars while keeping their
            // space.
            stars.visibility = if (item.result < 0 || item.isLocked) View.INVISIBLE else View.VISIBLE
            notAttemptedText.visibility = View.GONE

            // The listener is reset on every bind, so a recycled holder reports the id of the item
            // it currently shows.
            itemView.setOnClickListener { listener.invoke(item.id) }
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int  {
        return items[position].viewType
    }

    /**
     * Only swaps the list without notifying RecyclerView, so the caller must call a notify method
     * afterwards.
     */
    fun setData(items: List<Item>) {
        this.items = items
    }

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * Views are looked up once per holder. The starIcons order matches the index used for the
     * filled test.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: TextView = itemView.findViewById(R.id.text)
        var checkIcon: ImageView = itemView.findViewById(R.id.check_icon)
        var lock: ImageView = itemView.findViewById(R.id.lock)
        var view: View = itemView.findViewById(R.id.item)
        var starIcons: List<ImageView> = listOf(
            itemView.findViewById(R.id.star_ic_1),
            itemView.findViewById(R.id.star_ic_2),
            itemView.findViewById(R.id.star_ic_3)
        )
        var stars: LinearLayout = itemView.findViewById(R.id.stars)
        var notAttemptedText: TextView = itemView.findViewById(R.id.not_attempted_text)
    }
}
