/*
 * Defines both sides of the results screen: the presenter takes mode button taps and question
 * clicks and answers through showItems with the list and its mode, while the view reads
 * availableModes to enable buttons.
 */
package com.midenia.refactoring.presentation.test.case_study.video.results_list

import com.midenia.refactoring.presentation.base.BasePresenter
import com.midenia.refactoring.presentation.base.BaseView

interface VideoCaseStudyResultsContract {
    interface View : BaseView {
        fun showItems(items: List<Item>, mode: Mode)
    }

    interface Presenter : BasePresenter {
        val availableModes: Set<Mode>

        fun onBtnAll()
        fun onBtnCorrect()
        fun onBtnWrong()
        fun onBtnFlagged()
        fun onQuestionItemClick(index : Int)
    }

}
