/*
 * Defines the two-way link between the case-studies purchase screen and its presenter: the
 * presenter takes user actions (buy, restore, consume, closing a success dialog) and answers
 * through the view's message, error, wait-screen and price callbacks, on top of the shared header
 * contract.
 */
package com.midenia.refactoring.presentation.main.upgrade.lgv_platinum

import android.app.Activity
import com.midenia.refactoring.data.config.SkuInfo
import com.midenia.refactoring.data.purchase.PurchasedItem
import com.midenia.refactoring.presentation.main.header.HeaderContract

interface CaseStudiesPurchaseContract {
    interface View : HeaderContract.View {
        fun showProductsWasConsumedMessage(count: Int)
        fun showSuccessRestorationMessage(items: List<PurchasedItem>)
        fun showEmptyRestorationMessage()
        fun showPurchaseError()
        fun showError(msg: String)
        fun setWaitScreen(set: Boolean)
        fun showSuccessfulPurchaseMessage(item: PurchasedItem)
        fun setPrice(price: String?)
    }

    interface Presenter : HeaderContract.Presenter {
        fun onBuyItemClick(activity: Activity, item: SkuInfo)
        fun onRestoreClick()
        fun onConsumeClick()
        fun onSuccessMessageWasShowed()
    }
}
