package com.midenia.refactoring.data.config

/**
 * Same as AdiLiteEverything plus PracticalVideos; a set, so duplicate products collapse.
 */
data class CarLiteEverything(override val skuId: String) : SkuInfo(
    skuId = skuId,
    products = setOf(
        Product.Topics,
        Product.HptVideosGold,
        Product.HptVideoPlatinum,
        Product.PracticalVideos,
    )
)
