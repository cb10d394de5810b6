package com.midenia.refactoring.data.menu.model

/**
 * A row of the drawer; MenuRepositoryImpl handles every kind.
 */
sealed class DrawerItem
