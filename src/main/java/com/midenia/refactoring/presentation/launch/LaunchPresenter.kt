/*
 * Starts the launch screen's flow: when the screen is created, it asks the navigator to show the
 * splash fragment and does nothing else.
 */
package com.midenia.refactoring.presentation.launch

import android.content.Context
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.interactor.intro.IntroInteractor

class LaunchPresenter(
    private val config: Config,
    private val navigator: LaunchContract.Navigator,
    private val introInteractor: IntroInteractor,
) : LaunchContract.Presenter {

    override fun onCreate(context: Context) {
        navigator.showSplashFragment()
    }
}
