/*
 * Handles the forklift purchase screen's actions: after a success message it refreshes the menu
 * and navigates back, and the login button opens login.
 */
package com.midenia.refactoring.presentation.main.upgrade.forklift

import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderPresenter

class ForkliftPurchasePresenter(navigator: Navigator) : HeaderPresenter(navigator),
    ForkliftPurchaseContract.Presenter {

    override fun onSuccessMessageWasShowed() {
        navigator.updateMenu()
        navigator.back()
    }

    override fun onLoginButtonClick() {
        navigator.showUserLoginFragment()
    }
}
