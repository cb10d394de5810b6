/*
 * Declares one A/B test case, identified by its key string.
 */
package com.midenia.refactoring.data.config

data object AbMotoLiteNewPaywallDesign : AbTest("android_moto_lite_new_paywall_design")
