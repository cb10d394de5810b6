/*
 * Header row of a Groupie ExpandableGroup with a label, an icon and an arrow that shows whether
 * the group is open. The group passes itself in through setExpandableGroup, which must happen
 * before bind because every use dereferences it with !!. Binding sets a static triangle. A click
 * toggles the group and then swaps in an animated drawable that starts at once.
 */
package com.midenia.refactoring.presentation.main.menu.v1

import android.graphics.drawable.Animatable
import android.view.View
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.MenuExpandableItemBinding
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.ExpandableItem
import com.xwray.groupie.viewbinding.BindableItem

class ExpandableMenuItem(
    private val nameId: Int,
    val iconRes: Int
) : BindableItem<MenuExpandableItemBinding>(), ExpandableItem {

    private var expandableGroup: ExpandableGroup? = null

    override fun bind(viewBinding: MenuExpandableItemBinding, position: Int) {
        viewBinding.text.setText(viewBinding.item.context.getString(nameId))
        viewBinding.icon.setImageResource(iconRes)
        viewBinding.expandIcon.setImageResource(
            if (expandableGroup!!.isExpanded) {
                R.drawable.collapse_triangle_menu
            } else {
                R.drawable.expand_triangle_menu
            }
        )
        viewBinding.item.setOnClickListener {
            // Toggling first means isExpanded already holds the new state, so bindIcon picks the
            // animation toward it.
            expandableGroup!!.onToggleExpanded()
            bindIcon(viewBinding)
        }
    }

    private fun bindIcon(viewBinding: MenuExpandableItemBinding) {
        viewBinding.expandIcon.setImageResource(
            if (expandableGroup!!.isExpanded) {
                R.drawable.collapse_animated_menu
            } else {
                R.drawable.expand_animated_menu
            }
        )
        (viewBinding.expandIcon.drawable as Animatable).start()
    }

    override fun getLayout() =
        R.layout.menu_expandable_item

    override fun initializeViewBinding(view: View) =
        MenuExpandableItemBinding.bind(view)

    override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
        expandableGroup = onToggleListener
    }
}
