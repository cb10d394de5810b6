package com.midenia.refactoring.data.config

/**
 * Both CPC parts in one subscription. Sold as a subscription, so skuId is passed on as subSku.
 */
data class LgvCpcEverything(val skuId: String) : SkuInfo(
    subSku = skuId,
    products = setOf(Product.Topics, Product.HptVideosGold, Product.HptVideoPlatinum, Product.CaseStudies)
)
