/*
 * Contract for the coach screen: the view shows progress and explanation text and launches the
 * test, and the presenter handles the start button.
 */
package com.midenia.refactoring.presentation.main.coach

import com.midenia.refactoring.presentation.main.header.HeaderContract

interface CoachContract {
    interface View : HeaderContract.View {
        fun showProgress(progress: Int)
        fun showExplanationText(hasLockedTopics: Boolean)
        fun startCoachTest()
    }

    interface Presenter : HeaderContract.Presenter {
        fun onStartButtonClicked()
    }
}
