/*
 * Runs a paywall screen for one subscription. On start it loads the price of the configured
 * adiLiteEverything SKU. Buy and restore clicks log an analytics event, show a wait screen and
 * call PurchaseService in coroutines on a main-thread scope. Each Either result is split so that
 * Left becomes an error text through toMessage(context) and Right goes to a handler that shows a
 * success or empty-restore message. Running jobs are cancelled in onStop, and the whole scope is
 * cancelled in onDestroy.
 */
package com.midenia.refactoring.presentation.main.upgrade.adi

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

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class AdiPurchasePresenter(
    private val view: AdiPurchaseContract.View,
    navigator: Navigator,
    private val purchaseService: PurchaseService,
    private val analytics: Analytics,
    private val config: Config,
    private val context: Context
) : HeaderPresenter(navigator), AdiPurchaseContract.Presenter {

    /**
     * Runs on the main dispatcher, so view calls inside launched blocks happen on the UI thread.
     * Its jobs are cancelled in onStop; the scope itself is cancelled in onDestroy.
     */
    private val scope = MainScope()

    override fun onStart() {
        super.onStart()
        // If adiLiteEverything or its skuId is null, listOfNotNull makes an empty request list.
        val adiLiteEverythingId = config.purchasesInfo.adiLiteEverything?.skuId
        view.setWaitScreen(true)
        scope.launch {
            val isPricesLoaded = purchaseService.getPrices(listOfNotNull(adiLiteEverythingId))
            // The wait screen is hidden before branching, so both success and failure clear it.
            view.setWaitScreen(false)
            when (isPricesLoaded) {
                is Either.Right -> {
                    // The price map is looked up by the same id that was requested. A missing
                    // entry passes through the nullable cast as null.
                    view.setPrice(isPricesLoaded.value[adiLiteEverythingId] as String?)
                }
                is Either.Left -> {
                    view.showError(isPricesLoaded.value.toMessage(context))
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // A cancelled scope cannot start new work, so this is only for final teardown.
        scope.cancel()
    }

    override fun onStop() {
        super.onStop()
        // Only child jobs are cancelled here, which keeps the scope usable when onStart runs again
        // after a restart.
        scope.coroutineContext.cancelChildren()
    }

    override fun onBuyItemClick(activity: Activity, item: SkuInfo) {
        analytics.logEvent(CustomEvent("adi_paywall_b_pay"))
        view.setWaitScreen(true)
        scope.launch {
            val result = purchaseService.purchaseSubscription(activity, item)
            when (result) {
                is Either.Right -> {
                    // On Right the handler clears the wait screen; on Left it is cleared in the
                    // branch below.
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
        analytics.logEvent(CustomEvent("adi_paywall_b_restore"))
        view.setWaitScreen(true)
        scope.launch {
            val result = purchaseService.restore()
            when (result) {
                is Either.Right -> {
                    handleRestoreResult(result.value)
                }
                is Either.Left -> {
                    view.setWaitScreen(false)
                    view.showError(result.value.toMessage(context))
                }
            }
        }

    }

    override fun onSuccessMessageWasShowed() {
        // The menu is refreshed before going back, so it reflects the newly bought or restored
        // items.
        navigator.updateMenu()
        navigator.back()
    }

    private fun handlePurchaseResult(purchaseResult: PurchaseResult) {
        view.setWaitScreen(false)
        // A successful call with an empty purchased list only hides the wait screen and shows no
        // message; otherwise only the first item is reported.
        if (purchaseResult.purchased.isNotEmpty()) view.showSuccessfulPurchaseMessage(purchaseResult.purchased.first())
    }

    private fun handleRestoreResult(purchaseResult: PurchaseResult) {
        view.setWaitScreen(false)
        when {
            purchaseResult.purchased.isNotEmpty() -> {
                // The full list is shown here, unlike a purchase, which reports only its first
                // item.
                view.showSuccessRestorationMessage(purchaseResult.purchased)
            }
            else -> view.showEmptyRestorationMessage()
        }
    }
}
