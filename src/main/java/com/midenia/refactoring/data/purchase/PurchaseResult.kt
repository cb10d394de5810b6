/*
 * Holds the outcome of a restore or purchase, and merge combines two outcomes into a new result.
 */
package com.midenia.refactoring.data.purchase

data class PurchaseResult(
    var isSubscriptionPurchased: Boolean = false,
    var isFullVersionPurchased: Boolean = false,
    var subscriptionDays: Int? = null,
    val purchased: MutableList<PurchasedItem> = mutableListOf()
) {
    /**
     * Both flags are ORed, and the first non-null subscriptionDays wins. Items are concatenated
     * and then deduplicated by productId, keeping the first occurrence, so this result's entries
     * win over those from other.
     */
    fun merge(other: PurchaseResult): PurchaseResult {
        val isSubscriptionPurchased = isSubscriptionPurchased || other.isSubscriptionPurchased
        val isFullVersionPurchased = isFullVersionPurchased || other.isFullVersionPurchased
        val subscriptionDays = subscriptionDays ?: other.subscriptionDays
        val purchased = (purchased + other.purchased)
            .distinctBy { it.productId }
            .toMutableList()
        return PurchaseResult(
            isSubscriptionPurchased,
            isFullVersionPurchased,
            subscriptionDays,
            purchased
        )
    }
}
