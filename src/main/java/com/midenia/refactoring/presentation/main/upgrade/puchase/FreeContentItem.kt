/*
 * Holds the free-unlock row's share and invite button texts and availability flags, shown as view
 * type 1.
 */
package com.midenia.refactoring.presentation.main.upgrade.puchase

data class FreeContentItem(
    val shareButtonDescription: String,
    val inviteFriendButtonDescription: String,
    val shareAvailable: Boolean,
    val inviteFriendAvailable: Boolean,
) : ScrollableItem() {
    /**
     * Differs from the 0 returned by GoldItem and PlatinumItem.
     */
    override val viewType: Int
        get() = 1
}
