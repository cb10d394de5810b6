/*
 * Drawer row with an English and a Dutch flag. The flag matching currentLang is fully opaque and
 * the other is drawn at half alpha. Only the flag that is not current gets a click listener, which
 * reports its language code.
 */
package com.midenia.refactoring.presentation.main.menu.v1

import android.view.View
import com.midenia.refactoring.presentation.main.menu.MenuListener
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.DrawerLangItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class LanguageItem(
    private val currentLang: String,
    val listener: MenuListener
) : BindableItem<DrawerLangItemBinding>() {

    override fun bind(viewBinding: DrawerLangItemBinding, position: Int) {
        viewBinding.ukFlag.alpha = if (currentLang == "en") 1.0F else 0.5f
        // Example: currentLang "nl" gives the UK flag alpha 0.5 and a listener sending "en", while
        // the Dutch flag stays opaque with no listener set here.
        if (currentLang != "en") {
            viewBinding.ukFlag.setOnClickListener {
                listener.onLanguageSelected("en")
            }
        }
        viewBinding.dutchFlag.alpha = if (currentLang == "nl") 1.0F else 0.5f
        if (currentLang != "nl") {
            viewBinding.dutchFlag.setOnClickListener {
                listener.onLanguageSelected("nl")
            }
        }
    }

    override fun getLayout() = R.layout.drawer_lang_item

    override fun initializeViewBinding(view: View) = DrawerLangItemBinding.bind(view)
}
