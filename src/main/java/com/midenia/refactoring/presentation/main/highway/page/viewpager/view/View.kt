package com.midenia.refactoring.presentation.main.highway.page.viewpager.view

import com.midenia.refactoring.data.highway.model.Page

/**
 * The web view of one highway code page.
 */
interface View {
    fun showPage(page: Page)
    fun jumpToAnchor(anchor: String)
    fun showExternalUrlOpeningMessage(url: String)
    fun openExternalUrl(url: String)
}
