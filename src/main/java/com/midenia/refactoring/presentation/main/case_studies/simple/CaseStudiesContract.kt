/*
 * Splits the case studies screen into a View and a Presenter. The presenter pushes item lists,
 * test starts and help to the View, and the View forwards clicks.
 */
package com.midenia.refactoring.presentation.main.case_studies.simple

import com.midenia.refactoring.presentation.main.header.HeaderContract

interface CaseStudiesContract {
    interface View: HeaderContract.View {
        fun showCaseStudies(items: List<Item>)
        fun startTest(caseStudies: List<Int>)
        fun showHelp()
    }

    interface Presenter: HeaderContract.Presenter {
        fun onCaseStudyClicked(id: Int)
        fun onStartClick()
        fun deselectAll()
    }
}
