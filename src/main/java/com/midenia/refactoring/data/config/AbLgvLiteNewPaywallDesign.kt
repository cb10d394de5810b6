/*
 * Declares one A/B test, identified by the key given below.
 */
package com.midenia.refactoring.data.config

data object AbLgvLiteNewPaywallDesign : AbTest("android_lgv_lite_new_paywall_design")
