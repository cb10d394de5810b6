/*
 * Drives a paywall screen. On start it fetches the price for the case-studies subscription id from
 * config, and on clicks it runs a purchase or a restore through PurchaseService while logging
 * analytics events. Each operation first shows the wait screen and runs in the shared main scope.
 * It then clears the wait screen and shows either an error or a result message. After a success
 * message, the view calls onSuccessMessageWasShowed, which refreshes the menu and navigates back.
 */
package com.midenia.refactoring.presentation.main.upgrade.lgv_platinum

import android.app.Activity
import android.content.Context

import arrow.core.Either

import com.midenia.refactoring.data.analytics.Analytics
import com.midenia.refactoring.data.analytics.CustomEvent
import com.midenia.refactoring.data.analytics.ScreenViewEvent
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

class CaseStudiesPurchasePresenter(
    private val view: CaseStudiesPurchaseContract.View,
    navigator: Navigator,
    private val purchaseService: PurchaseService,
    private val analytics: Analytics,
    private val config: Config,
    private val context: Context
) : HeaderPresenter(navigator), CaseStudiesPurchaseContract.Presenter {

    /**
     * Its jobs are cancelled in onStop and the scope in onDestroy, so a purchase or restore still in flight then never
     * reaches the view.
     */
    private val scope = MainScope()

    override fun onStart() {
        super.onStart()

        // Null when case studies or its subscription id is missing, and listOfNotNull then passes
        // an empty list to getPrices.
        val id = config.purchasesInfo.caseStudies?.subSku

        view.setWaitScreen(true)

        scope.launch {
            val result = purchaseService.getPrices(listOfNotNull(id))

            // The wait screen is cleared before branching, so both the error and the price outcome
            // leave it off.
            view.setWaitScreen(false)

            when (result) {
                is Either.Left -> view.showError(result.value.toMessage(context))
                is Either.Right -> {
                    val priceInfo = result.value[id]
                    view.setPrice(priceInfo)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onStop() {
        super.onStop()
        // Cancelling only the children keeps the scope alive, so a later onStart can launch a new
        // price request.
        scope.coroutineContext.cancelChildren()
    }

    override fun onConsumeClick() {
    }

    private fun handlePurchaseResult(r: PurchaseResult) {
        view.setWaitScreen(false)

        // Only the first purchased item is announced. An empty list just clears the wait screen
        // and shows no message.
        val successfullyPurchasedItem = r.purchased.firstOrNull()
        if (successfullyPurchasedItem != null) {
            view.showSuccessfulPurchaseMessage(successfullyPurchasedItem)
        }
    }

    override fun onBuyItemClick(activity: Activity, item: SkuInfo) {
        view.setWaitScreen(true)

        // Both events are logged on the click, before the purchase outcome is known.
        analytics.logEvent(CustomEvent("cpc_paywall_b_pay"))
        analytics.logEvent(ScreenViewEvent("cpc_pay"))

        scope.launch {
            when (val result = purchaseService.purchaseSubscription(activity, item)) {
                is Either.Left -> {
                    view.setWaitScreen(false)
                    view.showError(result.value.toMessage(context))
                }
                is Either.Right -> {
                    // Logged only on a successful result. handlePurchaseResult then clears the
                    // wait screen.
                    analytics.logEvent(CustomEvent("cpc_pay_b_subscribe"))
                    handlePurchaseResult(result.value)
                }
            }
        }
    }

    override fun onSuccessMessageWasShowed() {
        // The menu is updated before the screen is left.
        navigator.updateMenu()
        navigator.back()
    }

    override fun onRestoreClick() {
        analytics.logEvent(CustomEvent("cpc_paywall_b_restore"))

        view.setWaitScreen(true)
        scope.launch {
            val result = purchaseService.restore()

            // Each branch clears the wait screen, directly on Left and inside handleRestoreResult
            // on Right.
            when (result) {
                is Either.Left -> {
                    view.setWaitScreen(false)
                    view.showError(result.value.toMessage(context))
                }
                is Either.Right -> {
                    handleRestoreResult(result.value)
                }
            }
        }
    }

    private fun handleRestoreResult(result: PurchaseResult) {
        view.setWaitScreen(false)

        // A restore that finds nothing is still a Right result, and it gets its own message rather
        // than an error.
        if (result.purchased.isNotEmpty()) {
            view.showSuccessRestorationMessage(result.purchased)
        } else {
            view.showEmptyRestorationMessage()
        }
    }
}
