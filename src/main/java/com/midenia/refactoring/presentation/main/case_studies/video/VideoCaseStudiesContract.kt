/*
 * Defines the view and presenter sides of the video case study menu, each extending the header
 * contract.
 */
package com.midenia.refactoring.presentation.main.case_studies.video

import com.midenia.refactoring.presentation.main.header.HeaderContract

interface VideoCaseStudiesContract {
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
