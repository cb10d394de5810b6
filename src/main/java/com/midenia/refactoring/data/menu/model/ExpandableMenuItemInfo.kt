/*
 * A drawer group with a label and icon; its children supply all of its actions.
 */
package com.midenia.refactoring.data.menu.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ExpandableMenuItemInfo(
    @StringRes val text: Int,
    @DrawableRes val iconRes: Int,
    val children: List<ChildMenuItemInfo>
) : DrawerItem()
