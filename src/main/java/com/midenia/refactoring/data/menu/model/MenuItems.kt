/*
 * Holds a shared catalogue of prebuilt drawer entries that refer to string and drawable resources
 * by id. Entries are values only; which ones appear, and in what order, is decided by the list
 * MenuRepositoryImpl filters. Several entries differ only in label while triggering the same
 * Action, so handlers keyed on Action treat them identically.
 */
package com.midenia.refactoring.data.menu.model

import com.midenia.theorytest.R

object MenuItems {
     /**
      * The children repeat the actions of practice and coachMode, so getItemAction reports
      * ShowPractice and ShowCoachMode for this group even though it has no action of its own.
      */
     val theoryQuestion = ExpandableMenuItemInfo(
        R.string.Theory_Questions, R.drawable.practice_mode_icon, listOf(
            ChildMenuItemInfo(R.string.Practice, R.drawable.practice_mode_icon, Action.ShowPractice),
            ChildMenuItemInfo(R.string.Coach, R.drawable.coach_mode_icon, Action.ShowCoachMode)
        )
    )

    val practice = SingleMenuItemInfo(
        R.string.Practice, R.drawable.practice_mode_icon, action = Action.ShowPractice
    )

    val coachMode =  SingleMenuItemInfo(
        R.string.CoachMode, R.drawable.coach_mode_icon, action = Action.ShowCoachMode
    )

    val caseStudies = SingleMenuItemInfo(
        R.string.Case_Studies, R.drawable.case_study_icon, action = Action.ShowCaseStudies
    )

    val videoCaseStudies = SingleMenuItemInfo(
        R.string.Video_Case_Studies, R.drawable.case_study_icon, action = Action.ShowVideoCaseStudies
    )

    val hazardPerception = SingleMenuItemInfo(
        R.string.Hazard_Perception, R.drawable.hazard_perception_icon, action = Action.ShowHptVideos
    )

    val mockTest = SingleMenuItemInfo(
        R.string.MockTest, R.drawable.mock_test_icon, action = Action.ShowMock
    )

    /**
     * Shares its action with practicalVideos; balloonText adds a New badge label, and it is the
     * only entry here that sets one.
     */
    val practicalTest = SingleMenuItemInfo(
        R.string.Practical_Test, R.drawable.practical_test_icon,
        balloonText = R.string.New, action = Action.ShowPracticalVideos
    )

    val practicalVideos  = SingleMenuItemInfo(
        R.string.Practical_Videos, R.drawable.hazard_perception_icon,
        action = Action.ShowPracticalVideos
    )

    val highwayCode = SingleMenuItemInfo(
        R.string.Highway_Code, R.drawable.highway_code_icon,
        action = Action.ShowHighwayCode
    )

    /**
     * Reuses ShowHighwayCode under a different label, so it opens whatever highwayCode opens.
     */
    val lessonsForklift  = SingleMenuItemInfo(
        R.string.Lessons, R.drawable.highway_code_icon,
        action = Action.ShowHighwayCode
    )

    /**
     * Both tutorial and introduction fire ShowIntro, while intro_help uses the separate
     * ShowIntroHelp.
     */
    val tutorial = SingleMenuItemInfo(
        R.string.Tutorial, R.drawable.intro_icon, action = Action.ShowIntro
    )

    val introduction = SingleMenuItemInfo(
        R.string.Introduction, R.drawable.intro_icon, action = Action.ShowIntro
    )

    val contactUs = SingleMenuItemInfo(
        R.string.Contact_us, R.drawable.email_menu_icon, action = Action.ContactUs,
    )

    val share = SingleMenuItemInfo(
        R.string.Share, R.drawable.share_menu_icon, action = Action.ShareApp,
    )

    val search = SingleMenuItemInfo(
        R.string.Search, R.drawable.search_icon, action = Action.ShowSearch,
    )

    val settings = SingleMenuItemInfo(
        R.string.Settings, R.drawable.settings_icon, action = Action.ShowSettings,
    )

    /**
     * Stays in the drawer only while accessService.hasLockedTopics() returns true.
     */
    val upgradeTheoryTest = SingleMenuItemInfo(
        R.string.Upgrade_to_full_version, R.drawable.upgrade_icon, action = Action.ShowUpgradeTheory,
    )

    /**
     * Stays in the drawer only while accessService.isUnlockFreeContentOptionAvailable() returns
     * true.
     */
    val unlock = SingleMenuItemInfo(
        R.string.unlock_free_topics, R.drawable.unlock_topics_icon,
        action = Action.ShowUnlockTopicsForFree
    )

    /**
     * The nightlight icon here is only the default; getItems swaps in light_menu_icon under
     * DarkTheme.
     */
    val day_Night = SingleMenuItemInfo(
        R.string.Night_Day, R.drawable.nightlight_menu_icon,
        action = Action.SwitchDayNightMode
    )

    val school = SingleMenuItemInfo(
        R.string.Schools, R.drawable.schools_icon, action = Action.ShowSchools,
    )

    val theoryTestApps = SingleMenuItemInfo(
        R.string.Theory_test_apps, R.drawable.practice_mode_icon,
        action = Action.ShowTheoryTestApps
    )

    val intro_help = SingleMenuItemInfo(
        R.string.Intro, R.drawable.intro_icon,
        action = Action.ShowIntroHelp
    )

    /**
     * Both are singletons that are never filtered out and contribute no actions.
     */
    val separator = Separator
    val feedBackItem1 = FeedbackItem


    /**
     * getItems fills currentLang at runtime, so the value given here is not what the drawer shows.
     */
    val changeLangItem = LanguageMenuItemInfo("")


    /**
     * Uses BackAction, which filterItem does not restrict.
     */
    val backButton1 = SingleMenuItemInfo(R.string.Back, R.drawable.arrow_back_24, action = Action.BackAction)
}
