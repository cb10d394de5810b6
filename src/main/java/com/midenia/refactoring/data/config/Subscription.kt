/*
 * Named subscription lasting days, unlocking given products, none by default.
 */
package com.midenia.refactoring.data.config

data class Subscription(
    val name: String,
    val days: Int,
    val products: Set<Product> = emptySet()
)
