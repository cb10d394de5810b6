/*
 * Contract for supplying the drawer's menu entries and the actions they trigger.
 */
package com.midenia.refactoring.data.menu

import com.midenia.refactoring.data.menu.model.Action
import com.midenia.refactoring.data.menu.model.DrawerItem

interface MenuRepository {
  fun getItems(): List<DrawerItem>
  fun getItemAction(): List<Action>
}
