package com.midenia.refactoring.presentation.main.upgrade.puchase

/**
 * The purchase pages' buttons, as UpgradeAdapter hands them to PurchaseFragment.
 */
interface Listener {
    fun onBuyClick(item: ScrollableItem)
    fun onRestoreClick()
    fun onInviteClick()
    fun onShareClick()
}
