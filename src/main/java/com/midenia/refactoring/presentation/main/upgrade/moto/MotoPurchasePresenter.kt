/*
 * Drives the paywall by loading the price on start and running purchase and restore through
 * PurchaseService in coroutines, reporting each outcome to the view. Each flow shows the wait
 * screen before launching and hides it on both the Right and Left outcome before showing a price,
 * dialog or error. onStop cancels running jobs but keeps the scope usable for the next onStart,
 * while onDestroy cancels the scope itself, after which new launches do not run. Success dialogs
 * call back onSuccessMessageWasShowed, which refreshes the menu and then navigates back.
 */
package com.midenia.refactoring.presentation.main.upgrade.moto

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

class MotoPurchasePresenter(private val view: MotoPurchaseContract.View,
                            navigator: Navigator,
                            private val purchaseService: PurchaseService,
                            private val analytics: Analytics,
                            private val config: Config,
                            private val context: Context) : HeaderPresenter(navigator), MotoPurchaseContract.Presenter {

    /**
     * MainScope runs launched blocks on the main dispatcher, so the view calls inside them happen
     * on the UI thread, and its supervisor job keeps one failed child from cancelling the others.
     */
    private val scope: CoroutineScope = MainScope()

    override fun onStart() {
        super.onStart()

        val motoLiteEverything = config.purchasesInfo.motoLiteEverything
        val skuId = motoLiteEverything?.skuId
        view.setWaitScreen(true)
        scope.launch {
            // With no configured sku an empty list is requested, and the lookup below uses a null
            // key.
            val pricesResult = purchaseService.getPrices(listOfNotNull(skuId))
            view.setWaitScreen(false)
            when (pricesResult) {
                is Either.Right -> view.setPrice(pricesResult.value[skuId])
                is Either.Left -> view.showError(pricesResult.value.toMessage(context))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onStop() {
        super.onStop()
        // cancelChildren leaves the scope's job active, unlike cancel in onDestroy.
        scope.coroutineContext.cancelChildren()
    }

    override fun onBuyItemClick(activity: Activity, item: SkuInfo) {
        // Logged before the purchase runs, so it counts taps, not completed purchases.
        analytics.logEvent(CustomEvent("moto_paywall_b_pay"))
        view.setWaitScreen(true)
        scope.launch {
            when (val result = purchaseService.purchaseSubscription(activity, item)) {
                is Either.Right -> handlePurchaseResult(result.value)
                is Either.Left -> {
                    view.setWaitScreen(false)
                    view.showError(result.value.toMessage(context))
                }
            }
        }
    }

    override fun onRestoreClick() {
        analytics.logEvent(CustomEvent("moto_paywall_b_restore"))
        view.setWaitScreen(true)
        scope.launch {
            when (val result = purchaseService.restore()) {
                is Either.Right -> handleRestoreResult(result.value)
                is Either.Left -> {
                    view.setWaitScreen(false)
                    view.showError(result.value.toMessage(context))
                }
            }
        }
    }

    override fun onSuccessMessageWasShowed() {
        // The menu is updated before leaving so it reflects the new purchase state.
        navigator.updateMenu()
        navigator.back()
    }

    private fun handlePurchaseResult(purchaseResult: PurchaseResult) {
        view.setWaitScreen(false)
        // Only the first purchased item is reported; an empty result just hides the wait screen
        // with no message.
        if (purchaseResult.purchased.isNotEmpty()) {
            val purchasedItem = purchaseResult.purchased.first()
            view.showSuccessfulPurchaseMessage(purchasedItem)
        }
    }

    private fun handleRestoreResult(purchaseResult: PurchaseResult) {
        view.setWaitScreen(false)
        // Unlike a purchase, an empty restore result still produces a message.
        if (purchaseResult.purchased.isNotEmpty()) {
            view.showSuccessRestorationMessage(purchaseResult.purchased)
        } else {
            view.showEmptyRestorationMessage()
        }
    }

}
