/*
 * Per-question statistics: the stored result value and whether the question is flagged.
 */
package com.midenia.refactoring.data.statistics.model

data class QuestionStatisticsModel(
    val questionId: String,
    val result: Int,
    val isFlagged: Boolean
)
