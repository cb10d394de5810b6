/*
 * Holds one remote record: a user string and integer scores by name.
 */
package com.midenia.refactoring.data.hpt.statistics

data class RemoteHptStatisticsItem(
    val user: String,
    val scores: Map<String, Int>
)
