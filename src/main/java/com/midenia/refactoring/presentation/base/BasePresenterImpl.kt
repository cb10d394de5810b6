package com.midenia.refactoring.presentation.base

/**
 * A presenter with nothing to do at any lifecycle step until a subclass overrides it.
 */
open class BasePresenterImpl : BasePresenter {
    override fun onStart() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onStop() {}

    override fun onDestroy() {}
}
