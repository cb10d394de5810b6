/*
 * Declares the navigation actions a presenter can ask of its host, from opening screens to
 * restarting the app. Five methods have empty default bodies, so an implementer may ignore them;
 * every other method must be implemented. The HPT Test type is imported as HptTest to keep it
 * apart from the theory Test.
 */
package com.midenia.refactoring.presentation

import com.midenia.hpt.Test as HptTest
import com.midenia.refactoring.data.intro.MenuIntroItem
import com.midenia.theorytest.model.Test

interface Navigator {
    fun startMockTest(test: Test) {}
    fun updateMenu()
    fun restartApp()
    fun lockMenuDrawer()
    fun unlockMenuDrawer()
    fun back()
    fun showUpgradeFragment()
    fun showTutorial()
    fun showMenu()
    fun showUserLoginFragment()
    fun showPrivacyPolicy()
    fun showQuestionsResults(testId: Int)
    fun showCaseStudiesMenuFragment()
    fun showHelpIntro()
    fun showPracticeSettings(selectedTopics: List<Int>)
    fun showPracticalVideoFragment(videoName: String)
    fun showShareFragment()
    fun showSelectCountryFragment()
    fun handleMenuIntroItem(item: MenuIntroItem)
    fun showHptStatisticsFragment()
    fun showUpgradeHptFragment()
    fun showIntroductionHptFragment()
    fun startHptTest(test: HptTest) {}
    fun sendTestResults() {}
    fun showTestFinishedFragment() {}
    fun startMultipleChoiceTestMenuFragment() {}
}
