/*
 * Stateless divider entry that always passes filtering and yields no actions.
 */
package com.midenia.refactoring.data.menu.model

object Separator : DrawerItem()
