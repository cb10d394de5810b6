package com.midenia.refactoring.data.config

/**
 * Unlocks Topics and both HPT video tiers but not PracticalVideos.
 */
data class AdiLiteEverything(override val skuId: String) : SkuInfo(
    skuId = skuId,
    products = setOf(
        Product.Topics,
        Product.HptVideosGold,
        Product.HptVideoPlatinum
    )
)
