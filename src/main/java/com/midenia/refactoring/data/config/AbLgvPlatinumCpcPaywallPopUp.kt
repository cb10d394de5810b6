/*
 * A/B test entry keyed by the string handed to AbTest.
 */
package com.midenia.refactoring.data.config

data object AbLgvPlatinumCpcPaywallPopUp : AbTest("android_lgv_platinum_cpc_paywall_popup")
