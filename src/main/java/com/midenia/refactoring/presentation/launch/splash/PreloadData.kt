package com.midenia.refactoring.presentation.launch.splash

/**
 * Work done on the splash screen before the questions load: the remote configuration.
 */
suspend fun preloadData(presenter: SplashPresenter) {
    presenter.remoteConfig.load()
}
