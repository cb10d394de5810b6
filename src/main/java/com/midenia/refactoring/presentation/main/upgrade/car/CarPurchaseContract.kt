/*
 * Declares the view and presenter contract for a car purchase screen built on the header contract.
 * The presenter receives buy, restore and message-dismissed events. The view shows a nullable
 * price, a wait screen, errors, purchase and restoration results, and a consumed-products count.
 */
package com.midenia.refactoring.presentation.main.upgrade.car

import android.app.Activity

import com.midenia.refactoring.data.config.SkuInfo
import com.midenia.refactoring.data.purchase.PurchasedItem
import com.midenia.refactoring.presentation.main.header.HeaderContract

interface CarPurchaseContract {

    interface View : HeaderContract.View {

        fun setPrice(price: String?)

        fun setWaitScreen(set: Boolean)

        fun showError(msg: String)

        fun showSuccessfulPurchaseMessage(item: PurchasedItem)

        fun showSuccessRestorationMessage(items: List<PurchasedItem>)

        fun showEmptyRestorationMessage()

        fun showProductsWasConsumedMessage(count: Int)

    }

    interface Presenter : HeaderContract.Presenter {

        fun onBuyItemClick(activity: Activity, item: SkuInfo)

        fun onRestoreClick()

        fun onSuccessMessageWasShowed()

    }
}
