/*
 * Screen visit whose name doubles as its event name, logged as a screen view.
 */
package com.midenia.refactoring.data.analytics

data class ScreenViewEvent(
    val screenName: String
) : SimpleEvent(screenName)
