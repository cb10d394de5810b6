package com.midenia.refactoring.presentation.main.upgrade.puchase

/**
 * A page of the purchase ViewPager; viewType 0 is a tier (PaymentViewHolder), 1 the free-content
 * page.
 */
abstract class ScrollableItem {
    abstract val viewType: Int
}
