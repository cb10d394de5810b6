/*
 * Divider row in the menu list; its whole appearance comes from the menu_separator_item layout, so
 * bind has nothing to set.
 */
package com.midenia.refactoring.presentation.main.menu.v1

import android.view.View
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.MenuSeparatorItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class SeparatorItem : BindableItem<MenuSeparatorItemBinding>() {

    override fun getLayout() = R.layout.menu_separator_item

    override fun initializeViewBinding(view: View) = MenuSeparatorItemBinding.bind(view)

    override fun bind(viewBinding: MenuSeparatorItemBinding, position: Int) {

    }
}
