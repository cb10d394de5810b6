/*
 * Language-picker entry; getItems fills currentLang from LocalizationUtil.currentLanguage.
 */
package com.midenia.refactoring.data.menu.model

 data class LanguageMenuItemInfo(val currentLang: String): DrawerItem()
