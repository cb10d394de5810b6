/*
 * Navigation calls the launch activity offers its fragments, plus the presenter's start hook.
 */
package com.midenia.refactoring.presentation.launch

import android.content.Context

interface LaunchContract {
  interface Navigator {
    fun startApp()
    fun showSplashFragment()
    fun showSelectIslandFragment()
  }

  interface Presenter {
    fun onCreate(context: Context)
  }
}
