/*
 * Implements InAppProducts without doing any billing work: each query emits one fixed empty or
 * default value and then completes, while start and destroy do nothing.
 */
package com.midenia.refactoring.data.purchase

import android.app.Activity

import com.midenia.refactoring.data.config.SkuInfo
import com.midenia.refactoring.data.purchase.InAppProducts.*

import io.reactivex.Observable

class FakeInAppProducts : InAppProducts {
    override fun productsDetails(): Observable<ProductsDetails> = Observable.just(ProductsDetails(emptyList()))
    /**
     * Observable.empty completes without emitting an item, so a subscriber to either purchase call
     * sees only completion and never an onNext.
     */
    override fun buyFullVersion(activity: Activity): Observable<Unit> = Observable.empty()
    override fun buyItem(activity: Activity, item: SkuInfo): Observable<Unit> = Observable.empty()
    override fun restore(): Observable<PurchaseResult> = Observable.just(PurchaseResult())
    override fun checkSubscription(): Observable<SubscriptionCheck> = Observable.just(SubscriptionCheck.OK)
    override fun checkPurchases(): Observable<Boolean> = Observable.just(false)
    override fun consumeAllProducts(): Observable<List<Int>> = Observable.just(emptyList())
    override fun start() {}
    override fun destroy() {}
}
