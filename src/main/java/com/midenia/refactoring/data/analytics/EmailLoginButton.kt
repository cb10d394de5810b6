/*
 * Fixed event with no attributes, logged under its own name.
 */
package com.midenia.refactoring.data.analytics

object EmailLoginButton : SimpleEvent("email_login_button")
