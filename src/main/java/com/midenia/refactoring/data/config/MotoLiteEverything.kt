/*
 * Bundle using skuId as subSku, unlocking Topics and both HPT tiers.
 */
package com.midenia.refactoring.data.config

data class MotoLiteEverything(val skuId: String) : SkuInfo(
    subSku = skuId,
    products = setOf(Product.Topics, Product.HptVideosGold, Product.HptVideoPlatinum)
)
