package com.midenia.refactoring.presentation.main.highway.page

/**
 * Implemented by HighwayPageActivity: opens a page, at an anchor when one is given, over the
 * current one, and closes the top page.
 */
interface Navigator {
    fun closePage()
    fun openPage(paragraph: Int, section: Int, page: Int, anchor: String?)
}
