/*
 * Defines the purchase screen's view and presenter, adding one success-message callback to the
 * header contract.
 */
package com.midenia.refactoring.presentation.main.upgrade.cbr.dutch

import com.midenia.refactoring.presentation.main.header.HeaderContract

interface CbrPurchaseContract {

    interface View : HeaderContract.View

    interface Presenter : HeaderContract.Presenter {
        fun onSuccessMessageWasShowed()
    }

}
