/*
 * Splash screen showing a banner with the current year and a start button. This class makes the
 * button visible only when the presenter calls showStartButton. The presenter gets the navigator
 * by casting the host activity, along with config, the question source, remote config and
 * preferences. On a click it opens either the island picker or the main app.
 */
package com.midenia.refactoring.presentation.launch.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.midenia.refactoring.presentation.base.BaseFragmentImpl
import com.midenia.refactoring.presentation.launch.LaunchContract
import com.midenia.refactoring.utils.TimeUtils
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.FragmentSplashBinding
import com.midenia.theorytest.questions.QuestionsSource

class SplashFragment : BaseFragmentImpl<SplashContract.Presenter, FragmentSplashBinding>(),
  SplashContract.View {

  override fun createPresenter(savedInstanceState: Bundle?): SplashContract.Presenter {
    return SplashPresenter(
      this,
      activity as LaunchContract.Navigator,
      appModule.config,
      QuestionsSource.instance(context),
      appModule.remoteConfig,
      appModule.appPreferences)
  }

  override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSplashBinding {
    return FragmentSplashBinding.inflate(inflater, container, false)
  }

  override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
    // The year is computed at runtime and filled into the banner's format string.
    binding.bannerText.text = getString(R.string.Banner_text, TimeUtils.currentYear)
    binding.startButton.setOnClickListener { presenter.onStartButtonClicked() }
  }

  override fun showStartButton() {
    binding.startButton.visibility = android.view.View.VISIBLE
  }
}
