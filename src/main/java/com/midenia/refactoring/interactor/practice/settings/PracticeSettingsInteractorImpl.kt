/*
 * Builds practice sessions for chosen topics from the question list and stored statistics.
 * Questions are sorted into four identifier sets (all, wrong, new, wrong-or-new) by their result
 * score. The availability summary reports the sizes of these sets, and test generation draws from
 * the sets themselves. Wrong and new tests are plain shuffles, while all and new-wrong tests go
 * through a mixer that pairs the wrong questions with as many others and interleaves them in
 * random runs.
 */
package com.midenia.refactoring.interactor.practice.settings

import com.midenia.refactoring.data.questions.QuestionsRepository
import com.midenia.refactoring.data.statistics.StatisticsRepository
import com.midenia.refactoring.data.statistics.model.QuestionStatisticsModel
import com.midenia.refactoring.interactor.practice.settings.model.AvailableQuestionsModel
import com.midenia.refactoring.interactor.practice.settings.model.QuestionsByTypesModel
import com.midenia.refactoring.interactor.practice.settings.model.Type
import com.midenia.theorytest.model.Question

import io.reactivex.Single

import java.util.Random
import kotlin.math.min

class PracticeSettingsInteractorImpl(
    private val questionsRepository: QuestionsRepository,
    private val statisticsRepository: StatisticsRepository
) : PracticeSettingsInteractor {

    override fun getAvailableQuestions(topics: Set<Int>): Single<AvailableQuestionsModel> {
        return getQuestionsByTypes(topics).map { questionsByTypes ->
            AvailableQuestionsModel(
                all = questionsByTypes.all.size,
                wrong = questionsByTypes.wrong.size,
                new = questionsByTypes.new.size,
                wrongNew = questionsByTypes.newWrong.size
            )
        }
    }

    private fun getQuestionsByTypes(topics: Set<Int>): Single<QuestionsByTypesModel> {
        // Nothing is cached, so each call reads both repositories again.
        return questionsRepository.getQuestions().flatMap { questions ->
            statisticsRepository.getResults().map { statistics ->
                filterQuestions(topics, questions, statistics)
            }
        }
    }

    private fun filterQuestions(
        topics: Set<Int>,
        questions: List<Question>,
        statistics: Map<String, QuestionStatisticsModel>
    ): QuestionsByTypesModel {
        val allQuestions = mutableSetOf<String>()
        val wrongQuestions = mutableSetOf<String>()
        val newQuestions = mutableSetOf<String>()
        val newAndWrongQuestions = mutableSetOf<String>()

        for (question in questions) {
            val questionStatistics = statistics[question.identifier]
            // A question outside the chosen topics is still kept when -1 is among the topics and
            // its statistics mark it flagged. Every kept question lands in all, and its score then
            // picks the subsets.
            if (!topics.contains(question.topicId)) {
                if (questionStatistics != null && questionStatistics.isFlagged && topics.contains(-1)) {
                    allQuestions.add(question.identifier)
                } else {
                    continue
                }
            } else {
                allQuestions.add(question.identifier)
            }

            // A missing statistic scores 0, so unanswered questions count as new. A score of -2
            // goes to wrong and newAndWrong, 0 goes to new and newAndWrong, and a positive score
            // goes only to all.
            val score: Int = questionStatistics?.result ?: 0
            if (score < 0) {
                wrongQuestions.add(question.identifier)
            }
            if (score == 0) {
                newQuestions.add(question.identifier)
            }
            if (score <= 0) {
                newAndWrongQuestions.add(question.identifier)
            }
        }
        return QuestionsByTypesModel.from(allQuestions, wrongQuestions, newQuestions, newAndWrongQuestions)
    }

    override fun generateQuestionsForTest(
        topics: Set<Int>,
        type: Type
    ): Single<List<String>> {
        // Statistics are read a second time here for the mixer. All and NewWrong are mixed, while
        // Wrong and New are only shuffled.
        return getQuestionsByTypes(topics).flatMap { questionsByTypes ->
            statisticsRepository.getResults().map { statistics ->
                when (type) {
                    Type.All -> allQuestions(questionsByTypes, statistics)
                    Type.Wrong -> wrongQuestions(questionsByTypes)
                    Type.New -> newQuestions(questionsByTypes)
                    Type.NewWrong -> wrongAndNewQuestions(questionsByTypes, statistics)
                }
            }
        }
    }

    private fun allQuestions(
        questionsByTypes: QuestionsByTypesModel,
        statistics: Map<String, QuestionStatisticsModel>
    ): List<String> {
        return smartGeneratedQuestions(questionsByTypes.all, statistics)
    }

    private fun wrongAndNewQuestions(
        questionsByTypes: QuestionsByTypesModel,
        statistics: Map<String, QuestionStatisticsModel>
    ): List<String> {
        return smartGeneratedQuestions(questionsByTypes.newWrong, statistics)
    }

    private fun newQuestions(
        questionsForTest: QuestionsByTypesModel
    ): List<String> {
        // The set is copied before shuffling, so the model keeps its contents and every new
        // identifier is returned.
        val set = ArrayList<String>(questionsForTest.new)
        set.shuffle()

        return set
    }

    private fun wrongQuestions(
        questionsForTest: QuestionsByTypesModel
    ): List<String> {
        val set = ArrayList<String>(questionsForTest.wrong)
        set.shuffle()

        return set
    }

    private fun smartGeneratedQuestions(
        availableQuestions: Set<String>,
        statistics: Map<String, QuestionStatisticsModel>
    ): List<String> {
        val questions = ArrayList(availableQuestions)
        questions.shuffle()

        val result = ArrayList<String>()

        // Separate wrong questions from the rest
        val wrong = ArrayList<String>()
        val online = ArrayList<String>()
        for (identifier in questions) {
            // Questions with a negative result go to wrong, and all others stay in online, still
            // in shuffled order.
            val state = statistics[identifier]?.result ?: 0
            when {
                state < 0 -> wrong.add(identifier)
                else -> online.add(identifier)
            }
        }

        // Take as many of the other questions as there are wrong ones
        val count = wrong.size
        // onlineQuestions removes the identifiers it takes, so online afterwards holds only the
        // surplus, which is appended at the end.
        val others = onlineQuestions(count, online)

        // Separate others
        val newWrong = ArrayList<String>()
        val new = ArrayList<String>()
        for (identifier in others) {
            val state = statistics[identifier]?.result ?: 0
            when (state) {
                // Wrong questions were already split off, so a nonzero state here is positive and
                // counts as solved.
                0 -> newWrong.add(identifier)
                else -> new.add(identifier)
            }
        }

        // Interleave random runs of up to 3 wrong, unanswered and solved questions
        val random = Random()
        while (wrong.size > 0 || newWrong.size > 0 || new.size > 0) {
            // up to 3 wrong
            val numberWrong = min(random.nextInt(4), wrong.size)
            for (i in 0 until numberWrong) {
                result.add(wrong.removeAt(0))
            }

            // up to 3 not solved
            val newWrongCount = min(random.nextInt(4), newWrong.size)
            for (i in 0 until newWrongCount) {
                result.add(newWrong.removeAt(0))
            }

            // up to 3 solved
            val solvedCount = min(random.nextInt(4), new.size)
            for (i in 0 until solvedCount) {
                result.add(new.removeAt(0))
            }
        }
        // Reversing puts the last runs first. For example, with wrong [w1,w2] and online [a,b,c],
        // the runs mix w1, w2, a and b, and c follows them.
        result.reverse()
        result.addAll(online)

        return result
    }

    /**
     * The first count identifiers are taken and removed, so count 2 on [a,b,c] returns [a,b] and
     * leaves [c]. When count exceeds the size, everything is taken and the list is emptied.
     */
    private fun onlineQuestions(count: Int, questions: ArrayList<String>): List<String> {
        val numberOfOnlineQuestions = count
        return if (numberOfOnlineQuestions > questions.size) {
            val result = ArrayList(questions)
            questions.clear()
            result
        } else {
            val result = ArrayList(questions.subList(0, numberOfOnlineQuestions))
            questions.removeAll(result)
            result
        }
    }
}
