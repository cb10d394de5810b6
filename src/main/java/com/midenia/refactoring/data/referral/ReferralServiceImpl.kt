/*
 * Tracks referral installs in Firebase Realtime Database and builds or reads Firebase Dynamic
 * Links that carry this device's uuid as the sender_id query parameter. The database node is
 * picked lazily from IosAppsInfo by package name; if there is no entry, every database step does
 * nothing. On construction it listens to this device's node, a ';'-joined list of referred device
 * uuids, and passes the distinct count to AccessService. Handling an incoming link reads its
 * sender id, and sendInstallation appends this device's uuid to that sender's list, so the
 * sender's own listener picks up the new count.
 */
package com.midenia.refactoring.data.referral

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import com.midenia.refactoring.data.access.AccessService
import com.midenia.refactoring.data.analytics.Analytics
import com.midenia.refactoring.data.analytics.UserReceivedFreeReferralTopic
import com.midenia.refactoring.data.device.DeviceService
import com.midenia.refactoring.data.preferences.Preferences
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ReferralServiceImpl (
    private val context: Context,
    private val deviceService: DeviceService,
    private val preferences: Preferences,
    private val accessService: AccessService,
    private val analytics: Analytics
) : ReferralService {

    private val senderIdParam = "sender_id"
    private val referralSenderIdKey = "referralSenderIdKey"
    private val dbName = "referrals"

    /**
     * Realtime Database keys may not contain '.', so the bundle id's dots become underscores. This
     * is null when IosAppsInfo has no entry for the package.
     */
    private val appDbName: String? by lazy {
        val info = IosAppsInfo.info[context.packageName]
        info?.bundleId?.replace(".", "_")
    }

    /**
     * This is null whenever appDbName is null, and each caller uses ?. so database work is skipped
     * instead of failing.
     */
    private val referralsDb: DatabaseReference? by lazy {
        appDbName?.run {
            FirebaseDatabase.getInstance().reference.child(dbName).child(this)
        }
    }

    init {
        // The listener is added once per instance and stays attached. It fires with the current
        // value and again on every later change to this device's list.
        referralsDb?.child(deviceService.uuid)?.addValueEventListener(
            object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    val value = (dataSnapshot.value as? String).orEmpty()
                    // Empty segments and repeated uuids are dropped before counting. For example,
                    // "a;b;;a" splits to [a, b, "", a], filters to [a, b, a], and gives a distinct
                    // count of 2.
                    val referralsCount = value.split(";")
                        .filter { it.isNotEmpty() }
                        .distinct()
                        .size
                    if (referralsCount > 0) {
                        analytics.logEvent(UserReceivedFreeReferralTopic(referralsCount))
                    }
                    // This runs even when the count is 0, so access is set from the stored list
                    // each time, not only when it grows.
                    accessService.setNumberOfReferrals(referralsCount)
                }

                override fun onCancelled(p0: DatabaseError) {}
            })
    }

    override suspend fun makeDynamicLink(): Either<String, Uri> =
        suspendCoroutine { continuation ->
            val packageName = context.packageName
            val iosAppsInfo = IosAppsInfo.info[packageName]
            val bundleId = iosAppsInfo?.bundleId ?: ""
            val appStoreId = iosAppsInfo?.appStoreId ?: ""
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse("https://www.app-site.example/referral?$senderIdParam=${deviceService.uuid}"))
                .setDomainUriPrefix("https://links.app-site.example")
                .setIosParameters(DynamicLink.IosParameters.Builder(bundleId)
                    .setAppStoreId(appStoreId)
                    .build())
                .setAndroidParameters(DynamicLink.AndroidParameters.Builder(packageName).build())
                .buildShortDynamicLink()
                .addOnSuccessListener { shortLink ->
                    shortLink.shortLink?.run {
                        // Inside run the receiver is the short link Uri, so a success resumes with
                        // Right(shortLink). A null short link falls through to the Left.
                        continuation.resume(right())
                    } ?: continuation.resume("Failed to get sharing link".left())
                }
                .addOnCanceledListener { continuation.resume("Failed to get sharing link".left()) }
                .addOnFailureListener { continuation.resume("Failed to get sharing link".left()) }
        }

    /**
     * Listeners scoped to the activity are removed when it stops, so a late result does not call
     * back into it.
     */
    override fun handleDynamicLink(intent: Intent, activity: Activity) {
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(activity) { pendingDynamicLinkData ->
                pendingDynamicLinkData
                    ?.link
                    ?.getQueryParameter(senderIdParam)
                    ?.also { senderId ->
                        sendInstallation(senderId)
                    }
            }
            .addOnFailureListener(activity) { e -> Log.e("ReferralServiceImpl", "getDynamicLink:onFailure", e) }
    }

    private fun sendInstallation(senderId: String) {
        referralsDb?.child(senderId)?.apply {
            addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val usersIds = snapshot.value as? String
                    // A missing or non-string value starts a new list. Otherwise this uuid is
                    // appended only if absent. For example, "x;y" with uuid z becomes "x;y;z", and
                    // with uuid y it stays "x;y".
                    val newUsersIds = if (usersIds == null) {
                        deviceService.uuid
                    } else {
                        if (!usersIds.split(";").contains(deviceService.uuid)) {
                            "$usersIds;${deviceService.uuid}"
                        } else {
                            usersIds
                        }
                    }
                    // The whole string is rewritten from a single read, not updated in a
                    // transaction.
                    setValue(newUsersIds)
                    // After the write is issued, the stored sender id is cleared; a cancelled read
                    // stores it instead.
                    preferences.changeValue(referralSenderIdKey, "")
                }

                override fun onCancelled(error: DatabaseError) {
                    preferences.changeValue(referralSenderIdKey, senderId)
                }
            })
        }
    }
}
