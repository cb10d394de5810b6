/*
 * One A/B test case whose identity is the key string below.
 */
package com.midenia.refactoring.data.config

data object AbCarLiteNewPaywallDesign : AbTest("android_car_lite_new_paywall_design")
