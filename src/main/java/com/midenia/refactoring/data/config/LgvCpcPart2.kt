package com.midenia.refactoring.data.config

/**
 * CPC part 2: the case studies. Sold as a subscription, so skuId is passed on as subSku.
 */
data class LgvCpcPart2(val skuId: String) : SkuInfo(
    subSku = skuId,
    products = setOf(Product.CaseStudies)
)
