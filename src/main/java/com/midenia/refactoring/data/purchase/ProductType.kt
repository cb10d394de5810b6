package com.midenia.refactoring.data.purchase

/**
 * A one-time product, or a subscription with its ISO 8601 billing period (for example P1M).
 */
sealed interface ProductType

object InApp : ProductType

data class Subs(val period: String) : ProductType
