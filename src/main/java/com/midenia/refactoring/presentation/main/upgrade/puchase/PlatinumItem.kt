/*
 * Carries the platinum tier's price, texts and purchase state; its view type 0 matches GoldItem,
 * so viewType alone does not tell the two apart.
 */
package com.midenia.refactoring.presentation.main.upgrade.puchase

data class PlatinumItem(
    var price: String,
    val description: String,
    val features: String,
    var purchased: Boolean
) : ScrollableItem() {
    override val viewType: Int
        get() = 0
}
