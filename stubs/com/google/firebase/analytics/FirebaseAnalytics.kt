// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served here): there is
// no analytics service, so an event is only written to the log.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics internal constructor() {

    fun logEvent(name: String, params: Bundle?) {
        Log.d("FirebaseAnalytics", "$name ${params ?: ""}")
    }

    object Event {
        const val PURCHASE = "purchase"
        const val SCREEN_VIEW = "screen_view"
    }

    object Param {
        const val ITEM_ID = "item_id"
        const val ITEM_NAME = "item_name"
        const val PRICE = "price"
        const val TRANSACTION_ID = "transaction_id"
        const val CURRENCY = "currency"
        const val VALUE = "value"
        const val ITEMS = "items"
        const val AFFILIATION = "affiliation"
        const val SCREEN_NAME = "screen_name"
        const val SCREEN_CLASS = "screen_class"
    }

    companion object {
        internal val instance by lazy { FirebaseAnalytics() }
    }
}
