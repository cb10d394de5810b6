/*
 * Declares the forklift purchase screen's view and presenter roles, extending the header contract
 * with success-message and login callbacks.
 */
package com.midenia.refactoring.presentation.main.upgrade.forklift

import com.midenia.refactoring.presentation.main.header.HeaderContract

interface ForkliftPurchaseContract {

    interface View : HeaderContract.View

    interface Presenter : HeaderContract.Presenter {
        fun onSuccessMessageWasShowed()
        fun onLoginButtonClick()
    }
}
