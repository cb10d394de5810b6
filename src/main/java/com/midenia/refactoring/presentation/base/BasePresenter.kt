package com.midenia.refactoring.presentation.base

/**
 * The screen's lifecycle, forwarded by BaseFragmentImpl.
 */
interface BasePresenter {
    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onDestroy()
}
