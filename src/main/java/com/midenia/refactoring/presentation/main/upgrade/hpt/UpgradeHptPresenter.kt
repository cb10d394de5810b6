/*
 * Drives the upgrade screen's purchase flow over an InAppProducts source and reports to the view.
 * onStart starts the source and subscribes to purchase results, onResume loads prices and the
 * owned state, and onDestroy tears the source down and clears every subscription. Purchases,
 * restores and consumption start from clicks, and each subscription joins one CompositeDisposable.
 */
package com.midenia.refactoring.presentation.main.upgrade.hpt

import android.app.Activity

import com.midenia.refactoring.data.access.AccessService
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.purchase.InAppProducts
import com.midenia.refactoring.data.purchase.PurchaseResult
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderPresenter
import com.midenia.refactoring.utils.plusAssign

import io.reactivex.disposables.CompositeDisposable

class UpgradeHptPresenter(
    private val view: UpgradeHptContract.View,
    navigator: Navigator,
    private val inAppProducts: InAppProducts,
    private val accessService: AccessService,
    private val config: Config
) :
    HeaderPresenter(navigator), UpgradeHptContract.Presenter {

    private val disposable = CompositeDisposable()

    override fun onStart() {
        super.onStart()
        inAppProducts.start()

        // An error notification goes to handleError and any other is treated as carrying a
        // PurchaseResult; this is the presenter's only path for successful purchases.
        disposable += inAppProducts.purchaseResults()
            .subscribe { notification ->
                if (notification.isOnError) {
                    handleError(notification.error!!)
                } else {
                    handlePurchaseResult(notification.value!!)
                }
            }

    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so prices and owned state refresh whenever the screen returns.
        disposable += inAppProducts.productsDetails().subscribe({
            view.showPurchasePrices(it.items)
        }, {
            handleError(it)
        })
        view.setPurchasedItems(accessService.purchasedItems())
    }


    override fun onDestroy() {
        super.onDestroy()
        inAppProducts.destroy()
        disposable.clear()
    }


    private fun handleError(t: Throwable) {
        view.setWaitScreen(false)
        // Errors without a message only hide the wait screen.
        t.message?.apply(view::showError)
    }


    override fun onPlatinumClick(activity: Activity) {
        config.purchasesInfo.platinum?.let { productInfo ->
            view.setWaitScreen(true)
            // The success callback is empty, so only failures are handled here; an already-owned
            // error is shown as a restoration of the owned items.
            disposable += inAppProducts.buyItem(activity, productInfo)
                .subscribe({}, {
                    view.setWaitScreen(false)
                    if (it is InAppProducts.AlreadyOwnedException) {
                        view.showSuccessRestorationMessage(it.items)
                    } else {
                        view.showPurchaseError()

                    }
                })
        }
    }

    override fun onRestoreClick() {

        view.setWaitScreen(true)
        disposable += inAppProducts.restore()
            .subscribe({
                handleRestoreResult(it)
            }, {
                view.showFailedRestorationMessage()
            })
    }

    override fun onSuccessMessageWasShowed() {
        navigator.updateMenu()
        navigator.back()
    }

    override fun onConsumeClick() {
        disposable += inAppProducts.consumeAllProducts()
            .map { it.count { code -> code == 0 } }
            .subscribe(view::showProductsWasConsumedMessage)
    }

    private fun handlePurchaseResult(purchaseResult: PurchaseResult) {
        view.setWaitScreen(false)
        if (purchaseResult.purchased.isNotEmpty()) {
            // Only the first purchased item is announced; an empty result just hides the wait
            // screen.
            view.showSuccessfulPurchaseMessage(purchaseResult.purchased.first())
        }

    }

    private fun handleRestoreResult(purchaseResult: PurchaseResult) {
        view.setWaitScreen(false)
        if (purchaseResult.purchased.isNotEmpty()) {
            view.showSuccessRestorationMessage(purchaseResult.purchased)
        } else {
            view.showEmptyRestorationMessage()
        }
    }
}
