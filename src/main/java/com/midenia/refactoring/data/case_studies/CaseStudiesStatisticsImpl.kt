/*
 * Keeps one case study result per question id, loaded lazily from preferences as a JSON string and
 * rewritten in full after every putResults call. Both public methods load the map on first use, so
 * callers need no setup order.
 */
package com.midenia.refactoring.data.case_studies

import com.midenia.refactoring.data.preferences.Preferences

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CaseStudiesStatisticsImpl(private val preferences: Preferences) : CaseStudiesStatistics {

    private val prefsGroup = "caseStudiesStatisticsGroup"
    private val prefsKey = "caseStudiesStatisticsKey"

    private var statisticsMap: MutableMap<String, Int>? = null

    override fun putResults(results: Map<String, Boolean>) {
        if (statisticsMap == null) statisticsMap = loadStatistics()
        results.forEach { entry ->
            val k = entry.key
            val v = entry.value
            // A later result for the same id overwrites the earlier one. For example, {"q1": true,
            // "q2": false} stores q1 as 1 and q2 as -1.
            statisticsMap?.put(k, if (v) 1 else -1)
        }
        saveCaseStudiesStats()
    }

    override fun getResult(questionId: String): Int {
        if (statisticsMap == null) statisticsMap = loadStatistics()
        // 0 means no recorded result, as distinct from 1 for correct and -1 for incorrect.
        return statisticsMap?.get(questionId) ?: 0
    }

    private fun loadStatistics(): MutableMap<String, Int> {
        val stats = preferences.stringValue(prefsGroup, prefsKey, "")
        val results = mutableMapOf<String, Int>()
        if (stats.isNotEmpty()) {
            try {
                val jsonArray = JSONArray(stats)
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    val id = jsonObject.getString("id")
                    val result = jsonObject.getInt("result")
                    results[id] = result
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return results
    }

    private fun saveCaseStudiesStats() {
        statisticsMap?.let { map ->
            val jsonArray = JSONArray()
            map.forEach {
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("id", it.key)
                    jsonObject.put("result", it.value)
                    jsonArray.put(jsonObject)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Stores the whole map as an array of {id, result} objects under one key, which is the
            // format loadStatistics reads back.
            preferences.changeValue(prefsGroup, prefsKey, jsonArray.toString())
        }
    }
}
