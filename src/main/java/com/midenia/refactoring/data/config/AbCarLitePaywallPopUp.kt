/*
 * Declares a single A/B test entry keyed by this string.
 */
package com.midenia.refactoring.data.config

data object AbCarLitePaywallPopUp : AbTest("android_car_lite_paywall_popup")
