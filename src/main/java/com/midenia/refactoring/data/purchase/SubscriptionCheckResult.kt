package com.midenia.refactoring.data.purchase

/**
 * State of the saved time-limited subscription (Subscription.checkState).
 */
sealed interface SubscriptionCheckResult

object NonExist : SubscriptionCheckResult
object DateManipulation : SubscriptionCheckResult
object Valid : SubscriptionCheckResult
object Expired : SubscriptionCheckResult
