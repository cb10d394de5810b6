/*
 * A list of ProductInfo entries, wrapped as one value.
 */
package com.midenia.refactoring.data.purchase

data class ProductsDetails(val items: List<ProductInfo>)
