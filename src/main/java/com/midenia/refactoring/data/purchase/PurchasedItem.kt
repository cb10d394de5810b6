package com.midenia.refactoring.data.purchase

/**
 * An owned product as the screens list it: title when known, else productId.
 */
data class PurchasedItem(
    val productId: String,
    val title: String? = null,
    val description: String? = null,
    val orderId: String? = null
)
