/*
 * Keeps per-clip results and overall mark counts in memory, loading them from default shared
 * preferences as JSON when constructed. setResult updates the counters and the clip's running
 * average, best score and last score in memory only. saveResults writes all three values back.
 * clearResults removes the stored values but leaves the in-memory state unchanged.
 */
package com.midenia.refactoring.data.hpt.statistics

import android.content.Context
import androidx.preference.PreferenceManager
import com.midenia.hpt.model.ClipResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class HptStatisticsImpl(
    private val context: Context
) : HptStatistics {

    private val key = "statisticsInstance"
    private val generalStatistics = "generalStatistics"
    private val numberOfVideosPlayedKey = "numberOfVideosPlayed"
    override var results: HashMap<String, StatisticsItem> = HashMap()
        private set
    /**
     * Each index is a mark value, so the default list holds six buckets for marks 0 through 5.
     */
    private var statistics: ArrayList<Int> = ArrayList()

    override var numberOfVideosPlayed: Int = 0
        private set

    init {
        val gson = Gson()
        PreferenceManager.getDefaultSharedPreferences(context).let { p ->
            p.getString(key, null)?.let {
                val collectionType = object : TypeToken<HashMap<String, StatisticsItem>>() {}.type
                results = gson.fromJson(it, collectionType)
            }
            val ct = object : TypeToken<ArrayList<Int>>() {}.type
            p.getString(generalStatistics, null)?.let {
                statistics = gson.fromJson(it, ct)
            }
            if (statistics.size == 0) {
                statistics.addAll(listOf(0, 0, 0, 0, 0, 0))
            }
            numberOfVideosPlayed = p.getInt(numberOfVideosPlayedKey, 0)
        }
    }

    override fun getResult(clipName: String): StatisticsItem {
        // An unknown clip gets a fresh item that is not stored; setResult adds it to results.
        return if (results.containsKey(clipName)) results[clipName]!!
        else StatisticsItem(numberOfAttempts = 0)
    }

    override fun setResult(clipResult: ClipResult) {
        numberOfVideosPlayed = numberOfVideosPlayed + 1
        // Each of the first numberOfHazards marks increments its own bucket. A mark outside the
        // list's indices, or fewer marks than hazards, throws.
        for (i in 0 until clipResult.numberOfHazards) {
            statistics[clipResult.marks[i]] = statistics[clipResult.marks[i]] + 1
        }
        val result = getResult(clipResult.name)
        val totalMark = clipResult.totalMark
        // This keeps a running mean over attempts. For example, an average of 4 after 2 attempts
        // and a new total of 10 gives (8 + 10) / 3 = 6.
        val newAverage =
            (result.averageScore * result.numberOfAttempts + totalMark) / (result.numberOfAttempts + 1)
        result.averageScore = newAverage
        result.numberOfAttempts = result.numberOfAttempts + 1
        result.numberOfHazards = clipResult.numberOfHazards
        result.lastScore = totalMark
        if (totalMark > result.bestScore) {
            result.bestScore = totalMark
        }
        if (!results.containsKey(clipResult.name)) {
            results[clipResult.name] = result
        }
    }

    override fun getMarkCount(mark: Int) = statistics[mark]

    override fun saveResults() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().let { e ->
            val gson = Gson()
            e.putString(key, gson.toJson(results))
            e.putString(generalStatistics, gson.toJson(statistics))
            e.putInt(numberOfVideosPlayedKey, numberOfVideosPlayed)
            e.apply()
        }
    }

    override fun clearResults() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().let {
            // A null string removes the key, so the next construction falls back to empty results
            // and six zero buckets.
            it.putString(key, null)
            it.putString(generalStatistics, null)
            it.putInt(numberOfVideosPlayedKey, 0)
            it.apply()
        }
    }

}
