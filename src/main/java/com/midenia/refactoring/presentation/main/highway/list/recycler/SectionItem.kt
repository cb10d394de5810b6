/*
 * Shows one section name as a list row and carries its paragraph and section ids, which bind does
 * not use but callers can read from the item.
 */
package com.midenia.refactoring.presentation.main.highway.list.recycler

import android.view.View
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.ViewSectionItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class SectionItem(private val name: String,val paragraphId: Int, val sectionId: Int) :
    BindableItem<ViewSectionItemBinding>() {

    override fun bind(viewBinding: ViewSectionItemBinding, position: Int) {
        viewBinding.text.text = name
    }

    override fun getLayout() = R.layout.view_section_item

    override fun initializeViewBinding(view: View) = ViewSectionItemBinding.bind(view)
}
