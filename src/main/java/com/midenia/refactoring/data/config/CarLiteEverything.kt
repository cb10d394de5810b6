/*
 * Pairs the given SKU id with topics, both HPT video products and practical videos.
 */
package com.midenia.refactoring.data.config

data class CarLiteEverything(val skuId: String) : SkuInfo(
    subSku = skuId,
    products = setOf(
        Product.Topics,
        Product.HptVideosGold,
        Product.HptVideoPlatinum,
        Product.PracticalVideos,
    )
)
