/*
 * Wraps the Google Play billing client behind the InAppProducts interface and exposes its work as
 * RxJava streams. start() connects the client and pushes connection state into
 * connectionStateSubject, and both product-detail and purchase queries wait on that subject before
 * they call the client. Product queries fill two caches keyed by product id, and the buy methods
 * read those caches to launch the billing flow. Purchases, whether delivered by the update
 * listener or fetched by query, become PurchaseData. processPurchases folds them into one
 * PurchaseResult and updates AccessManager, sending subscription items through Subscription, which
 * may consume an inactive one. The final outcome of a billing flow arrives later through
 * purchaseResultSubject, which purchaseResults() exposes.
 */
package com.midenia.refactoring.data.purchase

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.midenia.refactoring.data.analytics.Analytics
import com.midenia.refactoring.data.analytics.CustomEvent
import com.midenia.refactoring.data.analytics.PurchaseEvent
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.config.SkuInfo
import com.midenia.refactoring.data.purchase.InAppProducts.*
import com.midenia.theorytest.app.AccessManager
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Fields initialise in declaration order, so billingClient is built during construction, but it
 * does no billing work until start() connects it.
 */
class InAppProductsImpl(
    private val context: Context,
    private val config: Config,
    private val accessManager: AccessManager,
    private val analytics: Analytics
) : InAppProducts {

    /**
     * Holds the configured SkuInfo entries: the non-null named tiers followed by items. It is read
     * once at construction, while the other methods call config.getPurchasesInfo() again each
     * time.
     */
    private val purchaseItems = config.getPurchasesInfo(). let {
        with (it) {
            listOfNotNull(topics, silver, gold, platinum, caseStudies) + items
        }
    }

    /**
     * Called by the billing library after a flow started by launchPurchaseFlow ends. The lambda
     * reads billingClient and purchaseResultSubject, which are declared later, only when it runs,
     * so construction order does not matter here.
     */
    private val purchasesUpdateListener = PurchasesUpdatedListener { billingResult, purchases ->
        Log.v("Development", "response code ${billingResult.responseCode} ${this}")
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // Only PURCHASED entries go on. If none qualify, processPurchases still emits an
                // empty PurchaseResult. If purchases is null, the chain stops and nothing is
                // emitted.
                purchases?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    ?.map {
                        Log.v("Development", "purchase $it")
                        // Unacknowledged purchases log a PurchaseEvent and send an acknowledge
                        // request. The request's result is only logged, and conversion to
                        // PurchaseData continues without waiting for it.
                        if (it.isAcknowledged.not()) {
                            analytics.logEvent(PurchaseEvent(it.orderId, ""))
                            Log.v("Development", "acknowledgePurchase $it")
                            val acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(it.purchaseToken)
                            billingClient.acknowledgePurchase(acknowledgePurchaseParams.build()) { result ->
                                Log.v(
                                    "Development",
                                    "acknowledgePurchase result ${result.responseCode}"
                                )
                            }
                        }
                        with(it) {
                            // Keeps only the first product id of each purchase, so a purchase
                            // holding several products is reduced to one id.
                            PurchaseData(products.first() ?: "", orderId, purchaseTime, purchaseState, purchaseToken)
                        }
                    }
                    ?.let { processPurchases(it) }
                    ?.subscribe({ purchaseResultSubject.onNext(Notification.createOnNext(it)) }) {
                        // Errors are sent as Notification values rather than onError, so the
                        // PublishSubject stays open for later purchases.
                        purchaseResultSubject.onNext(
                            Notification.createOnError(it)
                        )
                    }
            }

            // A cancel becomes UserCanceledException. Any other non-OK code becomes
            // InAppBillingServiceException carrying that code.
            BillingClient.BillingResponseCode.USER_CANCELED -> purchaseResultSubject.onNext(
                Notification.createOnError(UserCanceledException())
            )

            else -> purchaseResultSubject.onNext(
                Notification.createOnError(
                    InAppBillingServiceException(
                        billingResult.responseCode
                    )
                )
            )
        }
    }
    /**
     * Pending purchases are enabled for one-time products. The listener above receives every flow
     * result.
     */
    private var billingClient: BillingClient = BillingClient
        .newBuilder(context)
        .setListener(purchasesUpdateListener)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()
    /**
     * Starts empty and replays the latest value to new subscribers. Queries subscribed after a
     * successful connect therefore still run, and queries subscribed before start() wait.
     */
    private val connectionStateSubject = BehaviorSubject.create<Boolean>()
    /**
     * Has no replay, so only subscribers present at emission time see a purchase result.
     */
    private val purchaseResultSubject = PublishSubject.create<Notification<PurchaseResult>>()
    /**
     * Null when the config has no topicsSubscription. All subscription handling is then skipped.
     */
    private val subscription =
        config.getPurchasesInfo().topicsSubscription?.let { Subscription(context, it) }
    /**
     * ProductInfo by product id, filled only on an OK query. A subscription with several pricing
     * phases writes one entry per phase, so the last phase listed wins.
     */
    private val details = mutableMapOf<String, ProductInfo>()
    /**
     * Raw ProductDetails by product id. launchPurchaseFlow requires the sku being bought to be
     * present here.
     */
    private val productDetailsList = mutableMapOf<String, ProductDetails>()

    override fun purchaseResults(): Observable<Notification<PurchaseResult>> {
        // doOnNext runs once per subscriber, so each subscriber logs its own event. With app type
        // A and no purchased items, the event value is "A_null".
        return purchaseResultSubject.doOnNext {
            if (it.isOnNext) {
                val eventValue = "${config.getAppType()}_${it.value?.purchased?.firstOrNull()?.productId}"
                analytics.logEvent(CustomEvent(eventValue))
            }
        }
    }

    override fun productsDetails(): Observable<ProductsDetails> {
        // Each true emission, including one replayed on subscribe and each reconnect, clears both
        // caches and queries again. The stream never completes because the subject never does.
        return connectionStateSubject.filter { it }.flatMap {
            details.clear()
            productDetailsList.clear()
            // One-time query ids: topics sku_v2, the subscription name and each item's sku_v2.
            // Nulls are removed inside getProductsDetails.
            val skuList = buildList {
                config.getPurchasesInfo().topics?.sku_v2?.let { add(it) }
                config.getPurchasesInfo().topicsSubscription?.name?.let { add(it) }
                addAll(purchaseItems.map { it.sku_v2 })
            }
            // Each item's subSku is queried as a subscription product.
            val subSkuList = buildList {
                addAll(purchaseItems.map { it.subSku })
            }
            Log.v("Development", "skuList $skuList")
            Log.v("Development", "subSkuList $subSkuList")
            // distinct drops repeats, such as topics, which appears both in topics and in
            // purchaseItems. Merge emits up to two ProductsDetails per connection event, one per
            // product type.
            Observable.merge(
                getProductsDetails(skuList.distinct(), BillingClient.ProductType.INAPP),
                getProductsDetails(subSkuList.distinct(), BillingClient.ProductType.SUBS)
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits a single ProductsDetails and completes on success, or errors. It only completes when
     * no usable ids remain.
     */
    private fun getProductsDetails(skuList: List<String?>, type: String): Observable<ProductsDetails> {
        return Observable.create { emitter ->
            val queryProductValidList = skuList.filterNotNull().filter { it.isNotEmpty() }
            // An empty query is skipped, so merge still completes this branch without calling the
            // client.
            if (queryProductValidList.isEmpty()) {
                emitter.onComplete()
                return@create
            }
            Log.v("Development", "querySkuDetails $queryProductValidList")
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(
                    skuList.filterNotNull().filter { it.isNotEmpty() }
                        .map {
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(it)
                                .setProductType(type)
                                .build()
                        }
                )
            // Subscriptions expand to one ProductInfo per pricing phase across all offers. For
            // example, an offer with a trial phase and a paid phase gives two entries. Other
            // products give one entry, with an empty price when there is no one-time offer.
            billingClient.queryProductDetailsAsync(params.build()) { billingResult, details ->
                val responseCode = billingResult.responseCode
                val debugMessage = billingResult.debugMessage
                val sdetails = details.flatMap {
                    when (it.productType) {
                        BillingClient.ProductType.SUBS ->
                            it.subscriptionOfferDetails?.flatMap { offer ->
                                offer.pricingPhases.pricingPhaseList.map { phase ->
                                    ProductInfo(
                                        it.productId,
                                        phase.formattedPrice,
                                        parseBillingPeriod(phase.billingPeriod),
                                        it.title,
                                        Subs(phase.billingPeriod)
                                    )
                                }
                            } ?: listOf()

                        // Every non-subscription product is treated as a one-time purchase
                        else -> listOf(
                            ProductInfo(
                                it.productId,
                                it.oneTimePurchaseOfferDetails?.formattedPrice ?: "",
                                "",
                                it.title,
                                InApp,
                            )
                        )
                    }
                }
                Log.v("Development", "querySkuDetails responseCode $responseCode")
                when (responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        Log.v("Development", "details $details")
                        // The caches are written on the billing callback thread, before the result
                        // is emitted.
                        sdetails.forEach { this.details[it.productId] = it }
                        details.forEach { this.productDetailsList[it.productId] = it }
                        emitter.onNext(ProductsDetails(sdetails))
                        emitter.onComplete()
                    }

                    // tryOnError does not throw if the subscriber has already disposed.
                    BillingClient.BillingResponseCode.NETWORK_ERROR -> {
                        emitter.tryOnError(PurchaseNetworkErrorThrowable())
                    }

                    else -> {
                        emitter.tryOnError(Throwable(debugMessage))
                    }
                }
            }
        }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Product details are loaded first only when the cache is empty. Each productsDetails emission
     * triggers its own purchase query. The flow is launched only when the full version is not
     * already owned.
     */
    override fun buyFullVersion(activity: Activity): Observable<Unit> {
        return (if(productDetailsList.isEmpty()) productsDetails().map { } else Observable.just(Unit))
            .flatMap { getPurchases() }
            .flatMap { processPurchases(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {purchaseResult ->
                if (purchaseResult.isFullVersionPurchased) {
                    // The error carries the currently owned items.
                    Observable.error(AlreadyOwnedException(purchaseResult.purchased))
                }
                else {
                    // Falls back to an empty sku when topics is missing. launchPurchaseFlow needs
                    // the sku to be in productDetailsList.
                    val sku = config.getPurchasesInfo().topics?.sku_v2 ?: ""
                    launchPurchaseFlow(activity, sku)
                }
            }

    }

    /**
     * Same sequence as buyFullVersion, but ownership is checked against this item's one-time sku
     * or its subscription sku.
     */
    override fun buyItem(activity: Activity, item: SkuInfo): Observable<Unit> {
        return (if(productDetailsList.isEmpty()) productsDetails().map { } else Observable.just(Unit))
            .flatMap { getPurchases() }
            .flatMap { processPurchases(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {purchaseResult ->
                val itemPurchased = purchaseResult.purchased.any {
                    it.productId == item.sku_v2 || it.productId == item.subSku
                }
                if (itemPurchased) {
                    Observable.error(AlreadyOwnedException(purchaseResult.purchased))
                }
                else {
                    // Prefers a non-empty sku_v2, then a non-empty subSku. For example, sku_v2 ""
                    // and subSku "s1" gives "s1".
                    val sku = item.sku_v2?.takeIf { it.isNotEmpty() } ?: item.subSku?.takeIf { it.isNotEmpty() } ?: ""
                    launchPurchaseFlow(activity, sku)
                }
            }
    }

    /**
     * Re-reads owned purchases and applies them through processPurchases, which updates
     * AccessManager as a side effect.
     */
    override fun restore(): Observable<PurchaseResult> {
        return getPurchases()
            .flatMap { processPurchases(it) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * zipWith pairs one INAPP list with one SUBS list and emits their concatenation. Nothing is
     * emitted until both types have answered.
     */
    private fun getPurchases(): Observable<List<PurchaseData>> {
        return getPurchases(BillingClient.ProductType.INAPP)
            .zipWith(
                getPurchases(BillingClient.ProductType.SUBS),
                { t1, t2 -> t1 + t2 })
            .subscribeOn(Schedulers.io())
    }

    private fun getPurchases(type: String): Observable<List<PurchaseData>> {
        Log.v("Development", "getPurchases start $type")
        // Runs one query per connection-state emission, whether true or false. Nothing happens
        // until start() has pushed a state.
        return connectionStateSubject.flatMap {
            Observable.create { emitter ->
                val param = QueryPurchasesParams.newBuilder().setProductType(type)
                // An OK result emits the mapped list once and completes. Any other code errors
                // with the library's debug message.
                billingClient.queryPurchasesAsync(param.build()) { billingResult, purchases ->
                    when (billingResult.responseCode) {
                        BillingClient.BillingResponseCode.OK -> {
                            emitter.onNext(
                                purchases.map { with(it) {
                                    PurchaseData(
                                        products.first() ?: "", orderId, purchaseTime, purchaseState, purchaseToken
                                    )
                                } }
                            )
                            emitter.onComplete()
                        }

                        else -> emitter.tryOnError(Throwable(billingResult.debugMessage))
                    }
                }
            }
        }
            .subscribeOn(Schedulers.io())
    }

    private fun launchPurchaseFlow(activity: Activity, sku: String): Observable<Unit> {
        // Deferred so the cache lookup happens at subscription time, after any product details
        // requested upstream have loaded.
        return Observable.defer {
            productDetailsList[sku]!!.let {
                val params = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(it)
                if (it.productType == BillingClient.ProductType.SUBS) {
                    // Subscription purchases need an offer token, and the first offer's token is
                    // used.
                    params.setOfferToken(it.subscriptionOfferDetails?.first()?.offerToken ?: "")
                }
                val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(
                    listOf(params.build())
                )
                // This code only says whether the purchase screen opened. The purchase outcome
                // comes later through purchasesUpdateListener.
                val responseCode =
                    billingClient.launchBillingFlow(activity, flowParams.build()).responseCode
                when (responseCode) {
                    BillingClient.BillingResponseCode.OK -> Observable.just(Unit)
                    else -> Observable.error(InAppBillingServiceException(responseCode))
                }
            }
        }
    }

    /**
     * Each call to processPurchaseData mutates one shared PurchaseResult. toList waits for all of
     * them to finish, then the filled result is emitted once. An empty input emits a fresh, empty
     * result.
     */
    private fun processPurchases(purchases: List<PurchaseData>): Observable<PurchaseResult> {
        Log.v("Development", "processPurchases $purchases")
        val purchaseResult = PurchaseResult()
        return Observable.fromIterable(purchases)
            .flatMap { processPurchaseData(purchaseResult, it) }
            .toList()
            .map { purchaseResult }
            .toObservable()
    }

    private fun processPurchaseData(
        purchaseResult: PurchaseResult,
        purchaseData: PurchaseData
    ): Observable<PurchaseResult> {
        val productId = purchaseData.productId ?: ""
        // Routes by product id. Only the configured subscription name goes to the subscription
        // path.
        return if (isSubscription(productId)) {
            processSubscriptionData(purchaseResult, purchaseData)
        } else {
            // Non-subscription items count only when PURCHASED, so pending ones add nothing.
            if (purchaseData.purchaseState == Purchase.PurchaseState.PURCHASED) {
                purchaseResult.purchased.add(
                    PurchasedItem(
                        productId = productId,
                        title = details[productId]?.title,
                        orderId = purchaseData.orderId
                    )
                )
                accessManager.itemWasPurchased(productId)
                // Either the one-time or the subscription sku of topics marks the full version.
                if (isFullVersion(productId)) {
                    purchaseResult.isFullVersionPurchased = true
                }
            }
            Observable.just(purchaseResult)
        }
    }

    private fun processSubscriptionData(
        purchaseResult: PurchaseResult,
        purchaseData: PurchaseData
    ): Observable<PurchaseResult> {
        // Without subscription config, the result is returned untouched.
        if (subscription == null) return Observable.just(purchaseResult)
        val active = subscription.processPurchaseData(purchaseData)
        // With several subscription purchases, the last one processed decides this flag and the
        // access state.
        purchaseResult.isSubscriptionPurchased = active
        purchaseResult.subscriptionDays = config.getPurchasesInfo().topicsSubscription?.days
        accessManager.setSubscriptionValid(active)

        val productId = purchaseData.productId ?: ""
        return if (active) {
            purchaseResult.purchased.add(
                PurchasedItem(
                    productId = productId,
                    title = details[productId]?.title ?: null,
                    orderId = purchaseData.orderId
                )
            )
            Observable.just(purchaseResult)
        } else {
            // An inactive subscription clears its stored state and consumes the purchase. The
            // result is emitted once consumption answers, whatever its response code.
            subscription.clear()
            consumePurchase(purchaseData.purchaseToken!!)
                .toObservable()
                .map { purchaseResult }
        }
    }

    private fun consumePurchase(token: String): Single<Int> {
        // Emits the raw response code as success and never signals an error.
        return Single.create { emitter ->
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(token)
                .build()
            Log.v("Development", "consumePurchase $token")
            billingClient.consumeAsync(consumeParams) { result, _ ->
                Log.v("Development", "consumePurchase res ${result.responseCode}")
                emitter.onSuccess(result.responseCode)
            }
        }
            .subscribeOn(Schedulers.io())
    }

    private fun isSubscription(productId: String): Boolean {
        // Matches only the configured subscription name. An empty id never matches a null name.
        return config.getPurchasesInfo().topicsSubscription?.name == productId
    }

    private fun isFullVersion(productId: String): Boolean {
        return config.getPurchasesInfo().topics?.sku_v2 == productId ||
                config.getPurchasesInfo().topics?.subSku == productId
    }

    /**
     * Without subscription config, this always reports OK. defer makes checkState run at each
     * subscription rather than when the method is called.
     */
    override fun checkSubscription(): Observable<SubscriptionCheck> {
        if (subscription == null) return Observable.just(SubscriptionCheck.OK)
        return Observable.defer {
            val result = subscription.checkState()
            when (result) {
                Valid -> {
                    accessManager.setSubscriptionValid(true)
                    Observable.just(SubscriptionCheck.OK)
                }
                Expired -> {
                    // The purchase data is read before clearSubscription, which wipes the stored
                    // subscription state the consume needs.
                    val puchaseData = subscription.getPurchaseData()
                    clearSubscription()
                    consumePurchase(puchaseData.purchaseToken!!)
                        .toObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap {
                            // The expiry error carries the configured subscription days, or 0 if
                            // none.
                            Observable.error(
                                SubscriptionExpiredException(
                                    config.getPurchasesInfo().topicsSubscription?.days ?: 0
                                )
                            )
                        }
                }
                DateManipulation -> {
                    accessManager.setSubscriptionValid(false)
                    Observable.error(DateManipulationException())
                }
                NonExist -> Observable.just(SubscriptionCheck.OK)
            }
        }
    }

    override fun checkPurchases(): Observable<Boolean> {
        return if (config.getPurchasesInfo().hasSubscriptionsToBuy()) {
            // Emits whatever updatePurchasedItems returns for the ids whose purchase state passes
            // the filter.
            getPurchases()
                .map { list ->
                    accessManager.updatePurchasedItems(
                        list.filter { it.purchaseState == 1 }.map { it.productId }
                    )
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            // Without subscriptions to buy, emits false and makes no billing query.
            Observable.just(false)
        }
    }

    override fun consumeAllProducts(): Observable<List<Int>> {
        // Emits one empty list and touches no purchases.
        return Observable.just(listOf())
    }

    private fun clearSubscription() {
        // Clears the stored subscription state and revokes access in one step.
        subscription?.clear()
        accessManager.setSubscriptionValid(false)
    }

    override fun start() {
        Log.v("Development", "start inAppPurchase ${this}")
        // An already connected client returns here, so no new connection state is pushed.
        if(billingClient.isReady) return
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // A failed setup pushes nothing, so streams waiting on the connection keep
                // waiting.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    connectionStateSubject.onNext(true)
                }
            }

            override fun onBillingServiceDisconnected() {
                // false is ignored by productsDetails but still triggers purchase queries in
                // getPurchases.
                connectionStateSubject.onNext(false)
            }
        })
    }

    override fun destroy() {
        Log.v("Development", "destroy inAppPurchase ${this}")
        // Only closes the client. connectionStateSubject keeps its last value.
        billingClient.endConnection()
    }

    // Function to parse ISO 8601 duration string and return human-readable format
    private fun parseBillingPeriod(billingPeriod: String): String {
        // Anything not starting with P, or the literal N/A, yields "unknown period".
        if (billingPeriod == "N/A" || !billingPeriod.startsWith("P")) {
            return "unknown period"
        }

        // Remove the "P" prefix from ISO 8601 billing period
        val isoPeriod = billingPeriod.drop(1)

        // Split the period string into its number and unit
        val number = isoPeriod.takeWhile { it.isDigit() }.toIntOrNull() ?: 1  // Capture the number
        // For example, "P3M" becomes "3M", giving number 3 and type "M", so the result is "3
        // months". "P1Y2M" leaves type "Y2M", which gives "unknown period". A missing number
        // defaults to 1.
        val type = isoPeriod.dropWhile { it.isDigit() }  // Capture the type (D, W, M, Y)

        // Convert the duration into human-readable format
        return when (type) {
            "D" -> "$number day${if (number > 1) "s" else ""}"
            "W" -> "$number week${if (number > 1) "s" else ""}"
            "M" -> "$number month${if (number > 1) "s" else ""}"
            "Y" -> "$number year${if (number > 1) "s" else ""}"
            else -> "unknown period"
        }
    }
}
