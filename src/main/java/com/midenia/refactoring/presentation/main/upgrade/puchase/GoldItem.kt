/*
 * Carries the gold tier's price, texts and purchase state as a row of view type 0.
 */
package com.midenia.refactoring.presentation.main.upgrade.puchase

data class GoldItem(
    var price: String,
    val description: String,
    val features: String,
    var purchased: Boolean
) : ScrollableItem() {
    override val viewType: Int
        get() = 0
}
