/*
 * Renders the practice topics list as a RecyclerView with two row kinds: topic rows and a spacer
 * footer. Each item's viewType picks the layout in onCreateViewHolder. onBindViewHolder fills
 * topic rows through onBindTopicHolder, which dims unselected topics, switches the lock and radio
 * icons and attaches the click callback.
 */
package com.midenia.refactoring.presentation.main.practice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.midenia.refactoring.interactor.practice.topics.model.TopicInfo
import com.midenia.theorytest.R
import com.midenia.theorytest.ui.utils.ResHelper
import com.midenia.theorytest.utils.Utils

/**
 * listener receives the bound TopicInfo whenever a topic row is tapped, locked topics included;
 * the adapter does not filter them.
 */
class TopicsAdapter(val listener: (TopicInfo) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<TopicListItem> = emptyList()

    /**
     * Only swaps the backing list; any RecyclerView notify call has to come from the caller for
     * the change to appear on screen.
     */
    fun setData(items: List<TopicListItem>) {
        this.items = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View type 1 inflates a topic row and 2 a footer; any other value throws, so every
        // TopicListItem must report one of these two.
        return when (viewType) {
            1 -> {
                val view = inflater.inflate(R.layout.topic_item, parent, false)
                TopicHolder(view)
            }
            2 -> {
                val view = inflater.inflate(R.layout.empty_footer, parent, false)
                val layoutParams = view.layoutParams
                // The footer's height is replaced with the practice menu bottom bar height,
                // whatever height the layout itself declares.
                layoutParams.height = view.resources
                        .getDimensionPixelSize(R.dimen.practice_menu_fragment_bottom_bar_height)
                view.layoutParams = layoutParams
                object : RecyclerView.ViewHolder(view) {}
            }
            else -> throw RuntimeException("Wrong view type $viewType")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // A Topic item's holder is cast to TopicHolder, so its viewType must be 1 or the cast
        // fails; footers need no binding.
        when (item) {
            is Topic -> onBindTopicHolder(holder as TopicHolder, item.data)
            is EmptyFooter -> {}
        }
    }

    private fun onBindTopicHolder(viewHolder: TopicHolder, topic: TopicInfo) {
        val context = viewHolder.root.context
        viewHolder.icon.setImageResource(ResHelper.getTopicIcon(context, topic.isSelected, topic.picture))

        // Selected topics use alpha 0xff and unselected ones 0x99, applied alike to every label
        // and to both icons.
        Utils.setTextViewAlpha(viewHolder.name, if (topic.isSelected) 0xff else 0x99)
        Utils.setTextViewAlpha(viewHolder.numberOfQuestions, if (topic.isSelected) 0xff else 0x99)
        Utils.setTextViewAlpha(viewHolder.correctPercent, if (topic.isSelected) 0xff else 0x99)
        Utils.setTextViewAlpha(viewHolder.scoreLabel, if (topic.isSelected) 0xff else 0x99)
        Utils.setTextViewAlpha(viewHolder.correctLabel, if (topic.isSelected) 0xff else 0x99)
        viewHolder.icon.setAlpha(if (topic.isSelected) 0xff else 0x99)
        viewHolder.checkIcon.setAlpha(if (topic.isSelected) 0xff else 0x99)


        viewHolder.root.setBackgroundResource(ResHelper.getListItemBackground(context, topic.isSelected))
        viewHolder.numberOfQuestions.text = context.getString(R.string.N_questions, topic.numberOfQuestions)
        viewHolder.correctPercent.text = "${topic.correctPercent} %"

        Utils.setImageResourceFromAttr(
                viewHolder.checkIcon,
                context,
                if (topic.isSelected) R.attr.themedRadioButtonSelected else R.attr.themedRadioButtonUnselected
        )

        // A locked topic shows only the lock icon; the radio icon and the score block appear only
        // when it is unlocked.
        viewHolder.lockIcon.visibility = if (topic.isLocked) View.VISIBLE else View.GONE
        viewHolder.checkIcon.visibility = if (topic.isLocked) View.GONE else View.VISIBLE
        viewHolder.scoreContainer.visibility = if (topic.isLocked) View.GONE else View.VISIBLE

        // The else branch hides the balloon explicitly, because a recycled holder may still show
        // it from an earlier topic.
        if (topic.isUnlockedForFree) {
            viewHolder.balloon.setText(R.string.free)
            viewHolder.balloon.visibility = View.VISIBLE
        } else {
            viewHolder.balloon.visibility = View.GONE
        }

        viewHolder.name.text = topic.name
        // The listener is set on every bind, so a recycled row reports the topic it now shows
        // rather than one bound earlier.
        viewHolder.itemView.setOnClickListener { listener.invoke(topic) }
    }

    /**
     * Looks up every child view once per holder; each id must exist in topic_item, the layout
     * inflated for view type 1.
     */
    class TopicHolder(view: View) : RecyclerView.ViewHolder(view) {
        val root: View = itemView.findViewById(R.id.root)
        val name: TextView = itemView.findViewById(R.id.text)
        val icon: ImageView  = itemView.findViewById(R.id.icon)
        val checkIcon: ImageView  = itemView.findViewById(R.id.check_icon)
        val lockIcon: ImageView  = itemView.findViewById(R.id.lock)
        val correctPercent: TextView  = itemView.findViewById(R.id.correct_percent)
        val numberOfQuestions: TextView  = itemView.findViewById(R.id.number_of_questions)
        val scoreLabel: TextView = itemView.findViewById(R.id.score_label)
        val correctLabel: TextView = itemView.findViewById(R.id.correct_label)
        val scoreContainer: View = itemView.findViewById(R.id.score_container)
        val balloon: TextView = itemView.findViewById(R.id.balloon)
    }
}
