/*
 * Declares the access rules for topics, case studies, HPT videos and practical videos. Queries
 * answer whether content is open and which unlock offers to show. Mutators record purchases,
 * subscriptions, shares and referral counts. In the implementation shown, every mutator persists
 * its input first and then recomputes cached answers, so queries reflect it at once.
 */
package com.midenia.refactoring.data.access

import com.midenia.refactoring.data.config.Product
import com.midenia.refactoring.data.practical_videos.PracticalVideoInfo

interface AccessService {

    fun hasLockedTopics(): Boolean
    fun isTopicAvailable(topicId: Int): Boolean
    fun isTopicLockedForFree(topicId: Int): Boolean
    fun numberOfUnlockedTopics(): Int
    fun isShareOptionForTopicsAvailable(): Boolean
    fun extraTopicWasUnlockedBySharing()
    fun numberOfTopicsToUnlockForFree(): Int
    fun isUnlockFreeContentOptionAvailable(): Boolean

    fun updateFullTopicsPurchased(isPurchased: Boolean)
    fun itemWasPurchased(sku: String)
    /**
     * In the implementation shown, returns false and changes nothing when the new set equals the
     * stored one. List order and duplicates do not count.
     */
    fun updatePurchasedItems(items: List<String>): Boolean
    fun updatePurchasedSubscriptions(items: List<String>): Boolean
    /**
     * Snapshot of the purchased SKUs, the products they grant, and one flag per product that gates
     * content.
     */
    data class PurchasedProducts(
        val itemsSku: Set<String>,
        val items: Set<Product>,
        val topics1: Boolean,
        val hptVideosGold: Boolean,
        val hptVideosPlatinum: Boolean,
        val practicalVideos: Boolean,
        val caseStudies: Boolean
    ) {
        /**
         * True only when both the gold and the platinum flags are set.
         */
        fun allHptVideos() = hptVideosGold && hptVideosPlatinum
    }

    fun purchasedItems(): PurchasedProducts



    fun clearPurchases()
    fun updateSubscription(isValid: Boolean)

    fun isUnlockVideosForFreeOptionAvailable(): Boolean
    fun extraVideosWereUnlockBySharing()
    fun isVideoUnlocked(name: String): Boolean

    fun isCaseStudyAvailable(id: Int): Boolean
    fun setNumberOfReferrals(number: Int)
    fun isReferralOptionAvailable(): Boolean

    fun isPracticalVideosUnlocked(video: PracticalVideoInfo): Boolean
}
