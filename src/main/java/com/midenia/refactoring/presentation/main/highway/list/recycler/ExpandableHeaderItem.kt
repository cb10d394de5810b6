/*
 * Renders a paragraph header row whose click toggles the ExpandableGroup it heads and swaps a
 * triangle icon. Groupie hands in the group through setExpandableGroup. bind then shows a still
 * icon for the current state, and the click handler plays an animated icon for the new state.
 */
package com.midenia.refactoring.presentation.main.highway.list.recycler

import android.graphics.drawable.Animatable
import android.view.View
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.ViewParagraphItemBinding
import com.midenia.theorytest.utils.Utils
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.ExpandableItem
import com.xwray.groupie.viewbinding.BindableItem

class ExpandableHeaderItem(private val name: String) :
    BindableItem<ViewParagraphItemBinding>(), ExpandableItem {

    /**
     * Set when this item becomes the header of an ExpandableGroup; bind and clicks need it to be
     * non-null.
     */
    private var expandableGroup: ExpandableGroup? = null

    override fun bind(viewBinding: ViewParagraphItemBinding, position: Int) {
        viewBinding.text.text = name

        viewBinding.icon.setImageResource(
            Utils.getResId(
                viewBinding.item.context,
                if (expandableGroup!!.isExpanded) R.attr.collapse_triangle else R.attr.expand_triangle
            )
        )

        viewBinding.item.setOnClickListener {
            expandableGroup!!.onToggleExpanded()
            // Runs after the toggle, so isExpanded already reports the new state and picks the
            // matching animation.
            bindIcon(viewBinding)
        }
    }

    private fun bindIcon(viewBinding: ViewParagraphItemBinding) {
        viewBinding.icon.setImageResource(
            Utils.getResId(
                viewBinding.item.context,
                if (expandableGroup!!.isExpanded) R.attr.collapse_triangle_anim else R.attr.expand_triangle_anim
            )
        )
        (viewBinding.icon.drawable as Animatable).start()
    }

    override fun getLayout() = R.layout.view_paragraph_item

    override fun initializeViewBinding(view: View) = ViewParagraphItemBinding.bind(view)

    override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
        this.expandableGroup = onToggleListener
    }
}
