/*
 * Keeps one purchase in the "subscription" shared preferences and decides whether it still grants
 * access. processPurchaseData stores purchased data only if it is still inside its period, and
 * sets the exist flag. checkState reads the flag and purchase time back, looks for a clock moved
 * backwards, and records each check time. clear resets the flag and check time, so the next
 * checkState reports NonExist.
 */
package com.midenia.refactoring.data.purchase

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import java.util.Calendar
import java.util.TimeZone
import com.midenia.refactoring.data.config.Subscription as SubscriptionData

class Subscription(
    val context: Context,
    val data: SubscriptionData,
) {

    private val TAG = "Subscription"
    private val PREFERENCES_KEY = "subscription"
    private val EXIST = "exist"
    private val PRODUCT_ID = "productId"
    private val PURCHASE_TIME = "purchaseTime"
    private val PURCHASE_TOKEN = "purchaseToken"
    private val LAST_CHECK_TIME = "lastCheckTime"
    /**
     * 65 minutes in milliseconds (3,900,000). This is how far the stored last check may lie ahead
     * of the current clock.
     */
    private val DATE_MANIPULATION_STEP = 65 * 60 * 1000L

    fun processPurchaseData(purchaseData: PurchaseData): Boolean {

        Log.v(TAG, "processPurchaseData $purchaseData")
        // 1 == purchased
        if (purchaseData.purchaseState != 1) {
            return false
        }
        val isValid = checkTime(purchaseData.purchaseTime)
        Log.v(TAG, "processPurchaseData isValid $isValid")
        // A non-purchased state or an out-of-period time returns false and leaves any earlier
        // saved purchase untouched.
        if (isValid) {
            savePurchaseData(purchaseData)
            return true
        }
        return false
    }

    fun getPurchaseData(): PurchaseData {
        val prefs = getPreferences()
        // Returns 0 and empty strings when nothing was saved. The exist flag is not read here, and
        // clear does not remove these fields.
        val time = prefs.getLong(PURCHASE_TIME, 0)
        val token = prefs.getString(PURCHASE_TOKEN, "")
        val id = prefs.getString(PRODUCT_ID, "")
        return PurchaseData(productId = id, purchaseTime = time, purchaseToken = token)
            .also { Log.v(TAG, "getPurchaseData $it") }
    }

    fun checkState(): SubscriptionCheckResult {
        val prefs = getPreferences()
        if (!prefs.getBoolean(EXIST, false)) {
            return NonExist
        }

        val current = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        val saved = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        // -1 means no check is recorded yet, for example after clear, so the clock comparison is
        // skipped.
        val lastCheckInMillis = prefs.getLong(LAST_CHECK_TIME, -1)
        if (lastCheckInMillis >= 0) {
            saved.timeInMillis = lastCheckInMillis
            // Positive when the last check lies in the future. A check saved at 10:00 with the
            // clock now at 08:00 gives 7,200,000, which is over the step.
            val diff = saved.timeInMillis - current.timeInMillis
            if (diff > DATE_MANIPULATION_STEP) {
                // Returns before the check time is updated, so this result repeats until the clock
                // is back within 65 minutes of the saved check.
                return DateManipulation
            }
        }

        val purchaseTime = prefs.getLong(PURCHASE_TIME, 0)
        val valid = checkTime(purchaseTime)

        prefs.edit().putLong(LAST_CHECK_TIME, current.timeInMillis).apply()

        return if (valid) {
            Valid
        } else {
            Expired
        }
    }

    fun clear() {
        getPreferences()
            .edit()
            .putBoolean(EXIST, false)
            .putLong(LAST_CHECK_TIME, -1)
            .apply()
    }

    private fun checkTime(purchaseTime: Long): Boolean {
        val diff = currentTime() - time(purchaseTime)
        val day = 24 * 60 * 60 * 1000L
        // Integer division truncates. With data.days 30, a purchase 29.9 days old gives 29 and is
        // valid, while one 30 days old is not.
        val days = diff / day
        Log.v(TAG, "checkTime $days")
        return days < data.days
    }

    private fun savePurchaseData(purchaseData: PurchaseData) {
        getPreferences()
            .edit()
            .putBoolean(EXIST, true)
            .putLong(PURCHASE_TIME, purchaseData.purchaseTime)
            .putString(PURCHASE_TOKEN, purchaseData.purchaseToken)
            .putString(PRODUCT_ID, purchaseData.productId)
            .apply()
    }

    private fun currentTime(): Long {
        return Calendar.getInstance(TimeZone.getTimeZone("GMT")).timeInMillis
    }

    private fun time(timeInMillis: Long): Long {
        val cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        cal.timeInMillis = timeInMillis
        return cal.timeInMillis
    }

    private fun getPreferences(): SharedPreferences {
        return context.getSharedPreferences(PREFERENCES_KEY, 0)
    }
}
