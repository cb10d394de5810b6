// Stand-in for RevenueCat's store models (com.revenuecat.purchases, not served here): the members
// RevenuecatPurchaseService reads.
package com.revenuecat.purchases.models

import org.json.JSONObject

class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)

open class StoreProduct(val title: String, val price: Price)

class GoogleStoreProduct(val productId: String, title: String, price: Price) : StoreProduct(title, price)

fun StoreProduct.getGoogleProduct(): GoogleStoreProduct? = this as? GoogleStoreProduct

class StoreTransaction(val orderId: String?, val originalJson: JSONObject)
