package com.midenia.refactoring.data.config

/**
 * CPC part 1: the theory topics and the hazard perception videos. Sold as a subscription, so skuId is passed on as subSku.
 */
data class LgvCpcPart1(val skuId: String) : SkuInfo(
    subSku = skuId,
    products = setOf(Product.Topics, Product.HptVideosGold, Product.HptVideoPlatinum)
)
