/*
 * Fixed event with no attributes, sent through the custom-event path.
 */
package com.midenia.refactoring.data.analytics

object GoogleLoginButton : SimpleEvent("google_login_button")
