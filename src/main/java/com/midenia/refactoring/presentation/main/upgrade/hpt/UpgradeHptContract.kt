/*
 * Defines the two sides of the upgrade screen: the presenter takes the user's clicks, and the view
 * shows prices, owned state, a wait screen and result dialogs. Both extend the header contract, so
 * implementations also carry the header's behavior.
 */
package com.midenia.refactoring.presentation.main.upgrade.hpt

import android.app.Activity

import com.midenia.refactoring.data.access.AccessService
import com.midenia.refactoring.data.purchase.ProductInfo
import com.midenia.refactoring.data.purchase.PurchasedItem
import com.midenia.refactoring.presentation.main.header.HeaderContract

interface UpgradeHptContract {

    interface Presenter : HeaderContract.Presenter {
        fun onPlatinumClick(activity: Activity)
        fun onRestoreClick()
        /**
         * Called by the view once a success dialog is acknowledged, or at once when no dialog
         * applies.
         */
        fun onSuccessMessageWasShowed()
        fun onConsumeClick()
    }

    interface View : HeaderContract.View {
        fun setWaitScreen(set: Boolean)
        fun showPurchasePrices(items: List<ProductInfo>)
        fun showPurchaseError()
        fun showFailedRestorationMessage()
        fun showEmptyRestorationMessage()
        fun showSuccessfulPurchaseMessage(item: PurchasedItem)
        fun showSuccessRestorationMessage(items: List<PurchasedItem>)
        fun showError(msg: String)
        fun showProductsWasConsumedMessage(count: Int)
        fun setPurchasedItems(purchasedProducts: AccessService.PurchasedProducts)
    }
}
