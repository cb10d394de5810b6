/*
 * One A/B test entry, identified by the key string below.
 */
package com.midenia.refactoring.data.config

data object AbPcvLiteNewPaywallDesign : AbTest("android_pcv_lite_new_paywall_design")
