/*
 * Implements PurchaseService with suspend functions that return a Right value at once: an empty
 * PurchaseResult for restore and purchase, false for checkPurchases and an empty price map for
 * getPrices, so callers never receive a PurchaseError.
 */
package com.midenia.refactoring.data.purchase

import android.app.Activity

import arrow.core.Either
import arrow.core.right

import com.midenia.refactoring.data.config.SkuInfo

class FakePurchaseService : PurchaseService {

    override suspend fun restore(): Either<PurchaseService.PurchaseError, PurchaseResult> = PurchaseResult().right()

    override suspend fun purchaseSubscription(activity: Activity, skuInfo: SkuInfo): Either<PurchaseService.PurchaseError, PurchaseResult> = PurchaseResult().right()

    override suspend fun checkPurchases(): Either<PurchaseService.PurchaseError, Boolean> = false.right()

    override suspend fun getPrices(skuIds: List<String>): Either<PurchaseService.PurchaseError, Map<String, String>> = emptyMap<String, String>().right()

}
