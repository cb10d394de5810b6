/*
 * Lists every command a drawer entry can trigger; several entries in MenuItems share one constant,
 * so an action does not identify a single entry.
 */
package com.midenia.refactoring.data.menu.model

enum class Action {
    ShowPractice,
    ShowCoachMode,
    ShowCaseStudies,
    ShowVideoCaseStudies,
    ShowMock,
    ShowHptVideos,
    ShowHighwayCode,
    ShowSchools,
    ShowSearch,
    ShowIntro,
    ShowIntroHelp,
    ShowSettings,
    ShowUpgradeTheory,
    ShowUnlockTopicsForFree,
    ShowUnlockVideosForFree,
    SwitchDayNightMode,
    ShowTheoryTestApps,
    ChangLanguage,
    ShowPracticalVideos,
    ShowUserLogin,
    Feedback,
    ContactUs,
    ShareApp,
    BackAction
}
