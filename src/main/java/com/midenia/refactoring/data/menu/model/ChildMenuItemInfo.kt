/*
 * A leaf nested inside an ExpandableMenuItemInfo, carrying its own label, icon and action.
 */
package com.midenia.refactoring.data.menu.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ChildMenuItemInfo(
    @StringRes val text: Int,
    @DrawableRes val iconRes: Int,
    val action: Action
) : DrawerItem()
