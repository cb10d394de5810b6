/*
 * One A/B test case, known by the key string passed up.
 */
package com.midenia.refactoring.data.config

data object AbLgvPlatinumCpcNewPaywallDesign : AbTest("android_lgv_platinum_cpc_new_paywall_design")
