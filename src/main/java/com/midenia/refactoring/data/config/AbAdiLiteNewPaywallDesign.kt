/*
 * Declares one A/B test, identified by the key string passed to AbTest.
 */
package com.midenia.refactoring.data.config

data object AbAdiLiteNewPaywallDesign : AbTest("android_adi_lite_new_paywall_design")
