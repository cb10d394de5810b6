/*
 * Purchase details for the purchase event. Only transactionId must be given, and the name and
 * attributes are fixed, so the logged parameters come from these fields.
 */
package com.midenia.refactoring.data.analytics

import com.google.firebase.analytics.FirebaseAnalytics

data class PurchaseEvent(
    val transactionId: String?,
    val currency: String = "",
    val price: Double? = null,
    val sku:String = "",
    val itemName:String = ""
) : Event {

    override val name: String = FirebaseAnalytics.Event.PURCHASE
    override val attributes: Map<String, String> = emptyMap()
}
