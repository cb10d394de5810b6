/*
 * Declares the view and presenter pair for the moto purchase screen. The presenter takes buy,
 * restore and success-acknowledged events. The view shows a price that may be null, a wait screen,
 * errors, restoration and purchase messages, and a count of consumed products.
 */
package com.midenia.refactoring.presentation.main.upgrade.moto

import android.app.Activity

import com.midenia.refactoring.data.config.SkuInfo
import com.midenia.refactoring.data.purchase.PurchasedItem
import com.midenia.refactoring.presentation.main.header.HeaderContract

interface MotoPurchaseContract {

    interface View : HeaderContract.View {

        fun setPrice(price: String?)

        fun setWaitScreen(set: Boolean)

        fun showError(msg: String)

        fun showSuccessRestorationMessage(items: List<PurchasedItem>)

        fun showEmptyRestorationMessage()

        fun showSuccessfulPurchaseMessage(item: PurchasedItem)

        fun showProductsWasConsumedMessage(count: Int)
    }

    interface Presenter : HeaderContract.Presenter {

        fun onBuyItemClick(activity: Activity, item: SkuInfo)

        fun onRestoreClick()

        fun onSuccessMessageWasShowed()

    }

}
