package com.midenia.refactoring.data.analytics

/**
 * Friends installed the app through this user's invitation link.
 */
data class UserReceivedFreeReferralTopic(val count: Int) :
    SimpleEvent("User_received_free_referral_topic", mapOf("count" to count.toString()))
