/*
 * Hosts the launch flow. It first hands the start intent to the referral service, then builds a
 * LaunchPresenter that picks the first fragment. It also serves as the Navigator that child
 * fragments cast their activity to when they swap fragments or open MainActivity.
 */
package com.midenia.refactoring.presentation.launch

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.midenia.refactoring.presentation.BaseActivity
import com.midenia.refactoring.presentation.launch.select_island.SelectIslandFragment
import com.midenia.refactoring.presentation.launch.splash.SplashFragment
import com.midenia.refactoring.presentation.main.activity.MainActivity
import com.midenia.theorytest.R

class LaunchActivity : BaseActivity(), LaunchContract.Navigator {
  /**
   * Nullable because it stays unset when the activity finishes early below.
   */
  private var presenter : LaunchContract.Presenter? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_splash)

    val referralService = appModule.referralService
    referralService.handleDynamicLink(intent, this)

    // a launcher start on top of an existing task just closes this activity
    if(!this.isTaskRoot) {
      intent?.let {
        if (it.hasCategory(Intent.CATEGORY_LAUNCHER) and (it.action != null)) {
          if (it.action.equals(Intent.ACTION_MAIN)) {
            finish()
            return
          }
        }
      }
    }

    presenter = LaunchPresenter(
      appModule.config,
      this,
      appModule.introInteractor)

    // After a recreation the fragment manager restores the shown fragment, so the presenter
    // chooses one only on a first start.
    if (savedInstanceState == null) {
      presenter!!.onCreate(this)
    }

    // Runs on every creation that gets past the early finish, recreations included.
    appModule.userRepo.appLaunched()
  }

  override fun startApp() {
    startActivity(Intent(this, MainActivity::class.java))
    // Finishing removes the launch screen from the task, so Back from MainActivity does not return
    // here.
    finish()
  }

  override fun showSplashFragment() {
    replaceFragment(SplashFragment())
  }

  override fun showSelectIslandFragment() {
    replaceFragment(SelectIslandFragment())
  }

  private fun replaceFragment(fragment: Fragment) {
    // No back stack entry is added, so Back from the island picker does not return to the splash.
    supportFragmentManager.beginTransaction()
        .replace(R.id.fragment, fragment)
        .commit()
  }
}
