/*
 * Mutable holder for attempt count, hazard count, and last, best and average scores.
 */
package com.midenia.refactoring.data.hpt.statistics

data class StatisticsItem (
    var numberOfAttempts: Int = 0,
    var numberOfHazards: Int = 1,
    var lastScore: Int = 0,
    var bestScore: Int = 0,
    var averageScore: Double = 0.0
)
