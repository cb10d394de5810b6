/*
 * Holds the purchasable SkuInfo slots, a topics Subscription and extra items, and answers whether
 * anything can be bought. Typed bundles are picked out of items by class.
 */
package com.midenia.refactoring.data.config

data class PurchasesInfo(
    val topics: SkuInfo? = null,
    val topicsSubscription: Subscription? = null,
    val silver: SkuInfo? = null,
    val gold: SkuInfo? = null,
    val platinum: SkuInfo? = null,
    val caseStudies: SkuInfo? = null,
    val items: List<SkuInfo> = listOf(),
    val buildInProducts: Set<Product> = emptySet()
) {
    /**
     * True if any slot, the subscription included, is set, or if items is non-empty.
     */
    fun hasSomethingToBuy(): Boolean = listOfNotNull(
        topics,
        topicsSubscription,
        silver,
        gold,
        platinum,
        caseStudies
    ).isNotEmpty() || items.isNotEmpty()

    fun hasSubscriptionsToBuy(): Boolean {
        val allSkuInfos = listOfNotNull(
            topics,
            silver,
            gold,
            platinum,
            caseStudies
        ) + items
        // Ignores topicsSubscription; true only if some SkuInfo has a non-null subSku, such as a
        // MotoLiteEverything in items.
        return allSkuInfos.firstOrNull { it.subSku != null } != null
    }

    /**
     * The reified T lets the is check run against the real type at runtime.
     */
    inline fun <reified T> find(): T? = items.firstOrNull { it is T } as? T

    /**
     * Computed once at construction; if several items share a type, the first wins.
     */
    val lgvCpcPart1 = items.filterIsInstance<LgvCpcPart1>().firstOrNull()
    val lgvCpcPart2 = items.filterIsInstance<LgvCpcPart2>().firstOrNull()
    val lgvCpcPartEverything = items.filterIsInstance<LgvCpcEverything>().firstOrNull()
    val carLiteEverything = items.filterIsInstance<CarLiteEverything>().firstOrNull()

    val motoLiteEverything = items.filterIsInstance<MotoLiteEverything>().firstOrNull()
    val pcvLiteEverything = items.filterIsInstance<PcvLiteEverything>().firstOrNull()
    val adiLiteEverything = items.filterIsInstance<AdiLiteEverything>().firstOrNull()
}
