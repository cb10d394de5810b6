/*
 * Groupie row for a child menu entry that binds a string-resource label and an icon. The action
 * property is public and is not read during binding.
 */
package com.midenia.refactoring.presentation.main.menu.v1

import android.view.View
import com.midenia.refactoring.data.menu.model.Action
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.MenuChildItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class ChildMenuItem(
    private val nameId: Int,
    val iconRes: Int,
    val action: Action
) : BindableItem<MenuChildItemBinding>() {

    override fun bind(viewBinding: MenuChildItemBinding, position: Int) {
        viewBinding.text.setText(nameId)
        viewBinding.icon.setImageResource(iconRes)
    }

    override fun getLayout() = R.layout.menu_child_item

    override fun initializeViewBinding(view: View) = MenuChildItemBinding.bind(view)
}
