/*
 * Maps each app setting onto the key-value store in Preferences, each under a fixed string key.
 * The show-once flags, the start counter and the rating flag live in the "appPreferences" group.
 * The coach level, auto-move toggles, bar plot flag and current island use the ungrouped
 * overloads, so they land in the default store. Reads fall back to false, 0 or an empty string
 * when a key was never written.
 */
package com.midenia.refactoring.data.preferences

import com.midenia.theorytest.coachmode.Level

class AppPreferencesImpl(private val preferences: Preferences) : AppPreferences {

    /**
     * Group name for the flags and counter below; removeGroup on this name resets them but leaves
     * the ungrouped settings untouched.
     */
    private val appPreferencesGroup = "appPreferences"
    private val mockTestReviewInfoShowed = "mockTestReviewInfoShowed"
    private val mockTestByTopicStatisticsInfoShowed = "mockTestByTopicStatisticsInfoShowed"
    private val coachModeLevel = "CoachModeLevel"
    private val numberOfHWCodeAppStarts = "numberOfHWCodeAppStarts"
    private val hwCodeAppWasRated = "hwCodeAppWasRated"
    private val reuseDetailsTipWasShowed = "reuseDetailsTipWasShowed"
    private val autoMoveToNextQuestion = "autoMoveToNextQuestion"
    private val autoMoveToNextQuestionMock = "autoMoveToNextQuestionMock"
    private val barPlotDisplay = "BarPlotDisplay"
    private val currentIslandCaribbean = "currentIslandCaribbean"

    override fun mockTestReviewInfoShowed() {
        preferences.changeValue(appPreferencesGroup, mockTestReviewInfoShowed, true)
    }

    override fun isMockTestReviewShowed(): Boolean {
        return preferences.booleanValue(
            appPreferencesGroup,
            mockTestReviewInfoShowed,
            false,
        )
    }

    override fun mockByTopicStatisticsInfoShowed() {
        preferences.changeValue(appPreferencesGroup, mockTestByTopicStatisticsInfoShowed, true)
    }

    override fun isMockByTopicStatisticsInfoShowed(): Boolean {
        return preferences.booleanValue(
            appPreferencesGroup,
            mockTestByTopicStatisticsInfoShowed,
            false,
        )
    }

    override fun getCoachLevel(): Level {
        // The stored value is the enum ordinal written by saveCoachLevel; with nothing saved yet,
        // 0 is passed to Level.fromInt.
        val levelOrdinal = preferences.intValue(coachModeLevel, 0)
        return Level.fromInt(levelOrdinal)
    }

    override fun saveCoachLevel(level: Level) {
        // An ordinal depends on the declaration order of Level, so reordering its constants
        // changes what previously saved numbers read back as.
        preferences.changeValue(coachModeLevel, level.ordinal)
    }

    /**
     * Returns the count before this start: with nothing stored it reads 0, writes 1 and returns 0;
     * the next call writes 2 and returns 1.
     */
    override fun incrementNumberOfHWCodeAppStarts(): Int {
        val currentStarts = preferences.intValue(appPreferencesGroup, numberOfHWCodeAppStarts, 0)
        preferences.changeValue(appPreferencesGroup, numberOfHWCodeAppStarts, currentStarts + 1)
        return currentStarts
    }

    override fun hwCodeAppWasRated() {
        preferences.changeValue(appPreferencesGroup, hwCodeAppWasRated, true)
    }

    override fun wasHWCodeAppRated(): Boolean {
        return preferences.booleanValue(appPreferencesGroup, hwCodeAppWasRated, false)
    }

    override fun wasReuseDetailsTipShowed(): Boolean {
        return preferences.booleanValue(appPreferencesGroup, reuseDetailsTipWasShowed, false)
    }

    override fun reuseDetailsWasShowed() {
        preferences.changeValue(appPreferencesGroup, reuseDetailsTipWasShowed, true)
    }

    override var autoMove: Boolean
        get() = preferences.booleanValue(autoMoveToNextQuestion, false)
        set(value) = preferences.changeValue(autoMoveToNextQuestion, value)

    override var autoMoveMock: Boolean
        get() = preferences.booleanValue(autoMoveToNextQuestionMock, false)
        set(value) = preferences.changeValue(autoMoveToNextQuestionMock, value)

    override var barPlotDisplayed: Boolean
        get() = preferences.booleanValue(barPlotDisplay, false)
        set(value) = preferences.changeValue(barPlotDisplay, value)

    /**
     * An empty string means no island has been saved yet.
     */
    override var currentIsland: String
        get() = preferences.stringValue(currentIslandCaribbean, "")
        set(value) = preferences.changeValue(currentIslandCaribbean, value)
}
