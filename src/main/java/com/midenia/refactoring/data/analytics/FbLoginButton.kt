/*
 * Fixed event with no attributes, logged as a custom event.
 */
package com.midenia.refactoring.data.analytics

object FbLoginButton : SimpleEvent("FB_login_button")
