package com.midenia.refactoring.data.analytics

/**
 * A user signed in; AnalyticsImpl sends nothing for it.
 */
object SignInEvent : SimpleEvent("sign_in")
