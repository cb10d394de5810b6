/*
 * Callbacks the drawer items invoke for language choice and feedback links.
 */
package com.midenia.refactoring.presentation.main.menu

interface MenuListener {

    fun onLanguageSelected(lang: String)

    fun onFacebookClick()

    fun onTwitterClick()

    fun onRateClick()

    fun onEmailContactClick()
}
