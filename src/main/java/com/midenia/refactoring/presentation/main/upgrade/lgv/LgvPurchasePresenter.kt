/*
 * Drives a paywall screen that loads prices for up to three configured SKUs, buys a chosen SKU and
 * restores earlier purchases, reporting each outcome to the view. All work runs as coroutines in
 * one main-thread scope: onStart launches the price lookup, the click handlers launch purchase and
 * restore calls, onStop cancels whatever is still running, and onDestroy cancels the scope itself.
 * Purchase and restore both show a wait screen first and hide it on either result.
 */
package com.midenia.refactoring.presentation.main.upgrade.lgv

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

class LgvPurchasePresenter(
    private val view: LgvPurchaseContract.View,
    navigator: Navigator,
    private val purchaseService: PurchaseService,
    private val analytics: Analytics,
    private val config: Config,
    private val context: Context,
) : HeaderPresenter(navigator), LgvPurchaseContract.Presenter {

    /**
     * Shared by the price, purchase and restore coroutines, so stopping its children in onStop
     * stops all three kinds of work.
     */
    private val pricesFetcherScope = MainScope()

    override fun onStart() {
        super.onStart()

        // An unconfigured SKU gives a null ID, which listOfNotNull leaves out of the request and
        // which then finds no price in the result; for example, without part 2 only two IDs are
        // fetched and lgvCpcPart2Price is null.
        val lgvCpcPart1Id = config.purchasesInfo.lgvCpcPart1?.skuId
        val lgvCpcPart2Id = config.purchasesInfo.lgvCpcPart2?.skuId
        val lgvCpcPartEverythingId = config.purchasesInfo.lgvCpcPartEverything?.skuId

        pricesFetcherScope.launch {
            pricesFetcherScope.launch {
                purchaseService.getPrices(
                    listOfNotNull(
                        lgvCpcPart1Id,
                        lgvCpcPart2Id,
                        lgvCpcPartEverythingId
                    )
                ).fold(
                    ifLeft = { view.showError(it.toMessage(context)) },
                    ifRight = {
                        view.setPrices(
                            lgvCpcPart1Price = it[lgvCpcPart1Id],
                            lgvCpcPart2Price = it[lgvCpcPart2Id],
                            lgvCpcPartEverythingPrice = it[lgvCpcPartEverythingId]
                        )
                    },
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Its jobs are cancelled in onStop; the scope itself is cancelled here.
        pricesFetcherScope.cancel()
    }

    override fun onStop() {
        super.onStop()
        // Cancelling only the children keeps the scope usable, so a later onStart can launch a new
        // price lookup; cancelling the scope would make later launches do nothing.
        pricesFetcherScope.coroutineContext.cancelChildren()
    }

    override fun onBuyItemClick(activity: Activity, item: SkuInfo) {
        // Shown before launching so it covers the whole billing call; the error branch and
        // handlePurchaseResult both hide it again.
        view.setWaitScreen(true)
        pricesFetcherScope.launch {
            purchaseService.purchaseSubscription(activity, item).fold(
                ifLeft = {
                    view.setWaitScreen(false)
                    view.showError(it.toMessage(context))
                },
                ifRight = { handlePurchaseResult(it) }
            )
        }
    }

    override fun onRestoreClick() {
        // Logged on every tap, before the outcome is known.
        analytics.logEvent(CustomEvent("lgv_paywall_b_restore"))
        view.setWaitScreen(true)
        pricesFetcherScope.launch {
            purchaseService.restore().fold(
                ifLeft = {
                    view.setWaitScreen(false)
                    view.showError(it.toMessage(context))
                },
                ifRight = { handleRestoreResult(it) }
            )
        }
    }

    override fun onSuccessMessageWasShowed() {
        navigator.updateMenu()
        navigator.back()
    }

    private fun handlePurchaseResult(purchaseResult: PurchaseResult) {
        view.setWaitScreen(false)
        // Only the first purchased item is passed on; an empty list just hides the wait screen
        // with no message.
        if (purchaseResult.purchased.isNotEmpty()) {
            view.showSuccessfulPurchaseMessage(purchaseResult.purchased.first())
        }
    }

    private fun handleRestoreResult(purchaseResult: PurchaseResult) {
        view.setWaitScreen(false)
        // Unlike a purchase, restore passes the whole list and gives an empty result its own
        // message.
        if (purchaseResult.purchased.isNotEmpty()) {
            view.showSuccessRestorationMessage(purchaseResult.purchased)
        } else {
            view.showEmptyRestorationMessage()
        }
    }
}
