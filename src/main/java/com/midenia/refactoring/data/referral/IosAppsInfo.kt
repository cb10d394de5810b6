package com.midenia.refactoring.data.referral

import com.midenia.theorytest.BuildConfig

/**
 * The iOS twin of an Android app, named in its invitation links and its referral records.
 */
data class IosAppInfo(val bundleId: String, val appStoreId: String)

/**
 * By Android package name.
 */
object IosAppsInfo {
    // Placeholders: this build's iOS bundle id and App Store id are not known here.
    val info: Map<String, IosAppInfo> = mapOf(
        BuildConfig.APPLICATION_ID to IosAppInfo(bundleId = "com.example.theorytest.ios", appStoreId = "0000000000")
    )
}
