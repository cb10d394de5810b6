/*
 * Runs the upgrade/purchase screen. It passes user clicks to in-app billing, restore, consume and
 * referral-link services, then pushes their results to the view. onStart starts the products
 * service and subscribes to purchase results, onResume loads prices and owned items, and onDestroy
 * shuts down the service, the Rx subscriptions and the coroutine scope. Long operations raise the
 * wait screen first, and a result or error handler lowers it. Rx subscriptions share one
 * CompositeDisposable, and the referral link runs in a main-thread coroutine scope.
 */
package com.midenia.refactoring.presentation.main.upgrade.puchase

import android.app.Activity
import arrow.core.Either
import com.midenia.refactoring.data.access.AccessService
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.config.SkuInfo
import com.midenia.refactoring.data.purchase.InAppProducts
import com.midenia.refactoring.data.purchase.PurchaseResult
import com.midenia.refactoring.data.referral.ReferralService
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderPresenter
import com.midenia.refactoring.utils.plusAssign
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PurchasePresenter(
    private val view: PurchaseContract.View,
    navigator: Navigator,
    private val accessService: AccessService,
    private val inAppProducts: InAppProducts,
    private val referralService: ReferralService,
    private val config: Config
) : HeaderPresenter(navigator), PurchaseContract.Presenter {

    /**
     * Every Rx subscription is added here so onDestroy can clear them all together; clear, unlike
     * dispose, leaves the container reusable.
     */
    private val disposable = CompositeDisposable()
    /**
     * Cancelled in onDestroy, so a dynamic-link request still running cannot reach the view after
     * destruction.
     */
    private val scope = MainScope()

    override fun onStart() {
        super.onStart()
        inAppProducts.start()
        // purchase results arrive as notifications carrying either a result or an error
        disposable += inAppProducts.purchaseResults()
            .subscribe {
                // Errors go to the shared error handler; values go to handlePurchaseResult, which
                // also lowers the wait screen raised by onBuyItemClick.
                if (it.isOnError) {
                    handleError(it.error!!)
                } else {
                    handlePurchaseResult(it.value!!)
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Subscribed again on every resume, so prices reload each time the screen returns;
        // purchased items are read synchronously.
        disposable += inAppProducts.productsDetails()
            .subscribe({ view.showPurchasePrices(it.items) }, { handleError(it) })
        view.setPurchasedItems(accessService.purchasedItems())
    }

    override fun onDestroy() {
        super.onDestroy()
        inAppProducts.destroy()
        disposable.clear()
        scope.cancel()
    }

    override fun onUnlockFreeContentClick() {
        navigator.showShareFragment()
    }

    override fun onPlatinumClick(activity: Activity) {
        // Trial apps buy the configured platinum SKU in-app, and a missing SKU does nothing. Gold
        // apps open the store page for the package name plus ".hpt". Other app types do nothing.
        if (config.appType.isTrial) {
            config.purchasesInfo.platinum?.let { item ->
                onBuyItemClick(activity, item)
            }
        } else if (config.appType.isGold) {
            //open store
            view.openPlatinumInStore("${config.appType.packageName}.hpt")
        }
    }

    override fun onBuyItemClick(activity: Activity, item: SkuInfo) {
        view.setWaitScreen(true)
        // The success callback is empty because the purchase outcome arrives on the
        // purchaseResults stream subscribed in onStart; only errors are handled here.
        disposable += inAppProducts.buyItem(activity, item)
            .subscribe({ }, {
                view.setWaitScreen(false)
                if (it is InAppProducts.AlreadyOwnedException) {
                    view.showSuccessRestorationMessage(it.items)
                } else {
                    view.showPurchaseError()
                }
            })
    }

    override fun onRestoreClick() {
        view.setWaitScreen(true)
        disposable += inAppProducts.restore()
            .subscribe({ result ->
                handleRestoreResult(result)
            }, {
                view.showFailedRestorationMessage()
            })
    }

    /**
     * Refreshes the menu before navigating back, so the previous screen shows the new purchase
     * state.
     */
    override fun onSuccessMessageWasShowed() {
        navigator.updateMenu()
        navigator.back()
    }

    override fun onConsumeClick() {
        // counts the products whose consume result code is 0
        disposable += inAppProducts.consumeAllProducts()
            .map{ it.count { code -> code == 0 } }
            .subscribe { count -> view.showProductsWasConsumedMessage(count) }
    }

    override fun onShareLink() {
        navigator.restartApp()
    }

    override fun onShareDynamicLinkClick() {
        view.setWaitScreen(true)
        // The link is built on the IO dispatcher, and the view is touched only after switching
        // back to Main; Right carries the URL, Left the error shown.
        scope.launch(Dispatchers.IO) {
            val either = referralService.makeDynamicLink()
            withContext(Dispatchers.Main) {
                view.setWaitScreen(false)
                when(either) {
                    is Either.Right -> view.shareUrl(either.value)
                    is Either.Left -> view.showError(either.value)
                }
            }
        }
    }

    private fun handlePurchaseResult(purchaseResult: PurchaseResult) {
        view.setWaitScreen(false)
        if (purchaseResult.purchased.isNotEmpty()) {
            // Only the first purchased item is announced, even when several are returned.
            view.showSuccessfulPurchaseMessage(purchaseResult.purchased.first())
        }
    }

    private fun handleRestoreResult(purchaseResult: PurchaseResult) {
        view.setWaitScreen(false)
        if (purchaseResult.purchased.isNotEmpty()) {
            // An empty restore result gets its own message rather than silence.
            view.showSuccessRestorationMessage(purchaseResult.purchased)
        } else {
            view.showEmptyRestorationMessage()
        }
    }

    private fun handleError(t: Throwable) {
        view.setWaitScreen(false)
        // An error with no message just lowers the wait screen.
        t.message?.let { view.showError(it) }
    }
}
