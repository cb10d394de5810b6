/*
 * Each time the screen resumes, reads the mark counts and the played-video count from
 * HptStatistics and hands them to the view with an average.
 */
package com.midenia.refactoring.presentation.hpt.statistics

import com.midenia.refactoring.data.hpt.statistics.HptStatistics

class HptStatisticsPresenter(
    val view: HptStatisticsContract.View,
    navigator: com.midenia.refactoring.presentation.Navigator,
    val hptStatistics: HptStatistics
) :
    com.midenia.refactoring.presentation.main.header.HeaderPresenter(navigator),
    HptStatisticsContract.Presenter {

    override fun onResume() {
        super.onResume()
        // Index i holds how many results got mark i, for marks 0 to 5.
        val markCounters = IntArray(6) { 0 }
        var total: Int = 0
        var value: Int = 0
        for (i in 0..5) {
            val markCount: Int = hptStatistics.getMarkCount(i)
            markCounters[i] = markCount
            // value sums each mark times its count. Example: two 5s and two 3s give value 16 and
            // total 4, and 16 / (4 * 5) = 0.8, which shows as 80. With no marks the float division
            // is 0/0, which is NaN, and toInt turns NaN into 0.
            value += markCount * i
            total += markCount
        }
        val numberOfVideosPlayed: Int = hptStatistics.numberOfVideosPlayed
        // Average as a percentage of the maximum of 5 marks per video
        view.showStatistics(
            markCounters, numberOfVideosPlayed,
            ((value.toFloat() / (total * 5)) * 100).toInt()
        )
    }
}
