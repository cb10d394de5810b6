/*
 * Handles the screen's success callback by refreshing the navigator's menu and then navigating
 * back, in that order.
 */
package com.midenia.refactoring.presentation.main.upgrade.cbr.dutch

import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderPresenter

class CbrPurchasePresenter(navigator: Navigator) : HeaderPresenter(navigator),
    CbrPurchaseContract.Presenter {

    override fun onSuccessMessageWasShowed() {
        navigator.updateMenu()
        navigator.back()
    }

}
