/*
 * Drives the car paywall. On start it fetches the price of the configured car-lite subscription,
 * and on button taps it runs purchase or restore requests through the purchase service. Each
 * request turns the view's wait overlay on, launches a coroutine, then turns the overlay off and
 * shows a price, success message or error depending on the Either result. All coroutines are
 * children of one main-thread scope: stopping cancels running jobs and destroying cancels the
 * scope.
 */
package com.midenia.refactoring.presentation.main.upgrade.car

import android.app.Activity
import android.content.Context
import arrow.core.Either
import com.midenia.refactoring.data.analytics.Analytics
import com.midenia.refactoring.data.analytics.CustomEvent
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.config.SkuInfo
import com.midenia.refactoring.data.purchase.PurchaseResult
import com.midenia.refactoring.data.purchase.PurchaseService
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class CarPurchasePresenter(
    private val view: CarPurchaseContract.View,
    navigator: Navigator,
    private val purchaseService: PurchaseService,
    private val analytics: Analytics,
    private val config: Config,
    private val context: Context,
) : HeaderPresenter(navigator), CarPurchaseContract.Presenter {

    /**
     * MainScope uses the main dispatcher, so view calls made after each suspension run on the UI
     * thread.
     */
    private val scope: CoroutineScope = MainScope()

    override fun onStart() {
        super.onStart()
        // Null when config lacks the entry; listOfNotNull then requests an empty list of prices.
        val carLiteEverythingSkuId = config.purchasesInfo.carLiteEverything?.skuId

        view.setWaitScreen(true)
        scope.launch {
            val priceResult = purchaseService.getPrices(listOfNotNull(carLiteEverythingSkuId))
            // Hidden before branching, so both success and error paths leave the overlay off.
            view.setWaitScreen(false)
            when (priceResult) {
                is Either.Right -> {
                    // Picks this SKU's price out of the returned map by its id.
                    view.setPrice(priceResult.value[carLiteEverythingSkuId])
                }
                is Either.Left -> {
                    view.showError(priceResult.value.toMessage(context))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once cancelled, the scope runs no further launches, so this presenter cannot be reused
        // after destroy.
        scope.cancel()
    }

    override fun onStop() {
        super.onStop()
        // Cancelling its jobs on stop abandons in-flight price, purchase and restore work; the
        // scope itself is cancelled in onDestroy.
        scope.coroutineContext.cancelChildren()
    }

    override fun onBuyItemClick(activity: Activity, item: SkuInfo) {
        // Logged before the purchase starts, so the event is recorded even if the purchase fails.
        analytics.logEvent(CustomEvent("car_paywall_b_pay"))
        view.setWaitScreen(true)
        scope.launch {
            val result = purchaseService.purchaseSubscription(activity, item)
            when (result) {
                is Either.Right -> {
                    // handlePurchaseResult turns off the wait overlay on this path.
                    handlePurchaseResult(result.value)
                }

                is Either.Left -> {
                    view.setWaitScreen(false)
                    view.showError(result.value.toMessage(context))
                }
            }
        }
    }

    override fun onRestoreClick() {
        analytics.logEvent(CustomEvent("car_paywall_b_restore"))
        view.setWaitScreen(true)
        scope.launch {
            val restoreResult = purchaseService.restore()
            when (restoreResult) {
                is Either.Right -> {
                    handleRestoreResult(restoreResult.value)
                }

                is Either.Left -> {
                    view.setWaitScreen(false)
                    view.showError(restoreResult.value.toMessage(context))
                }
            }
        }
    }

    /**
     * Called from the success dialog's OK button: the menu is refreshed before the screen is left.
     */
    override fun onSuccessMessageWasShowed() {
        navigator.updateMenu()
        navigator.back()
    }

    private fun handlePurchaseResult(purchaseResult: PurchaseResult) {
        view.setWaitScreen(false)
        // Only the first purchased item is passed on. An empty list just hides the overlay without
        // a message.
        if (purchaseResult.purchased.isNotEmpty()) {
            view.showSuccessfulPurchaseMessage(purchaseResult.purchased.first())
        }
    }

    /**
     * Restore always ends with a dialog: the restored items when there are any, otherwise the
     * empty-restoration message.
     */
    private fun handleRestoreResult(purchaseResult: PurchaseResult) {
        view.setWaitScreen(false)
        if (purchaseResult.purchased.isNotEmpty()) {
            view.showSuccessRestorationMessage(purchaseResult.purchased)
        } else {
            view.showEmptyRestorationMessage()
        }
    }
}
