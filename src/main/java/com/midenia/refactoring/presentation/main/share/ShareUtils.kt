/*
 * Picks the referral description string resource for an app variant, grouping variants that share
 * the same text; callers pass a Context so the string is resolved in the current locale.
 */
package com.midenia.refactoring.presentation.main.share

import android.content.Context
import com.midenia.refactoring.data.config.AppType
import com.midenia.theorytest.R

object ShareUtils {
    /**
     * With no else branch, this when expression must cover every AppType value, so adding a value
     * breaks compilation until it is grouped here.
     */
    fun inviteFriendsButtonDescription(context: Context, appType: AppType) = when (appType) {
        AppType.MotoLite, AppType.MotoGold, AppType.MotoPlatinum,
        AppType.LgvLite, AppType.LgvGold, AppType.LgvPlatinum,
        AppType.PcvLite, AppType.PcvGold, AppType.PcvPlatinum -> context.getString(R.string.referral_description_topic_video)
        AppType.HptLite, AppType.HptFull -> context.getString(R.string.referral_description_video)
        AppType.CarLite, AppType.CarGold, AppType.CarPlatinum -> context.getString(R.string.referral_description_car)
        AppType.Adi -> context.getString(R.string.referral_description_topic_adi)
        AppType.Cbr -> context.getString(R.string.referral_description_cbr)
        // These variants return an empty string instead of null, so the result stays a non-null
        // String.
        AppType.HighwayCode, AppType.Caribbean, AppType.HptDemo, AppType.CourierHP, AppType.ForkFitApp, AppType.CiecaDemo -> ""
    }
}
