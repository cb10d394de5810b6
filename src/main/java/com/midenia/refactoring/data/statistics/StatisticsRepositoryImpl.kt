/*
 * Adapts the synchronous StatisticsService into RxJava Singles of QuestionStatisticsModel. Every
 * service call runs when the method is called, not when the Single is subscribed.
 */
package com.midenia.refactoring.data.statistics

import com.midenia.refactoring.data.statistics.model.QuestionStatisticsModel
import com.midenia.theorytest.statistics.StatisticsService
import io.reactivex.Single

class StatisticsRepositoryImpl(
    private val statisticsService: StatisticsService
) : StatisticsRepository {

    override fun getQuestionStatistics(questionId: String): Single<QuestionStatisticsModel> {
        return Single.just(
            QuestionStatisticsModel(
                questionId,
                statisticsService.getQuestionResult(questionId),
                statisticsService.isFlagged(questionId)
            )
        )
    }

    /**
     * Keys each model by its question id; if the service reports the same id twice, toMap keeps
     * the later entry.
     */
    override fun getResults(): Single<Map<String, QuestionStatisticsModel>> =
        Single.just(statisticsService.results.map { item ->
            item.questionId to QuestionStatisticsModel(
                item.questionId,
                item.result,
                item.isFlagged
            )
        }.toMap())

    override fun getFlaggedQuestions(): Single<List<String>> =
        Single.just(statisticsService.flaggedQuestions)

}
