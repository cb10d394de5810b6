package com.midenia.refactoring.data.hpt.statistics

import com.midenia.hpt.model.ClipResult

/**
 * Per-clip results and the counts of each mark over all played clips, kept in the preferences.
 */
interface HptStatistics {
    val results: HashMap<String, StatisticsItem>
    val numberOfVideosPlayed: Int
    fun getResult(clipName: String): StatisticsItem
    fun setResult(clipResult: ClipResult)
    fun getMarkCount(mark: Int): Int
    fun saveResults()
    fun clearResults()
}
