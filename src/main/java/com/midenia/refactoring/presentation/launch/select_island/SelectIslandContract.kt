/*
 * Island picker contract: taps and Next go to the presenter, and the chosen island comes back
 * through setCurrentIsland.
 */
package com.midenia.refactoring.presentation.launch.select_island

import com.midenia.refactoring.presentation.base.BasePresenter
import com.midenia.refactoring.presentation.base.BaseView

class SelectIslandContract {
  interface View : BaseView {
    fun setCurrentIsland(island: String)
  }

  interface Presenter : BasePresenter {
    fun onIslandSelect(island: String)
    fun onNextClick()
  }
}
