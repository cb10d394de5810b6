package com.midenia.refactoring.presentation.main.upgrade.cbr.carib

import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderPresenter

/**
 * Handles this screen's navigation. Dismissing a success dialog refreshes the menu and then goes
 * back, and the login button opens the user login screen.
 */
class CaribPurchasePresenter(navigator: Navigator) : HeaderPresenter(navigator), CaribPurchaseContract.Presenter {

    override fun onSuccessMessageWasShowed() {

        navigator.run {

            updateMenu()
            back()
        }
    }

    override fun onLoginButtonClick() {

        navigator.showUserLoginFragment()
    }
}
