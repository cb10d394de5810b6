/*
 * Drives the upgrade screen's in-app purchases through InAppProducts and reports each outcome to
 * the view. onStart starts the product service and subscribes to purchase-result notifications.
 * onResume loads prices and the items already purchased, and onDestroy destroys the service and
 * drops every subscription. The buy and restore clicks turn the wait screen on, and each result or
 * error handler turns it off again.
 */
package com.midenia.refactoring.presentation.main.upgrade

import android.app.Activity

import com.midenia.refactoring.data.access.AccessService
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.config.SkuInfo
import com.midenia.refactoring.data.purchase.InAppProducts
import com.midenia.refactoring.data.purchase.PurchaseResult
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderPresenter
import com.midenia.refactoring.utils.plusAssign

import io.reactivex.disposables.CompositeDisposable

class UpgradePresenter(
    private val view: UpgradeContract.View,
    navigator: Navigator,
    private val accessService: AccessService,
    private val inAppProducts: InAppProducts,
    private val config: Config
) : HeaderPresenter(navigator), UpgradeContract.Presenter {
    /**
     * Holds the subscriptions made by the lifecycle methods and the click handlers, so onDestroy
     * can drop them together; clear still lets new subscriptions be added afterwards.
     */
    private val disposable = CompositeDisposable()

    override fun onStart() {
        super.onStart()
        inAppProducts.start()

        // Purchase outcomes arrive here and not in buyItem's success callback, which is empty;
        // each notification carries either an error or a PurchaseResult.
        disposable += inAppProducts.purchaseResults()
            .subscribe { notification ->
                if (notification.isOnError) {
                    handleError(notification.error!!)
                } else {
                    handlePurchaseResult(notification.value as PurchaseResult)
                }
            }
    }

    override fun onResume() {
        super.onResume()

        // A new subscription is added on every resume, so prices are loaded again each time the
        // screen comes back to the front.
        disposable += inAppProducts.productsDetails()
            .subscribe({ details -> view.showPurchasePrices(details.items) }, { e -> handleError(e) })

        view.setPurchasedItems(accessService.purchasedItems())
    }

    override fun onDestroy() {
        super.onDestroy()

        inAppProducts.destroy()
        disposable.clear()
    }

    override fun onUnlockFreeContentClick() {
        navigator.showShareFragment()
    }

    override fun onPlatinumClick(activity: Activity) {
        // Trial apps buy platinum in-app, and gold apps open a store listing built from the
        // package name; any other app type does nothing.
        when {
            config.appType.isTrial -> onBuyItemClick(activity, config.purchasesInfo.platinum!!)
            config.appType.isGold -> view.openPlatinumInStore("${config.appType.packageName}.hpt")
        }
    }

    override fun onBuyItemClick(activity: Activity, item: SkuInfo) {
        view.setWaitScreen(true)

        disposable += inAppProducts.buyItem(activity, item).subscribe(
            { },
            { e ->
                view.setWaitScreen(false)
                // An item that is already owned is shown as a restoration of the items the
                // exception carries, not as a purchase failure.
                if (e is InAppProducts.AlreadyOwnedException)
                    view.showSuccessRestorationMessage(e.items)
                else
                    view.showPurchaseError()
            }
        )
    }

    override fun onRestoreClick() {
        view.setWaitScreen(true)

        disposable += inAppProducts.restore()
            .subscribe({ result -> handleRestoreResult(result) }, { view.showFailedRestorationMessage() })
    }

    override fun onConsumeClick() {
        disposable += inAppProducts.consumeAllProducts()
            .map { res -> res.count { it == 0 } }
            .subscribe { view.showProductsWasConsumedMessage(it) }
    }

    override fun onSuccessMessageWasShowed() {
        navigator.updateMenu()
        navigator.back()
    }

    private fun handlePurchaseResult(purchaseResult: PurchaseResult) {
        view.setWaitScreen(false)
        // Only the first purchased item is shown; an empty result just hides the wait screen.
        if (purchaseResult.purchased.isNotEmpty())
            view.showSuccessfulPurchaseMessage(purchaseResult.purchased.first())
    }

    private fun handleRestoreResult(purchaseResult: PurchaseResult) {
        view.setWaitScreen(false)
        if (purchaseResult.purchased.isNotEmpty())
            view.showSuccessRestorationMessage(purchaseResult.purchased)
        else
            view.showEmptyRestorationMessage()
    }

    private fun handleError(t: Throwable) {
        view.setWaitScreen(false)
        // An error with no message hides the wait screen but shows nothing.
        t.message?.let { view.showError(it) }
    }
}
