/*
 * Helpers for inviting others to the app: one opens the system share sheet with invite text, the
 * other picks a description for the invite button by app type.
 */
package com.midenia.refactoring.utils

import android.content.Context
import android.net.Uri

import androidx.core.app.ShareCompat

import com.midenia.refactoring.data.config.AppType
import com.midenia.theorytest.R

object ShareUtil {
    fun shareUrl(launchContext: Context, url: Uri) {
        // The chooser offers apps that accept plain text; the URL is inserted into the invite
        // string resource as its argument.
        ShareCompat.IntentBuilder(launchContext)
            .setType("text/plain")
            .setChooserTitle(R.string.ShareDialogTitle)
            .setText(launchContext.getString(R.string.Invite_Text, "$url"))
            .startChooser()
    }

    fun inviteFriendsButtonDescription(context: Context, appType: AppType): String {
        // Branches are tried in order, so the first matching check wins; a type matching none gets
        // an empty string.
        val descText = when {
            appType.isCar -> context.getString(R.string.referral_description_car)
            appType.isMoto || appType.isLgv || appType.isPcv ->
                context.getString(R.string.referral_description_topic_video)
            appType == AppType.Adi ->
                context.getString(R.string.referral_description_topic_adi)
            appType == AppType.Cbr ->
                context.getString(R.string.referral_description_cbr)
            appType.isHpt ->
                context.getString(R.string.referral_description_video)
            else -> ""
        }

        return descText
    }
}
