package com.midenia.refactoring.data.referral

/**
 * The iOS twin of an Android app, named in its invitation links and its referral records.
 */
data class IosAppInfo(val bundleId: String, val appStoreId: String)

/**
 * By Android package name. No iOS twin is known for this build, so its referral records are not
 * watched and its links carry no iOS app.
 */
object IosAppsInfo {
    val info: Map<String, IosAppInfo> = emptyMap()
}
