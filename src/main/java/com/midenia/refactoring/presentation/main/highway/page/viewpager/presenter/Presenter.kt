package com.midenia.refactoring.presentation.main.highway.page.viewpager.presenter

/**
 * Presenter of one highway code page shown in a web view.
 */
interface Presenter {
    fun onResume()
    fun onPause()
    fun onUrlClicked(url: String)
    fun onPageFinished()
    fun onExternalUrlOpeningConfirm(url: String)
}
