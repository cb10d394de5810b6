/*
 * Turns the question list and stored per-question statistics into a coach percentage. Identifiers
 * are gathered into a set, statistics are narrowed to that set, and each result is scored against
 * a goal of 2.
 */
package com.midenia.refactoring.interactor.coach

import com.midenia.refactoring.data.questions.QuestionsRepository
import com.midenia.refactoring.data.statistics.StatisticsRepository
import com.midenia.refactoring.data.statistics.model.QuestionStatisticsModel

import io.reactivex.Single

class CoachInteractorImpl(
    val questionsRepository: QuestionsRepository,
    val statisticsRepository: StatisticsRepository
) : CoachInteractor {

    override fun coachResult(): Single<Int> {
        // Statistics are requested only after the questions arrive. The identifier set makes a
        // duplicated question count once in the denominator.
        return questionsRepository
            .getQuestions()
            .map { questions ->
                questions.map { it.identifier }.toSet()
            }.flatMap { questions ->
                // Only the coach's own questions count: a mock also answers questions of locked topics.
                statisticsRepository.getResults().map { statistics ->
                    calculateCoachResult(questions.size, 2, statistics.filterKeys { it in questions })
                }
            }
    }

    private fun calculateCoachResult(
        numberOfQuestions: Int,
        goal: Int,
        statistics: Map<String, QuestionStatisticsModel>
    ): Int {
        // Each result is clamped to 0..goal, and questions without statistics add nothing. For
        // example, 4 questions with results 3, -1 and 1 give (2+0+1)*100/8 = 37 after integer
        // division.
        val result = statistics.values.map { statistic ->
            if (statistic.result >= goal) {
                goal
            } else if (statistic.result < 0) {
                0
            } else {
                statistic.result
            }
        }.sum() * 100 / (numberOfQuestions * goal)
        return result
    }
}
