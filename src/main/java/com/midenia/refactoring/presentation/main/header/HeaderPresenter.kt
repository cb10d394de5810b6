package com.midenia.refactoring.presentation.main.header

import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.base.BasePresenterImpl

/**
 * The header's menu button opens the drawer and its back button goes back.
 */
open class HeaderPresenter(protected val navigator: Navigator) : BasePresenterImpl(), HeaderContract.Presenter {

    override fun onMenuButtonClicked() {
        navigator.showMenu()
    }

    override fun onBackButtonClicked() {
        navigator.back()
    }
}
