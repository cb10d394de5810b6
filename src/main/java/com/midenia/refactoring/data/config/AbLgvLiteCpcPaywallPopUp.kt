/*
 * A/B test marker object carrying its fixed key string.
 */
package com.midenia.refactoring.data.config

data object AbLgvLiteCpcPaywallPopUp : AbTest("android_lgv_lite_cpc_paywall_popup")
