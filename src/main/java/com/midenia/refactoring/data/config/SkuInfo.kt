/*
 * Base purchasable item: legacy and v2 skus, optional subscription sku, products.
 */
package com.midenia.refactoring.data.config

open class SkuInfo(
    val legacySkus: Set<String> = emptySet(),
    val sku_v2: String = "",
    val subSku: String? = null,
    val products: Set<Product> = emptySet<Product>()
)
