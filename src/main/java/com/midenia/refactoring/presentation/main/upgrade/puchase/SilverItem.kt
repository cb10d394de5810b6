package com.midenia.refactoring.presentation.main.upgrade.puchase

/**
 * Scrollable item with silverItem price, description and features.
 *
 * @param price           silverItem price
 * @param description    silverItem description.
 * @param features        silverItem features
 * @param purchased      if _true_ silverItem is already purchased.
 */
data class SilverItem(
    var price: String,
    val description: String,
    val features: String,
    var purchased: Boolean
) : ScrollableItem() {
    /**
     * Silver items always report view type 0. Price and purchased are mutable; description and
     * features are not.
     */
    override val viewType: Int
        get() = 0
}
