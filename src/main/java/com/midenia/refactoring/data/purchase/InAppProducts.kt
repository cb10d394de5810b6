/*
 * Declares the RxJava-based billing contract with its result and exception types. It also adds an
 * extension that turns any Throwable into the PurchaseError used by the suspend-based
 * PurchaseService, so failures carried in these Observables can become the error side of an
 * Either.
 */
package com.midenia.refactoring.data.purchase

import android.app.Activity

import com.midenia.refactoring.data.config.SkuInfo

import io.reactivex.Notification
import io.reactivex.Observable

interface InAppProducts {
    fun productsDetails(): Observable<ProductsDetails>
    fun buyFullVersion(activity: Activity): Observable<Unit>
    fun buyItem(activity: Activity, item: SkuInfo): Observable<Unit>
    fun restore(): Observable<PurchaseResult>
    fun checkSubscription(): Observable<SubscriptionCheck>
    fun checkPurchases(): Observable<Boolean>
    fun consumeAllProducts(): Observable<List<Int>>
    fun start()
    fun destroy()

    /**
     * By default this emits one onNext notification holding an empty PurchaseResult and then
     * completes.
     */
    fun purchaseResults(): Observable<Notification<PurchaseResult>> =
        Observable.just(Notification.createOnNext(PurchaseResult()))

    enum class SubscriptionCheck {
        OK
    }

    class InAppBillingServiceException(val errorCode: Int) : Exception()
    class UserCanceledException : Exception()
    class AlreadyOwnedException(val items: List<PurchasedItem>) : Exception()
    class DateManipulationException : Exception()
    class SubscriptionExpiredException(val days: Int) : Exception()
}

/**
 * A network throwable maps to NetworkError, and a billing exception keeps only its numeric code,
 * so code 3 gives "Error code: 3". Any other throwable uses its message, or its toString when the
 * message is null.
 */
fun Throwable.toPurchaseError(): PurchaseService.PurchaseError = when (this) {
    is PurchaseNetworkErrorThrowable -> PurchaseService.NetworkError
    is InAppProducts.InAppBillingServiceException -> PurchaseService.SimpleError("Error code: $errorCode")
    else -> PurchaseService.SimpleError(message ?: toString())
}
