// Stand-in for Google Play Billing's ProductDetails and Purchase (com.android.billingclient:billing,
// not served here), as the BillingClient stand-in makes them: a subscription is monthly, and every
// product costs BillingClient.PLACEHOLDER_PRICE.
package com.android.billingclient.api

class ProductDetails(val productId: String, val productType: String) {
    val title: String = productId

    val subscriptionOfferDetails: List<SubscriptionOfferDetails>? =
        if (productType == BillingClient.ProductType.SUBS) listOf(SubscriptionOfferDetails()) else null

    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails? =
        if (productType == BillingClient.ProductType.INAPP) OneTimePurchaseOfferDetails() else null

    class SubscriptionOfferDetails {
        val offerToken = ""
        val pricingPhases = PricingPhases()
    }

    class PricingPhases {
        val pricingPhaseList = listOf(PricingPhase())
    }

    class PricingPhase {
        val formattedPrice = BillingClient.PLACEHOLDER_PRICE
        val billingPeriod = "P1M"
    }

    class OneTimePurchaseOfferDetails {
        val formattedPrice = BillingClient.PLACEHOLDER_PRICE
    }
}

/** An owned product: purchased now, acknowledged, its token made from its id. */
class Purchase(productId: String) {
    val products: List<String> = listOf(productId)
    val orderId: String? = "order-$productId"
    val purchaseTime: Long = System.currentTimeMillis()
    val purchaseState: Int = PurchaseState.PURCHASED
    val purchaseToken: String = "token-$productId"
    val isAcknowledged: Boolean = true

    object PurchaseState {
        const val PURCHASED = 1
    }
}
