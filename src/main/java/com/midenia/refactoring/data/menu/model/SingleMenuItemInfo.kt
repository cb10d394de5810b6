/*
 * Drawer item with integer text, icon and balloon values plus an action; balloonText defaults to
 * 0.
 */
package com.midenia.refactoring.data.menu.model

data class SingleMenuItemInfo(
    val text: Int,
    val iconRes: Int,
    val balloonText: Int = 0,
    val action: Action
): DrawerItem()
