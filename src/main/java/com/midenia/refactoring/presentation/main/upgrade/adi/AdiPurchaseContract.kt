/*
 * Declares the two sides of the ADI purchase screen: the View that the presenter drives to show
 * waiting, the price and the purchase or restoration outcomes, and the Presenter that receives the
 * view's clicks. Both extend the header contracts.
 */
package com.midenia.refactoring.presentation.main.upgrade.adi

import android.app.Activity

import com.midenia.refactoring.data.config.SkuInfo
import com.midenia.refactoring.data.purchase.PurchasedItem
import com.midenia.refactoring.presentation.main.header.HeaderContract

interface AdiPurchaseContract {
    interface View : HeaderContract.View {
        fun setWaitScreen(set: Boolean)
        fun showSuccessfulPurchaseMessage(item: PurchasedItem)
        fun showProductsWasConsumedMessage(count: Int)
        fun showSuccessRestorationMessage(items: List<PurchasedItem>)
        fun showEmptyRestorationMessage()
        fun showError(msg: String)
        fun setPrice(price: String?)
    }

    interface Presenter : HeaderContract.Presenter {
        fun onBuyItemClick(activity: Activity, item: SkuInfo)
        fun onRestoreClick()
        fun onSuccessMessageWasShowed()
    }
}
