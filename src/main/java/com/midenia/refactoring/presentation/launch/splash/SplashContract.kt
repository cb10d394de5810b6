/*
 * Splash contract: the view can reveal its start button, and the presenter handles its click.
 */
package com.midenia.refactoring.presentation.launch.splash

import com.midenia.refactoring.presentation.base.BasePresenter
import com.midenia.refactoring.presentation.base.BaseView

interface SplashContract {
  interface Presenter : BasePresenter {
    fun onStartButtonClicked()
  }

  interface View: BaseView {
    fun showStartButton()
  }
}
