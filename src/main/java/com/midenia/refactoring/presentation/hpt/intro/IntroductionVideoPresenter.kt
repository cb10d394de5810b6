/*
 * On start, asks the view to play the bundled intro file; the video ending and a cancel tap both
 * send the user back through the navigator.
 */
package com.midenia.refactoring.presentation.hpt.intro

import com.midenia.refactoring.presentation.base.BasePresenterImpl
import com.midenia.refactoring.presentation.hpt.HptNavigator

class IntroductionVideoPresenter(
    val view: IntroductionVideoContract.View,
    val navigator: HptNavigator
) : BasePresenterImpl(), IntroductionVideoContract.Presenter {

    override fun onStart() {
        super.onStart()
        view.showVideo(fileName)
    }

    override fun onVideoFinished() {
        navigator.back()
    }

    override fun onCancelClick() {
        navigator.back()
    }

    private val fileName = "Intro.mp4"
}
