/*
 * Defines the purchase screen's view and presenter pair, both extending the header contract. The
 * presenter takes user actions such as buying, restoring, consuming, sharing and unlocking free
 * content. The view renders prices, purchased products, the wait state and success, error or empty
 * messages.
 */
package com.midenia.refactoring.presentation.main.upgrade.puchase

import android.app.Activity
import android.app.PendingIntent
import android.net.Uri

import com.midenia.refactoring.data.access.AccessService
import com.midenia.refactoring.data.config.SkuInfo
import com.midenia.refactoring.data.purchase.ProductInfo
import com.midenia.refactoring.data.purchase.PurchasedItem
import com.midenia.refactoring.presentation.main.header.HeaderContract

interface PurchaseContract {
    interface View : HeaderContract.View {
        fun setPurchasedItems(purchasedProducts: AccessService.PurchasedProducts)
        fun startBuyIntent(intent: PendingIntent)
        fun showSuccessfulPurchaseMessage(item: PurchasedItem)
        fun showPurchaseError()
        /**
         * Takes one flag rather than separate show and hide calls, so false must be passed to
         * clear the wait screen.
         */
        fun setWaitScreen(set: Boolean)
        fun showSuccessRestorationMessage(items: List<PurchasedItem>)
        fun showFailedRestorationMessage()
        fun showEmptyRestorationMessage()
        fun showProductsWasConsumedMessage(count: Int)
        fun shareUrl(url: Uri)
        fun showPurchasePrices(items: List<ProductInfo>)
        fun showError(msg: String)
        fun openPlatinumInStore(packageName: String)
    }

    interface Presenter : HeaderContract.Presenter {
        /**
         * Only onBuyItemClick and onPlatinumClick take an Activity; the other presenter actions
         * take no arguments.
         */
        fun onBuyItemClick(activity: Activity, item: SkuInfo)
        fun onRestoreClick()
        fun onConsumeClick()
        fun onSuccessMessageWasShowed()
        fun onShareLink()
        fun onPlatinumClick(activity: Activity)
        fun onUnlockFreeContentClick()
        fun onShareDynamicLinkClick()
    }
}
