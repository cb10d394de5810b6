/*
 * Decides which topics, case studies and videos the user may open, from flags, counts and SKU sets
 * kept in Preferences plus limits from Config. Queries read cached fields. Every mutator writes to
 * preferences and then calls updateInternalValues, which recomputes the caches in the same order
 * as the field initializers. That order matters because each *Internal function reads fields
 * computed before it: referrals, then purchased products, then the locked flag, then the counts.
 * The topic count is also written back to preferences as a running maximum.
 */
package com.midenia.refactoring.data.access

import com.midenia.refactoring.data.access.AccessService.PurchasedProducts
import com.midenia.refactoring.data.config.AppType
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.config.Product
import com.midenia.refactoring.data.config.SkuInfo
import com.midenia.refactoring.data.hpt.video.Clips
import com.midenia.refactoring.data.practical_videos.PracticalVideoInfo
import com.midenia.refactoring.data.preferences.Preferences
import kotlin.math.max
import kotlin.math.min

class AccessServiceImpl(
    val config: Config,
    val preferences: Preferences,
) : AccessService {

    /**
     * Preference keys. purchase and subscription hold booleans, the two *sItemsKey entries hold
     * SKU string sets, and the rest hold share flags and counts.
     */
    companion object {
        private const val cachedNumberOfUnlockedTopicsKey = "cachedNumberOfUnlockedTopics"
        private const val extraTopicWasUnlockedBySharing = "extraTopicWasUnlockedBySharing"
        private const val extraVideosWereUnlockedBySharing = "extraVideosWereUnlockedBySharing"
        private const val extraCaseStudyUnlockedByShare = "extraCaseStudyUnlockedByShare"
        private const val extraCaseStudyUnlockedByGetQuote = "extraCaseStudyUnlockedByGetQuote"
        private const val purchase = "purchaseKey"
        private const val subscription = "subscriptionKey"

        private const val purchasedItemsKey = "purchasedItemsKey"
        private const val purchasedSubscriptionsKey = "purchasedSubscriptionsKey"

        private const val numberOfReferralsKey = "numberOfReferrals"

    }

    /**
     * Upper bound on what numberOfTopicsToUnlockForFree reports, whatever sharing and referrals
     * would add.
     */
    private val maxNumberOfTopicsToUnlockForFreeToShow = 3
    private val maxNumberOfTopicsToUnlockByReferral = config.maxNumberOfTopicsToUnlockByReferral

    private val maxNumberOfCaseStudiesToUnlockByReferral = 3
    private val maxNumberOfVideosToUnlockByReferral = 5

    /**
     * Largest of the three referral caps, e.g. a config value of 2 gives max(max(2, 3), 5) = 5.
     * Stored referral counts are clipped to it, and the referral option stays offered only while
     * the count is below it.
     */
    private val maxNumberOfReferral = max(
        max(maxNumberOfTopicsToUnlockByReferral, maxNumberOfCaseStudiesToUnlockByReferral),
        maxNumberOfVideosToUnlockByReferral
    )




    // Cached values, refreshed by updateInternalValues()

    private var numberOfReferrals: Int = numberOfReferralsInternal()

    /**
     * Must stay above hasLockedTopics, which reads purchasedProducts.topics1. Declared later, it
     * would still be null when read during construction.
     */
    private var purchasedProducts: PurchasedProducts = purchasedItemsInternal()

    private var hasLockedTopics: Boolean = hasLockedTopicsInternal()
    /**
     * Reads hasLockedTopics and numberOfReferrals, so it must follow both. It also writes the
     * stored topic count as a side effect.
     */
    private var numberOfUnlockTopics: Int = numberOfUnlockedTopicsInternal()
    private var numberOfUnlockedCaseStudies: Int = numberOfUnlockedCaseStudiesInternal()
    private var numberOfTopicsToUnlockForFree: Int = numberOfTopicsToUnlockForFreeInternal()

    private var unlockedVideosBySharing = unlockedVideosBySharingInternal()

    override fun hasLockedTopics(): Boolean = hasLockedTopics

    // These values also depend on referrals

    override fun isTopicAvailable(topicId: Int): Boolean {
        // For Cbr, topic 0 is closed whenever topics are locked, even inside the unlocked range.
        // With 3 unlocked topics, ids 1 and 2 are open, while other app types open 0, 1 and 2.
        return if(config.appType == AppType.Cbr) {
            !hasLockedTopics() || (topicId < numberOfUnlockTopics && topicId != 0)
        } else {
            !hasLockedTopics() || topicId < numberOfUnlockTopics
        }

    }

    /**
     * True only for the window just past the unlocked topics. With 4 unlocked and 3 free to
     * unlock, ids 4, 5 and 6 qualify.
     */
    override fun isTopicLockedForFree(topicId: Int): Boolean {
        if (hasLockedTopics()) {
            if (topicId >= numberOfUnlockTopics &&
                topicId < numberOfUnlockTopics + numberOfTopicsToUnlockForFree
            ) {
                return true
            }
        }
        return false
    }

    override fun numberOfUnlockedTopics() = numberOfUnlockTopics

    override fun isShareOptionForTopicsAvailable(): Boolean {
        return config.canUnlockTopicBySharing && !wasExtraTopicUnlockedBySharing()
    }

    override fun extraTopicWasUnlockedBySharing() {
        preferences.changeValue(extraTopicWasUnlockedBySharing, true)
        preferences.changeValue(extraCaseStudyUnlockedByShare, true) // Sharing also unlocks one case study
        // Recomputes the topic count, case study count and free-unlock count, which all depend on
        // the share flags.
        updateInternalValues()
    }

    private fun wasExtraTopicUnlockedBySharing(): Boolean {
        return preferences.booleanValue(extraTopicWasUnlockedBySharing)
    }


    override fun numberOfTopicsToUnlockForFree() = numberOfTopicsToUnlockForFree

    override fun isUnlockFreeContentOptionAvailable(): Boolean {
        // Also requires referrals below maxNumberOfReferral, so the offer disappears once that cap
        // is reached.
        return hasLockedTopics() &&
                numberOfTopicsToUnlockForFree > 0 &&
                isReferralOptionAvailable()
    }


    // Premium topics

    override fun updateFullTopicsPurchased(isPurchased: Boolean) {
        preferences.changeValue(purchase, isPurchased)
        updateInternalValues()
    }

    override fun itemWasPurchased(sku: String) {
        // Adding an SKU already present leaves the set unchanged, but the caches are still
        // refreshed.
        val purchasedSkus = preferences.stringSetValue(purchasedItemsKey) + sku
        preferences.changeStringSet(purchasedItemsKey, purchasedSkus)
        updateInternalValues()
    }

    override fun updatePurchasedItems(items: List<String>): Boolean {
        val newSetItems = items.toSet()
        // Skips both the write and the recompute when nothing changed, so the caller can tell from
        // the result whether anything was stored.
        if(newSetItems == preferences.stringSetValue(purchasedItemsKey)) return false
        preferences.changeStringSet(purchasedItemsKey, newSetItems)
        updateInternalValues()
        return true
    }

    override fun updatePurchasedSubscriptions(items: List<String>): Boolean {
        val newItems = items.toSet()
        if(newItems == preferences.stringSetValue(purchasedSubscriptionsKey)) return false
        preferences.changeStringSet(purchasedSubscriptionsKey, newItems)
        updateInternalValues()
        return true
    }

    override fun purchasedItems(): PurchasedProducts = purchasedProducts

    override fun clearPurchases() {
        // Only the SKU sets are cleared. The purchase and subscription boolean flags keep their
        // values and can still unlock topics.
        preferences.changeStringSet(purchasedItemsKey, setOf())
        preferences.changeStringSet(purchasedSubscriptionsKey, setOf())
        updateInternalValues()
    }

    override fun updateSubscription(isValid: Boolean) {
        preferences.changeValue(subscription, isValid)
        updateInternalValues()
    }


    // Sharing videos

    override fun isUnlockVideosForFreeOptionAvailable(): Boolean =
        config.canUnlockVideosBySharing && !wasExtraVideoUnlockedBySharing()

    private fun wasExtraVideoUnlockedBySharing(): Boolean {
        return preferences.booleanValue(extraVideosWereUnlockedBySharing)
    }

    override fun extraVideosWereUnlockBySharing() {
        preferences.changeValue(extraVideosWereUnlockedBySharing, true)
        updateInternalValues()
    }

    override fun isVideoUnlocked(name: String): Boolean {
        // Platinum opens every clip.
        if (purchasedProducts.hptVideosPlatinum) {
            return true
        }
        if (purchasedProducts.hptVideosGold) {
            // With gold, the answer comes from the gold clip list alone and the sharing set is not
            // consulted. A missing gold entry gives false.
            val golds = Clips.clipsByProduct[Product.HptVideosGold]
            return golds?.contains(name) ?: false
        }

        if (unlockedVideosBySharing.contains(name)) {
            return true
        }

        return false
    }


    // Case studies

    override fun isCaseStudyAvailable(id: Int): Boolean {
        // When case studies are a separate product, ids below the lite count are always open and
        // the rest need the caseStudies purchase.
        if (config.isCaseStudyLockedAsSeparateProduct && id < config.numberOfCaseStudiesInLite) {
            return true
        }
        if (config.isCaseStudyLockedAsSeparateProduct) {
            return purchasedProducts.caseStudies
        }

        if (hasLockedTopics.not()) return true

        // Otherwise the lite count is extended by shares and referrals. With 2 lite and 1
        // unlocked, ids 0, 1 and 2 are open.
        return id < (config.numberOfCaseStudiesInLite + numberOfUnlockedCaseStudies)
    }


    override fun setNumberOfReferrals(number: Int) {
        // The raw number is stored, and numberOfReferralsInternal clips it when the caches are
        // refreshed.
        preferences.changeValue(numberOfReferralsKey, number)
        updateInternalValues()
    }


    override fun isReferralOptionAvailable(): Boolean =
        numberOfReferrals < maxNumberOfReferral

    override fun isPracticalVideosUnlocked(video: PracticalVideoInfo): Boolean {
        // Free videos open without any purchase.
        if (video.isFree) return true
        return purchasedProducts.practicalVideos
    }


    // Internals

    private fun updateInternalValues() {
        // Referrals come first because every count below uses them. purchasedProducts comes next
        // because hasLockedTopicsInternal reads it.
        numberOfReferrals = numberOfReferralsInternal()

        purchasedProducts = purchasedItemsInternal()

        hasLockedTopics = hasLockedTopicsInternal()
        numberOfUnlockTopics = numberOfUnlockedTopicsInternal()
        numberOfUnlockedCaseStudies = numberOfUnlockedCaseStudiesInternal()
        numberOfTopicsToUnlockForFree = numberOfTopicsToUnlockForFreeInternal()
        unlockedVideosBySharing = unlockedVideosBySharingInternal()
    }

    /**
     * Topics stay locked only when neither the Topics product, the purchase flag nor the
     * subscription flag is present.
     */
    private fun hasLockedTopicsInternal(): Boolean =
        purchasedProducts.topics1.not() &&
                !preferences.booleanValue(purchase) &&
                !preferences.booleanValue(subscription)


    // These values also depend on referrals

    private fun numberOfUnlockedTopicsInternal(): Int {
        // With nothing locked, the full count is returned without touching the stored value.
        if (hasLockedTopics().not()) return config.numberOfTopicsInFull

        val basicNumberOfUnlockedTopics = when {
            wasExtraTopicUnlockedBySharing() -> {
                config.numberOfTopicsInLite + config.numberOfTopicsToUnlockBySharing
            }
            else -> {
                config.numberOfTopicsInLite
            }
        }

        // Referrals add topics up to the configured cap. For example, 5 lite plus 1 from sharing
        // plus min(4 referrals, cap 2) gives 8.
        val minNumberOfReferralsAllowed = min(numberOfReferrals, maxNumberOfTopicsToUnlockByReferral)

        val numberOfNotFreeTopicsUnlocked = basicNumberOfUnlockedTopics + minNumberOfReferralsAllowed

        // The number of unlocked topics never drops below the stored value
        val storedValue = preferences.intValue(cachedNumberOfUnlockedTopicsKey)
        val correctedValue = max(numberOfNotFreeTopicsUnlocked, storedValue)
        // Writing back on every recompute keeps the stored value a running maximum, so a later
        // lower referral count still leaves earlier topics open.
        preferences.changeValue(cachedNumberOfUnlockedTopicsKey, correctedValue)

        return correctedValue
    }

    /**
     * One case study for the share flag, one for the get-quote flag, plus referrals up to 3. Both
     * flags with 5 referrals gives 2 + 3 = 5.
     */
    private fun numberOfUnlockedCaseStudiesInternal(): Int {

        var number = 0

        if (preferences.booleanValue(extraCaseStudyUnlockedByShare)) {
            number++
        }

        if (preferences.booleanValue(extraCaseStudyUnlockedByGetQuote)) {
            number++
        }

        val minNumberOfReferralsAllowed = min(numberOfReferrals, maxNumberOfCaseStudiesToUnlockByReferral)

        number += minNumberOfReferralsAllowed

        return number
    }

    private fun unlockedVideosBySharingInternal(): Set<String> {
        // One clip for the video share plus one per referral, capped at 5. After sharing with 2
        // referrals, the first 3 clips of the free list are unlocked, so that list's order decides
        // which ones.
        val number= min(
            (if (wasExtraVideoUnlockedBySharing()) 1 else 0) + numberOfReferrals ,
            maxNumberOfVideosToUnlockByReferral)


        return Clips.getClipsToUnlockForFree().take(number).toSet()


    }

    private fun numberOfTopicsToUnlockForFreeInternal(): Int {
        val freeFromSharing =
            if (isShareOptionForTopicsAvailable()) config.numberOfTopicsToUnlockBySharing else 0

        // Adds the whole referral cap, not just the referrals still missing.
        val freeFromReferrals = maxNumberOfTopicsToUnlockByReferral

        // With sharing still offered, a 1-topic share and a cap of 2 give min(3, 3) = 3. Once the
        // share is used, the result is 0 + 2 = 2.
        return min(freeFromSharing + freeFromReferrals, maxNumberOfTopicsToUnlockForFreeToShow)
    }




    private fun numberOfReferralsInternal(): Int {

        val number = preferences.intValue(numberOfReferralsKey)
        // Clipped so that extra referrals beyond every cap have no effect.
        return min(number, maxNumberOfReferral)
    }

    private fun purchasedItemsInternal(): PurchasedProducts {

        // Item and subscription SKUs are merged, so either kind can grant the same products.
        val allSkus = preferences.stringSetValue(purchasedItemsKey) +
                preferences.stringSetValue(purchasedSubscriptionsKey)


        // A SkuInfo grants its products when any of its legacy SKUs, sku_v2 or subSku is among the
        // merged SKUs, and nothing otherwise.
        val productBySku: SkuInfo.() -> Set<Product> = {
            if (allSkus.any { legacySkus.contains(it) }) {
                products
            } else if (allSkus.contains(sku_v2) || allSkus.contains(subSku)) {
                products
            } else {
                setOf<Product>()
            }
        }

        // A missing tier in the config contributes an empty set.
        fun SkuInfo?.products(): Set<Product> = this?.productBySku().orEmpty()


        val purchasesInfo = config.purchasesInfo


        var products = purchasesInfo.topics.products().orEmpty() +
                purchasesInfo.silver.products().orEmpty() +
                purchasesInfo.gold.products().orEmpty() +
                purchasesInfo.platinum.products().orEmpty() +
                purchasesInfo.caseStudies.products().orEmpty()

        if (preferences.booleanValue(subscription)) {
            // An active subscription flag grants Topics even when no SKU is stored.
            products += Product.Topics
        }

        products += purchasesInfo.items
            .map { it.products() }
            .flatten()

        // Built-in products are always granted, whether or not anything was bought.
        products += purchasesInfo.buildInProducts

        // Each flag is derived from the final product set, and topics1 tracks Product.Topics.
        return PurchasedProducts(
            allSkus,
            products,
            products.contains(Product.Topics),
            products.contains(Product.HptVideosGold),
            products.contains(Product.HptVideoPlatinum),
            products.contains(Product.PracticalVideos),
            products.contains(Product.CaseStudies)
        )

    }
}
