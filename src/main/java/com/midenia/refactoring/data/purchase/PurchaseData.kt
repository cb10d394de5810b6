package com.midenia.refactoring.data.purchase

/**
 * One purchase as the billing service or the saved subscription reports it; purchaseState 1 is
 * PURCHASED.
 */
data class PurchaseData(
    val productId: String?,
    val orderId: String? = null,
    val purchaseTime: Long,
    val purchaseState: Int = 0,
    val purchaseToken: String?
)
