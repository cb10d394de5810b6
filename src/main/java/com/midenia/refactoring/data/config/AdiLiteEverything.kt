/*
 * Pairs a given SKU id with a fixed product set: topics and both HPT video products.
 */
package com.midenia.refactoring.data.config

data class AdiLiteEverything(val skuId: String) : SkuInfo(
    subSku = skuId,
    products = setOf(
        Product.Topics,
        Product.HptVideosGold,
        Product.HptVideoPlatinum
    )
)
