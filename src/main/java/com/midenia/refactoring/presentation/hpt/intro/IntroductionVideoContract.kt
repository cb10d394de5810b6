/*
 * Declares the intro video screen's contract: the view plays a named video, and the presenter
 * reacts to the video finishing or to cancel.
 */
package com.midenia.refactoring.presentation.hpt.intro

import com.midenia.refactoring.presentation.base.BasePresenter
import com.midenia.refactoring.presentation.base.BaseView

interface IntroductionVideoContract {

    interface View : BaseView {
        fun showVideo(fileName: String)
    }

    interface Presenter : BasePresenter {
        fun onVideoFinished()
        fun onCancelClick()
    }
}
