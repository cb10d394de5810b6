/*
 * Splits the page screen into a View, which shows pages and the header, and a Presenter, which
 * receives lifecycle calls, clicks and the position of the opened page.
 */
package com.midenia.refactoring.presentation.main.highway.page

import com.midenia.refactoring.presentation.main.highway.page.model.HeaderModel
import com.midenia.refactoring.presentation.main.highway.page.model.PagesModel

interface HighwayPageContract {
    interface View {
        fun showPages(model: PagesModel)
        fun showNextPage()
        fun showPrevPage()
        fun updateHeader(header: HeaderModel)
    }

    interface Presenter {
        fun onResume()
        fun onPause()
        fun onNextClick()
        fun onPrevClick()
        fun onBackClick()
        fun onPageOpened(position: Int)
    }
}
