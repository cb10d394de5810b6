/*
 * Declares the app's stored settings: one-way flags that record that a tip or dialog was shown or
 * that the app was rated, a start counter, the coach level, and read-write toggles plus the
 * current island.
 */
package com.midenia.refactoring.data.preferences

import com.midenia.theorytest.coachmode.Level

interface AppPreferences {
    fun mockTestReviewInfoShowed()
    fun isMockTestReviewShowed(): Boolean
    fun mockByTopicStatisticsInfoShowed()
    fun isMockByTopicStatisticsInfoShowed(): Boolean

    var autoMove: Boolean

    var autoMoveMock: Boolean

    fun getCoachLevel(): Level
    fun saveCoachLevel(level: Level)

    fun incrementNumberOfHWCodeAppStarts(): Int
    fun hwCodeAppWasRated()
    fun wasHWCodeAppRated(): Boolean

    fun wasReuseDetailsTipShowed(): Boolean
    fun reuseDetailsWasShowed()

    var barPlotDisplayed: Boolean

    var currentIsland: String
}
