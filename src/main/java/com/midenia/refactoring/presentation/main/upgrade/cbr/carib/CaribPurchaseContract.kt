/*
 * Declares the purchase screen's view and presenter interfaces, adding success-dismissed and login
 * callbacks to the header contract.
 */
package com.midenia.refactoring.presentation.main.upgrade.cbr.carib

import com.midenia.refactoring.presentation.main.header.HeaderContract

interface CaribPurchaseContract {

    interface View : HeaderContract.View {

    }

    interface Presenter : HeaderContract.Presenter {

        fun onSuccessMessageWasShowed()

        fun onLoginButtonClick()

    }
}
