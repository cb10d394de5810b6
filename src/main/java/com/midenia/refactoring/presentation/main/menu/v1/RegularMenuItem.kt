/*
 * Groupie row for a plain menu entry with a label, an icon and an optional balloon badge; the
 * action property is not read during binding.
 */
package com.midenia.refactoring.presentation.main.menu.v1

import android.view.View
import com.midenia.refactoring.data.menu.model.Action
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.MenuRegularItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class RegularMenuItem(
    private val nameId: Int,
    val iconRes: Int,
    private val balloonTextId: Int,
    val action: Action
) : BindableItem<MenuRegularItemBinding>() {

    override fun bind(viewBinding: MenuRegularItemBinding, position: Int) {
        viewBinding.text.setText(nameId)
        viewBinding.icon.setImageResource(iconRes)
        // A balloonTextId of 0 means no badge: the balloon is hidden and setText is skipped,
        // because 0 is never a valid resource id.
        viewBinding.balloon.visibility = if (balloonTextId != 0) View.VISIBLE else View.GONE
        if (balloonTextId != 0) {
            viewBinding.balloon.setText(balloonTextId)
        }
    }

    override fun getLayout() = R.layout.menu_regular_item

    override fun initializeViewBinding(view: View) = MenuRegularItemBinding.bind(view)
}
