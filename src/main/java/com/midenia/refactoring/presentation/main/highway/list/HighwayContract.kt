/*
 * Contract for the paragraph list screen, built on the header contract. The view shows paragraphs,
 * opens a section page and shows the rate prompt. The presenter handles section taps and records
 * that the app was rated.
 */
package com.midenia.refactoring.presentation.main.highway.list

import com.midenia.refactoring.presentation.main.header.HeaderContract
import com.midenia.refactoring.presentation.main.highway.list.model.ParagraphModel

interface HighwayContract {

    interface View : HeaderContract.View {
        fun showParagraphs(paragraphs: List<ParagraphModel>)

        fun openSectionPage(paragraph: Int, section: Int)

        fun showRateMessage()
    }

    interface Presenter : HeaderContract.Presenter {
        fun onSectionClick(paragraph: Int, section: Int)

        fun appWasRated()
    }
}
