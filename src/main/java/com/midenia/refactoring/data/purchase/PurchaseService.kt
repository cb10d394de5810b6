/*
 * Defines the coroutine-based purchase API, which returns Either so that a failure arrives as a
 * PurchaseError value rather than as a thrown exception.
 */
package com.midenia.refactoring.data.purchase

import android.app.Activity
import android.content.Context

import arrow.core.Either

import com.midenia.refactoring.data.config.SkuInfo
import com.midenia.theorytest.R

interface PurchaseService {

    sealed class PurchaseError {
        /**
         * SimpleError.msg is not used here: every SimpleError shows the same Play Store access
         * string, and NetworkError shows the network string, both read from Android resources.
         */
        fun toMessage(context: Context): String = when(this) {
            is SimpleError -> context.getString(R.string.unable_access_play_store)
            is NetworkError -> context.getString(R.string.network_error_play_store)
        }
    }

    data class SimpleError(val msg: String) : PurchaseError()
    object NetworkError : PurchaseError()

    suspend fun restore(): Either<PurchaseError, PurchaseResult>
    suspend fun purchaseSubscription(activity: Activity, skuInfo: SkuInfo): Either<PurchaseError, PurchaseResult>
    suspend fun checkPurchases(): Either<PurchaseError, Boolean>
    suspend fun getPrices(skuIds: List<String>): Either<PurchaseError, Map<String, String>>
}
