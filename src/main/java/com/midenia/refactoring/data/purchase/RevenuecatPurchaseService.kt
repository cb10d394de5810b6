/*
 * Wraps the callback-based RevenueCat `Purchases` API in suspend functions that return Arrow
 * `Either` values, with a `PurchaseService.PurchaseError` on the left. Offerings are fetched once
 * and kept in a field, and price lookup and subscription purchase both use it. Purchase, restore
 * and purchase checks all pass the returned `CustomerInfo` through `processCustomerInfo`, which
 * pushes the active entitlements into `AccessManager`. Failures are written to the log, reported
 * as an analytics event and mapped to a `PurchaseService` error type, and a network failure
 * becomes `NetworkError`.
 */
package com.midenia.refactoring.data.purchase

import android.app.Activity
import android.util.Log

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import com.midenia.hpt.logger.Logger
import com.midenia.refactoring.data.analytics.Analytics
import com.midenia.refactoring.data.analytics.CustomEvent
import com.midenia.refactoring.data.analytics.PurchaseEvent
import com.midenia.refactoring.data.config.ConfigImpl
import com.midenia.refactoring.data.config.SkuInfo
import com.midenia.refactoring.data.config.productsById
import com.midenia.theorytest.app.AccessManager
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.models.getGoogleProduct
import com.revenuecat.purchases.restorePurchasesWith

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RevenuecatPurchaseService(
    val accessManager: AccessManager,
    val analytics: Analytics,
    val logger: Logger
) : PurchaseService {

    /**
     * Cached offerings. This stays null until the first successful `getOfferings` call, and a
     * failed fetch leaves it null so the next call tries again. Nothing here clears or refreshes
     * it, so later offering changes are not seen by this instance.
     */
    private var offerings: Offerings? = null

    private suspend fun getOfferings(): Either<PurchaseService.PurchaseError, Offerings> {
        // `suspendCoroutine` suspends the caller until one of the two SDK callbacks runs, and each
        // callback resumes exactly once. Only the success path fills the cache.
        return suspendCoroutine { continuation ->
            Purchases.sharedInstance.getOfferingsWith(onError = { purchaseError ->
                Log.v("Development", "get offerings error " + purchaseError)
                logger.print("get offerings: " + purchaseError)
                sendToAnalytics(purchaseError, "get offerings")
                continuation.resume(convert(purchaseError).left())
            }, onSuccess = { offerings ->
                Log.v("Development", "get offerings: " + offerings)
                this.offerings = offerings
                continuation.resume(offerings.right())
            })
        }
    }

    override suspend fun getPrices(skuIds: List<String>): Either<PurchaseService.PurchaseError, Map<String, String>> {
        // Uses the cached offerings when present and only goes to the network when they are
        // missing. A failed fetch comes back as a `Left`.
        val result = offerings?.right() ?: getOfferings()
        return when (result) {
            is Either.Right -> {
                // Collects the packages of every offering into one list. If a product appears in
                // several offerings, `find` below takes the first match in this order.
                val packages = mutableListOf<Package>()
                result.value.all.values.forEach {
                    packages.addAll(it.availablePackages)
                }
                // Drops ids that have no matching Google product. For example, `skuIds` of `["a",
                // "b"]` where only "a" is found gives `{"a" to its formatted price}`. Duplicate
                // ids collapse into one map entry.
                skuIds.mapNotNull { id ->
                    val p = packages.find { it.product.getGoogleProduct()?.productId == id }
                    if (p == null) {
                        null
                    } else {
                        id to p.product.price.formatted
                    }
                }.toMap().right()
            }
            is Either.Left -> {
                // Passes the fetch error back unchanged.
                result
            }
        }
    }

    override suspend fun purchaseSubscription(
        activity: Activity,
        skuInfo: SkuInfo
    ): Either<PurchaseService.PurchaseError, PurchaseResult> {
        val result = offerings?.right() ?: getOfferings()
        val subSku = skuInfo.subSku
        // A missing subscription sku fails with `SimpleError` before any purchase flow starts.
        if (subSku == null) {
            return PurchaseService.SimpleError("Subscription sku is not set up").left()
        }
        when (result) {
            is Either.Right -> {
                val offerings = result.value
                val packages = mutableListOf<Package>()
                offerings.all.values.forEach {
                    packages.addAll(it.availablePackages)
                }
                // Packages are matched by their Google Play product id against `subSku`. A miss
                // fails with `SimpleError` and does not open the store.
                val p = packages.find { it.product.getGoogleProduct()?.productId == subSku }
                if (p == null) {
                    return PurchaseService.SimpleError("Not found product $subSku").left()
                }
                // Suspends until `PurchaseCallback` reports completion or an error. Each branch
                // resumes the continuation once.
                return suspendCoroutine { continuation ->
                    Log.v("Development", "purchasePackage")
                    val params = PurchaseParams.Builder(activity, p).build()
                    Purchases.sharedInstance.purchase(
                        params, object : PurchaseCallback {
                            override fun onCompleted(
                                storeTransaction: StoreTransaction,
                                customerInfo: CustomerInfo
                            ) {
                                Log.v(
                                    "Development",
                                    "onCompleted " + customerInfo.entitlements.all
                                )
                                Log.v(
                                    "Development",
                                    "onCompleted " + storeTransaction.originalJson
                                )

                                // Converts micros to currency units, so an `amountMicros` of
                                // 4_990_000 gives 4.99.
                                val priceValue = p.product.price.amountMicros / 1_000_000.0
                                // Logs one `CustomEvent` and one `PurchaseEvent` per entry in
                                // `skuInfo.products`, all with the same order id. With two
                                // products, two purchase events are sent for one transaction. A
                                // null order id is sent as an empty string.
                                skuInfo.products.forEach { product ->
                                    analytics.logEvent(
                                        CustomEvent(
                                            "${product.id}_pay_b_subscribe",
                                            attributes = mapOf(
                                                "orderId" to (storeTransaction.orderId ?: ""),
                                                "currency" to p.product.price.currencyCode,
                                                "price" to priceValue.toString(),
                                                "productId" to subSku,
                                                "productName" to p.product.title,
                                                "offering" to p.offering,
                                                "entitlement" to product.id,
                                                "entitlementTitle" to product.title
                                            )
                                        )
                                    )
                                    analytics.logEvent(
                                        PurchaseEvent(
                                            transactionId = storeTransaction.orderId ?: "",
                                            currency = p.product.price.currencyCode,
                                            price = priceValue,
                                            sku = subSku,
                                            itemName = p.product.title
                                        )
                                    )
                                }
                                // Only the `PurchaseResult` is returned. The Boolean from
                                // `AccessManager` is not used on this path.
                                val ps = processCustomerInfo(customerInfo)
                                continuation.resume(ps.first.right())
                            }

                            override fun onError(
                                error: PurchasesError,
                                userCancelled: Boolean
                            ) {
                                Log.v("Development", "onError " + error.message)
                                // This per-product error event is logged for every failure,
                                // including a user cancellation.
                                skuInfo.products.forEach { product ->
                                    analytics.logEvent(
                                        CustomEvent(
                                            "${product.id}_pay_b-subscribe_error",
                                            attributes = mapOf(
                                                "error" to error.message,
                                                "code" to error.code.code.toString()
                                            )
                                        )
                                    )
                                }
                                when (error.code) {
                                    // A cancellation resolves as a `Right` holding an empty
                                    // `PurchaseResult`, so callers do not treat it as a failure.
                                    // It is also not sent to the generic error analytics.
                                    PurchasesErrorCode.PurchaseCancelledError -> {
                                        continuation.resume(PurchaseResult().right())
                                    }
                                    else -> {
                                        Log.v("Development", "purchase subscription " + error)
                                        logger.print("purchase subscription: " + error)
                                        sendToAnalytics(error, "purchase subscription")
                                        continuation.resume(convert(error).left())
                                    }
                                }
                            }
                        }
                    )
                }
            }
            is Either.Left -> {
                return result
            }
        }
    }

    /**
     * On success, returns the currently active entitlements as a `PurchaseResult` and updates
     * `AccessManager` through `processCustomerInfo`.
     */
    override suspend fun restore(): Either<PurchaseService.PurchaseError, PurchaseResult> {
        return suspendCoroutine { continuation ->
            Purchases.sharedInstance.restorePurchasesWith(onError = { purchaseError ->
                Log.v("Development", "restore " + purchaseError)
                logger.print("restore: " + purchaseError)
                sendToAnalytics(purchaseError, "restore")
                continuation.resume(convert(purchaseError).left())
            }, onSuccess = { customerInfo ->
                val ps = processCustomerInfo(customerInfo)
                continuation.resume(ps.first.right())
            })
        }
    }

    /**
     * Unlike `restore`, this returns the Boolean that `AccessManager.updatePurchasedSubscriptions`
     * gives back, not the list of purchased items.
     */
    override suspend fun checkPurchases(): Either<PurchaseService.PurchaseError, Boolean> {
        return suspendCoroutine { continuation ->
            Purchases.sharedInstance.getCustomerInfoWith(onError = { purchaseError ->
                Log.v("Development", "checkPurchases " + purchaseError)
                logger.print("check purchases: " + purchaseError)
                sendToAnalytics(purchaseError, "check purchases")
                continuation.resume(convert(purchaseError).left())
            }, onSuccess = { customerInfo ->
                val ps = processCustomerInfo(customerInfo)
                continuation.resume(ps.second.right())
            })
        }
    }

    /**
     * Reads only active entitlements. `productIds` holds store product identifiers, while the
     * display title is looked up in `productsById` by entitlement identifier, falling back to that
     * identifier when there is no entry. Calling this also updates `AccessManager`, so every
     * successful purchase, restore or check changes access state. The pair is (items,
     * `AccessManager` result).
     */
    private fun processCustomerInfo(customerInfo: CustomerInfo): Pair<PurchaseResult, Boolean> {
        Log.v("Development", "processCustomerInfo " + customerInfo.entitlements.all)
        val productIds = customerInfo.entitlements.active.values.map { it.productIdentifier }
        val products = customerInfo.entitlements.active.values.map {
            PurchasedItem(
                productId = it.productIdentifier,
                title = productsById[it.identifier]?.title ?: it.identifier,
                description = ""
            )
        }
        val success = accessManager.updatePurchasedSubscriptions(productIds)
        return PurchaseResult(purchased = products.toMutableList()) to success
    }

    /**
     * Only `NetworkError` gets a dedicated type. Every other RevenueCat code becomes a
     * `SimpleError` carrying the SDK message, so the code itself is lost.
     */
    private fun convert(error: PurchasesError): PurchaseService.PurchaseError {
        return when (error.code) {
            PurchasesErrorCode.NetworkError -> {
                PurchaseService.NetworkError
            }
            else -> {
                PurchaseService.SimpleError(error.message)
            }
        }
    }

    /**
     * Sends one `error_android` event per failure. `source` names the operation that failed, and a
     * null underlying message is sent as an empty string.
     */
    private fun sendToAnalytics(error: PurchasesError, source: String) {
        analytics.logEvent(
            CustomEvent(
                "error_android", mapOf(
                    "type" to "revenuecat_error",
                    "source" to source,
                    "app" to ConfigImpl.appType.toString(),
                    "error" to error.message,
                    "code" to error.code.code.toString(),
                    "underlyingErrorMessage" to (error.underlyingErrorMessage ?: "")
                )
            )
        )
    }
}
