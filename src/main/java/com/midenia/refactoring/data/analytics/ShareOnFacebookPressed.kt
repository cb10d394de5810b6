/*
 * Fixed event whose name is logged as "ShareonFacebookPressed", with spaces removed.
 */
package com.midenia.refactoring.data.analytics

object ShareOnFacebookPressed : SimpleEvent("Share on Facebook Pressed")
