/*
 * Defines how the upgrade screen and its presenter talk to each other. The presenter receives user
 * actions such as buying a tier, restoring, consuming or opening the platinum app. It answers
 * through view callbacks that show prices, mark purchased tiers, start the billing intent, report
 * outcomes and toggle a wait overlay. Both sides extend the header contracts, so header behaviour
 * comes with them.
 */
package com.midenia.refactoring.presentation.main.upgrade

import android.app.Activity
import android.app.PendingIntent

import com.midenia.refactoring.data.access.AccessService
import com.midenia.refactoring.data.config.SkuInfo
import com.midenia.refactoring.data.purchase.ProductInfo
import com.midenia.refactoring.data.purchase.PurchasedItem
import com.midenia.refactoring.presentation.main.header.HeaderContract

interface UpgradeContract {

    interface Presenter : HeaderContract.Presenter {

        fun onRestoreClick()

        fun onConsumeClick()

        fun onBuyItemClick(activity: Activity, item: SkuInfo)

        /**
         * The fragment calls this when the user presses OK on a success dialog, or at once when a
         * purchase has no matching message.
         */
        fun onSuccessMessageWasShowed()

        fun onPlatinumClick(activity: Activity)

        fun onUnlockFreeContentClick()

    }

    interface View : HeaderContract.View {

        fun setPurchasedItems(purchasedProducts: AccessService.PurchasedProducts)

        fun openPlatinumInStore(packageName: String)

        fun showPurchasePrices(items: List<ProductInfo>)

        fun startBuyIntent(intent: PendingIntent)

        fun showPurchaseError()

        fun showSuccessfulPurchaseMessage(item: PurchasedItem)

        fun showSuccessRestorationMessage(items: List<PurchasedItem>)

        fun showFailedRestorationMessage()

        fun showEmptyRestorationMessage()

        fun showError(msg: String)

        fun showProductsWasConsumedMessage(count: Int)

        /**
         * True shows the blocking overlay; each dialog shown by the fragment sets it back to
         * false.
         */
        fun setWaitScreen(set: Boolean)

    }
}
