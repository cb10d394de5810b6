/*
 * Single A/B test marker whose only data is its key.
 */
package com.midenia.refactoring.data.config

data object AbMotoLitePaywallPopUp : AbTest("android_moto_lite_paywall_popup")
