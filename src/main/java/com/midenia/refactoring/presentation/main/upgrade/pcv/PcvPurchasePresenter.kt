/*
 * Drives the PCV purchase screen: it loads the subscription price, runs purchase and restore
 * through PurchaseService, and tells the view what to show. Each action shows the wait overlay,
 * launches a coroutine on the main thread, and folds the Either result into an error or a success
 * handler that hides the overlay again. The coroutine scope follows the lifecycle: onStop cancels
 * running jobs but keeps the scope, and onDestroy shuts it down for good.
 */
package com.midenia.refactoring.presentation.main.upgrade.pcv

import android.app.Activity
import android.content.Context
import com.midenia.refactoring.data.analytics.Analytics
import com.midenia.refactoring.data.analytics.CustomEvent
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.config.SkuInfo
import com.midenia.refactoring.data.purchase.PurchaseResult
import com.midenia.refactoring.data.purchase.PurchaseService
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderPresenter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class PcvPurchasePresenter(
    private val view: PcvPurchaseContract.View,
    navigator: Navigator,
    private val purchaseService: PurchaseService,
    private val analytics: Analytics,
    private val config: Config,
    private val context: Context
) : HeaderPresenter(navigator), PcvPurchaseContract.Presenter {

    /**
     * MainScope runs on the main dispatcher, so view calls made after a suspend call are already
     * on the UI thread.
     */
    private val scope = MainScope()

    override fun onStart() {
        super.onStart()
        val sku = config.purchasesInfo.pcvLiteEverything?.skuId
        // A missing SKU gives an empty list, so no id is asked for.
        val skuList = listOfNotNull(sku)
        view.setWaitScreen(true)
        scope.launch {
            val result = purchaseService.getPrices(skuList)
            view.setWaitScreen(false)
            // Left holds a service error turned into text; Right is a map from SKU id to formatted
            // price.
            result.fold(
                ifLeft = { view.showError(it.toMessage(context)) },
                ifRight = { view.setPrice(it[sku]) }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onStop() {
    super.onStop()
    // Only the child jobs are cancelled, so onStart can launch again on the same scope after the
    // screen returns.
    scope.coroutineContext.cancelChildren()
    }

    override fun onRestoreClick() {
        analytics.logEvent(CustomEvent("pcv_paywall_b_restore"))
        view.setWaitScreen(true)
        scope.launch {
            val result = purchaseService.restore()
            // On error the overlay must be hidden here because showError, unlike the success
            // paths, does not hide it.
            result.fold(
                ifLeft = { error -> view.setWaitScreen(false); view.showError(error.toMessage(context)) },
                ifRight = { handleRestoreResult(it) }
            )
        }
    }

    override fun onBuyItemClick(activity: Activity, item: SkuInfo) {
        analytics.logEvent(CustomEvent("pcv_paywall_b_pay"))

        view.setWaitScreen(true)
        scope.launch {
            val result = purchaseService.purchaseSubscription(activity, item)
            result.fold(
                ifLeft = { error -> view.setWaitScreen(false); view.showError(error.toMessage(context)) },
                ifRight = { handlePurchaseResult(it) }
            )
        }
    }

    override fun onSuccessMessageWasShowed() {
        navigator.updateMenu()
        // The menu is refreshed before leaving, so it reflects the new purchase when the previous
        // screen shows.
        navigator.back()
    }

    private fun handlePurchaseResult(purchaseResult: PurchaseResult) {
        view.setWaitScreen(false)
        // Only the first purchased item is shown; an empty result just hides the overlay with no
        // message.
        if (purchaseResult.purchased.isNotEmpty()) {
            view.showSuccessfulPurchaseMessage(purchaseResult.purchased.first())
        }
    }

    private fun handleRestoreResult(purchaseResult: PurchaseResult) {
        view.setWaitScreen(false)
        // An empty restore still gets a message, so the user knows nothing was found.
        if (purchaseResult.purchased.isNotEmpty()) {
            view.showSuccessRestorationMessage(purchaseResult.purchased)
        } else {
            view.showEmptyRestorationMessage()
        }
    }
}
