package com.midenia.refactoring.data.config

/**
 * The forklift app's one subscription: topics and practical videos. Sold as a subscription, so skuId is passed on as subSku.
 */
data class ForkliftEverything(val skuId: String) : SkuInfo(
    subSku = skuId,
    products = setOf(Product.Topics, Product.PracticalVideos)
)
