/*
 * Holds the display fields of one product together with its ProductType.
 */
package com.midenia.refactoring.data.purchase

data class ProductInfo(
    val productId: String,
    val price: String,
    val period: String,
    val title: String,
    val type: ProductType
)
