package com.midenia.refactoring.data.referral

import android.app.Activity
import android.content.Intent
import android.net.Uri
import arrow.core.Either

/**
 * Invitation links: makes this user's link and credits the sender when the app starts from one.
 */
interface ReferralService {
    suspend fun makeDynamicLink(): Either<String, Uri>

    fun handleDynamicLink(intent: Intent, activity: Activity)
}
