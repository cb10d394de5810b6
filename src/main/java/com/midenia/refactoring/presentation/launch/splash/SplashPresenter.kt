/*
 * Drives the splash screen. On each resume it runs preloadData on the IO dispatcher, then, for app
 * types that need it, loads questions via RxJava off the main thread. The start button appears
 * when that load ends, on success or error, or at once when no load is needed.
 */
package com.midenia.refactoring.presentation.launch.splash

import com.midenia.refactoring.data.config.AppType
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.preferences.AppPreferences
import com.midenia.refactoring.data.remote_config.RemoteConfig
import com.midenia.refactoring.presentation.base.BasePresenterImpl
import com.midenia.refactoring.presentation.launch.LaunchContract
import com.midenia.refactoring.utils.plusAssign
import com.midenia.theorytest.questions.QuestionsSource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashPresenter(
  private val view: SplashContract.View,
  private val launchNavigator: LaunchContract.Navigator,
  private val config: Config,
  private val questionsSource: QuestionsSource,
  internal val remoteConfig: RemoteConfig,
  private val appPreferences: AppPreferences
  ) : BasePresenterImpl(), SplashContract.Presenter {

  /**
   * Cleared in onPause rather than disposed, so it can still take the next resume's subscription.
   */
  private val disposable = CompositeDisposable()
  private val scope = MainScope()

  override fun onResume() {
    super.onResume()

    scope.launch {
      withContext(Dispatchers.IO) {
        preloadData(this@SplashPresenter)
      }
      if(needToLoadQuestions()) {
        val loadQuestionsDisposable = loadQuestions()
          .subscribe({ view.showStartButton() }, { view.showStartButton() })
        disposable += loadQuestionsDisposable
      } else {
        view.showStartButton()
      }
    }
  }

  override fun onPause() {
    disposable.clear()
  }

  override fun onDestroy() {
    super.onDestroy()
    scope.cancel()
  }

  override fun onStartButtonClicked() {
    // Opens the picker only when the config asks for a category and the stored island is empty.
    if (config.selectCategory && appPreferences.currentIsland.isEmpty()) {
      launchNavigator.showSelectIslandFragment()
    } else {
      launchNavigator.startApp()
    }
  }

  /**
   * HighwayCode, or any type whose isHpt is true, skips the question load; other types load.
   */
  private fun needToLoadQuestions() = config.appType != AppType.HighwayCode && !config.appType.isHpt

  private fun loadQuestions() =
    questionsSource.loadQuestionsCompletable()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
}
