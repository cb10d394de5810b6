/*
 * Sends app events to Firebase Analytics, behind an on/off flag that is persisted in Preferences.
 * logEvent picks a path by event type. A purchase becomes a standard purchase event with one item
 * bundle. A screen view becomes a standard screen-view event. Any other event goes out under its
 * own name, with its attributes as parameters. Every send passes through safeCall, which checks
 * the in-memory flag; enabled() updates that flag and stores it, and a new instance reads it back.
 */
package com.midenia.refactoring.data.analytics

import android.os.Bundle
import com.midenia.refactoring.data.preferences.Preferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder

class AnalyticsImpl(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val preferences: Preferences,
) : Analytics {
    private val enableAnalyticsKey = "data.analytics.enableAnalytics"

    /**
     * Read once at construction and defaulting to true, so analytics is on until enabled(false)
     * has been stored.
     */
    private var enabledState: Boolean = preferences.booleanValue(enableAnalyticsKey, true)

    override fun logEvent(event: Event) {
        when {
            event is SignInEvent ->  {
                safeCall { }
            }
            event is PurchaseEvent -> {
                safeCall {
                    val bundle = Bundle().apply {
                        putString(FirebaseAnalytics.Param.ITEM_ID, event.sku)
                        putString(FirebaseAnalytics.Param.ITEM_NAME, event.itemName)
                        // With a null price, the item bundle carries no price key at all.
                        event.price?.let { putDouble(FirebaseAnalytics.Param.PRICE, it) }
                    }

                    firebaseAnalytics.logEvent(
                        FirebaseAnalytics.Event.PURCHASE,
                        ParametersBuilder().apply {
                            // A null transaction id or null price is sent as an empty string
                            // rather than left out, unlike the item bundle above.
                            param(FirebaseAnalytics.Param.TRANSACTION_ID, event.transactionId ?: "")
                            param(FirebaseAnalytics.Param.CURRENCY, event.currency)
                            param(FirebaseAnalytics.Param.VALUE, event.price?.toString() ?: "")
                            param(FirebaseAnalytics.Param.ITEMS, arrayOf(bundle))
                            param(FirebaseAnalytics.Param.AFFILIATION, "Google Store")
                        }.bundle
                    )
                }
            }
            event is ScreenViewEvent -> {
                safeCall {
                    firebaseAnalytics.logEvent(
                        FirebaseAnalytics.Event.SCREEN_VIEW,
                        ParametersBuilder().apply {
                            param(FirebaseAnalytics.Param.SCREEN_NAME, event.screenName)
                            // The same name fills both the screen name and the screen class.
                            param(FirebaseAnalytics.Param.SCREEN_CLASS, event.screenName)
                        }.bundle
                    )
                }
            }
            else -> logCustomEvent(event)
        }
    }

    override fun enabled(enabled: Boolean) {
        // The in-memory flag changes first, so later calls on this instance see it at once; the
        // stored value carries it to the next instance.
        enabledState = enabled
        preferences.changeValue(enableAnalyticsKey, enabled)
    }

    override fun isEnabled(): Boolean = enabledState

    private fun logCustomEvent(event: Event) = safeCall {
        // Spaces are stripped from the name, so "Referral Invite Sent" is logged as
        // "ReferralInviteSent"; other characters pass through unchanged.
        firebaseAnalytics.logEvent(
            event.name.replace(" ", ""),
            ParametersBuilder().apply {
                event.attributes.forEach { (key, value) -> param(key, value) }
            }.bundle
        )
    }

    // Runs the call only while analytics is enabled
    private fun safeCall(f: () -> Unit) {
        // The flag is checked when the event is logged, not when it was built.
        return if (enabledState) f() else Unit
    }
}
