// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing, not served
// here). No store answers in this build: the connection opens, each queried product gets a
// placeholder price, a purchase flow never starts (BILLING_UNAVAILABLE) and nothing is owned, so
// the app stays unpaid. Only ownedProducts, which nothing in the app fills, makes it report a
// purchase; tests may fill it.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

class BillingClient private constructor() {

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val BILLING_UNAVAILABLE = 3
        const val NETWORK_ERROR = 12
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    /** The listener is never called: no purchase flow starts, so no purchase updates come. */
    class Builder internal constructor() {
        fun setListener(listener: PurchasesUpdatedListener): Builder = this
        fun enablePendingPurchases(params: PendingPurchasesParams): Builder = this
        fun build(): BillingClient = BillingClient()
    }

    var isReady = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun endConnection() {
        isReady = false
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        listener.onProductDetailsResponse(
            BillingResult(BillingResponseCode.OK),
            params.productList.map { ProductDetails(it.productId, it.productType) })
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        listener.onQueryPurchasesResponse(
            BillingResult(BillingResponseCode.OK),
            ownedProducts.filterValues { it == params.productType }.keys.map { Purchase(it) })
    }

    /** There is no store to pay in, so the flow is refused and the listener hears nothing. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult =
        BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "No store in this build")

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        listener.onAcknowledgePurchaseResponse(BillingResult(BillingResponseCode.OK))
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        ownedProducts.keys.removeAll { Purchase(it).purchaseToken == params.purchaseToken }
        listener.onConsumeResponse(BillingResult(BillingResponseCode.OK), params.purchaseToken)
    }

    companion object {
        /** Shown as the price of every queried product: a placeholder, as no store answers. */
        const val PLACEHOLDER_PRICE = "€ 4,99"

        /** Owned product ids with their ProductType. Empty in the app; only tests fill it. */
        @JvmField
        val ownedProducts = mutableMapOf<String, String>()

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder()
    }
}

class BillingResult(val responseCode: Int, val debugMessage: String = "")

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}
