/*
 * Contract between the statistics screen and its presenter: the presenter computes the figures and
 * pushes them into the view.
 */
package com.midenia.refactoring.presentation.hpt.statistics

interface HptStatisticsContract {

    interface View : com.midenia.refactoring.presentation.main.header.HeaderContract.View {
        /**
         * The presenter passes six counts, where index i is how often mark i was given, and the
         * average as a whole percentage.
         */
        fun showStatistics(
            markResults: IntArray,
            numberOfVideosPlayed: Int,
            averageScore: Int
        )
    }

    interface Presenter : com.midenia.refactoring.presentation.main.header.HeaderContract.Presenter

}
