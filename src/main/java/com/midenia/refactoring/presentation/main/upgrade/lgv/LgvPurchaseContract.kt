/*
 * Defines the contract between the LGV purchase screen and its presenter. The view shows a wait
 * overlay, three prices, and dialogs for purchase, consumption, restoration and error outcomes.
 * The presenter receives buy and restore clicks and the user's acknowledgement of a success
 * dialog.
 */
package com.midenia.refactoring.presentation.main.upgrade.lgv

import android.app.Activity

import com.midenia.refactoring.data.config.SkuInfo
import com.midenia.refactoring.data.purchase.PurchasedItem
import com.midenia.refactoring.presentation.main.header.HeaderContract

interface LgvPurchaseContract {
    interface View : HeaderContract.View {
        fun setWaitScreen(set: Boolean)
        fun showSuccessfulPurchaseMessage(item: PurchasedItem)
        fun showProductsWasConsumedMessage(count: Int)
        fun showSuccessRestorationMessage(items: List<PurchasedItem>)
        fun showError(msg: String)
        fun showEmptyRestorationMessage()
        fun setPrices(lgvCpcPart1Price: String?,lgvCpcPart2Price: String?,lgvCpcPartEverythingPrice: String?)
    }

    interface Presenter : HeaderContract.Presenter {
        fun onBuyItemClick(activity: Activity, item: SkuInfo)
        fun onRestoreClick()
        /**
         * Called when the user confirms a success dialog, after a purchase or a restoration, so
         * the presenter can continue its flow.
         */
        fun onSuccessMessageWasShowed()
    }
}
