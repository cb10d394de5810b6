package com.midenia.refactoring.data.statistics

import com.midenia.refactoring.data.statistics.model.QuestionStatisticsModel
import io.reactivex.Single

interface StatisticsRepository {
    fun getQuestionStatistics(questionId: String): Single<QuestionStatisticsModel>

    /**
     * Statistics of every question that has any, keyed by question identifier.
     */
    fun getResults(): Single<Map<String, QuestionStatisticsModel>>

    fun getFlaggedQuestions(): Single<List<String>>
}
