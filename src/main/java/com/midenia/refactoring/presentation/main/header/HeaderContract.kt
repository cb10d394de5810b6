/*
 * Defines the header screen contract: a plain view and a presenter that handles menu and back
 * button taps.
 */
package com.midenia.refactoring.presentation.main.header

import com.midenia.refactoring.presentation.base.BasePresenter
import com.midenia.refactoring.presentation.base.BaseView

interface HeaderContract {

    interface View : BaseView

    interface Presenter : BasePresenter {
        fun onMenuButtonClicked()

        fun onBackButtonClicked()
    }
}
