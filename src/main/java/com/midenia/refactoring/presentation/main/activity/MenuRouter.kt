/*
 * Turns a menu Action into navigation. Most actions build a new screen fragment and hand it to the
 * Listener's replaceFragment. Back, tutorial and help intro go through the Navigator instead.
 * Contact, share and theme switching call the matching Listener methods. Only the case studies
 * entry logs an analytics event before opening its screen, and Config is used only to build the
 * upgrade payment page.
 */
package com.midenia.refactoring.presentation.main.activity

import androidx.fragment.app.Fragment
import com.midenia.refactoring.data.analytics.Analytics
import com.midenia.refactoring.data.analytics.CustomEvent
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.menu.model.Action
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.camrider.schools.SchoolsFragment
import com.midenia.refactoring.presentation.hpt.videos.VideosFragment
import com.midenia.refactoring.presentation.main.case_studies.simple.CaseStudiesFragment
import com.midenia.refactoring.presentation.main.case_studies.video.VideoCaseStudiesFragment
import com.midenia.refactoring.presentation.main.coach.CoachFragment
import com.midenia.refactoring.presentation.main.highway.list.HighwayFragment
import com.midenia.refactoring.presentation.main.mock.MockFragment
import com.midenia.refactoring.presentation.main.otherapps.OtherAppsFragment
import com.midenia.refactoring.presentation.main.practical_test_page.videos.PracticalVideosFragment
import com.midenia.refactoring.presentation.main.practice.TopicsFragment
import com.midenia.refactoring.presentation.main.search.SearchFragment
import com.midenia.refactoring.presentation.main.settings.SettingsFragment
import com.midenia.refactoring.presentation.main.share.ShareFragment
import com.midenia.refactoring.presentation.main.upgrade.UpgradeLauncher
import com.midenia.refactoring.presentation.user.login.UserLoginFragment

/**
 * Holds no state of its own, so each click is routed on its own, using only the four collaborators
 * passed in.
 */
class MenuRouter(
    val listener: Listener,
    val navigator: Navigator,
    val analytics: Analytics,
    val config: Config,
) {
    /**
     * The when is the function's return expression, so it must cover every Action; adding an
     * Action value means adding a branch here, even an empty one.
     */
    fun handleClick(action: Action) = when(action) {
        Action.BackAction -> navigator.back()
        Action.ShowPractice -> listener.replaceFragment(TopicsFragment.newInstance())
        Action.ShowCoachMode -> listener.replaceFragment(CoachFragment.newInstance())
        Action.ShowCaseStudies -> {
            // The event is logged before the fragment is replaced, so it is recorded even if the
            // screen change does nothing visible.
            analytics.logEvent(CustomEvent("menu_main_b_cpc"))
            listener.replaceFragment(CaseStudiesFragment.newInstance())
        }
        Action.ShowVideoCaseStudies -> listener.replaceFragment(VideoCaseStudiesFragment.newInstance())
        Action.ShowMock -> listener.replaceFragment(MockFragment.newInstance())
        Action.ShowHptVideos -> listener.replaceFragment(VideosFragment.newInstance())
        Action.ShowHighwayCode -> listener.replaceFragment(HighwayFragment.newInstance())
        Action.ShowSchools -> listener.replaceFragment(SchoolsFragment.newInstance())
        Action.ShowSearch -> listener.replaceFragment(SearchFragment.newInstance())
        Action.ShowIntro -> navigator.showTutorial()
        Action.ShowIntroHelp -> navigator.showHelpIntro()
        Action.ShowSettings -> listener.replaceFragment(SettingsFragment.newInstance())
        // The payment page is built from the current config; the false flag is passed through
        // unchanged.
        Action.ShowUpgradeTheory -> listener.replaceFragment(UpgradeLauncher.newPaymentPage(config, false))
        // Both unlock-for-free actions lead to the same share screen.
        Action.ShowUnlockTopicsForFree, Action.ShowUnlockVideosForFree -> listener.replaceFragment(ShareFragment.newInstance())
        Action.ShowTheoryTestApps -> listener.replaceFragment(OtherAppsFragment.newInstance())
        Action.ShowPracticalVideos -> listener.replaceFragment(PracticalVideosFragment.newInstance())
        Action.ShowUserLogin -> listener.replaceFragment(UserLoginFragment.newInstance())
        Action.ContactUs -> listener.openContactMail()
        // Feedback and ChangLanguage have empty branches that do nothing; they exist only to keep
        // the when exhaustive.
        Action.Feedback -> {}
        Action.ShareApp -> listener.shareApp()
        Action.SwitchDayNightMode -> listener.switchTheme()
        Action.ChangLanguage -> {}
    }

    /**
     * Callbacks the host supplies for screen changes and system actions; replaceFragment carries
     * nearly every menu entry in handleClick.
     */
    interface Listener {
        fun openContactMail()
        fun shareApp()
        fun switchTheme()
        fun replaceFragment(fragment: Fragment)
        fun addFragment(fragment: Fragment)
    }
}
