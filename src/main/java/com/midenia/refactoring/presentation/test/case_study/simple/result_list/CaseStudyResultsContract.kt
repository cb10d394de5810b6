/*
 * Defines the two sides of the results screen. The presenter receives row taps and filter-button
 * presses and reports which filter modes exist. The view displays the chosen items together with
 * the active mode.
 */
package com.midenia.refactoring.presentation.test.case_study.simple.result_list

import com.midenia.refactoring.presentation.base.BasePresenter
import com.midenia.refactoring.presentation.base.BaseView

internal interface CaseStudyResultsContract {
    interface View : BaseView {
        fun showItems(items: List<Item>, mode: Mode)
    }

    interface Presenter : BasePresenter {
        fun onQuestionItemClick(index: Int)
        fun onBtnAll()
        fun onBtnCorrect()
        fun onBtnWrong()
        fun onBtnFlagged()
        fun getAvailableModes(): Set<Mode>
    }
}
