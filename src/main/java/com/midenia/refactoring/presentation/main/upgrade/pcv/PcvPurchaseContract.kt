/*
 * Defines the two sides of the PCV purchase screen: the presenter takes restore, buy and
 * message-dismissed events, and the view shows the wait overlay, the price and whichever outcome
 * message it is told to show.
 */
package com.midenia.refactoring.presentation.main.upgrade.pcv

import android.app.Activity
import com.midenia.refactoring.data.config.SkuInfo
import com.midenia.refactoring.data.purchase.PurchasedItem
import com.midenia.refactoring.presentation.main.header.HeaderContract

interface PcvPurchaseContract {

    interface View : HeaderContract.View {

        fun setWaitScreen(set: Boolean)

        fun showSuccessfulPurchaseMessage(item: PurchasedItem)

        fun showProductsWasConsumedMessage(count: Int)

        fun showSuccessRestorationMessage(items: List<PurchasedItem>)

        fun showEmptyRestorationMessage()

        fun showPurchaseError()

        fun setPrice(price: String?)

        fun showError(msg: String)
    }

    interface Presenter : HeaderContract.Presenter {

        fun onRestoreClick()

        fun onBuyItemClick(activity: Activity, item: SkuInfo)

        /**
         * The fragment calls this when OK is tapped on a purchase or restore success dialog.
         */
        fun onSuccessMessageWasShowed()
    }
}
