/*
 * Builds a mock theory test by grouping every question id from QuestionsSource by topic, dividing
 * the configured question count among topics that have questions, and picking ids for each topic.
 * Available topics get a fresh random pick; locked topics reuse a pick saved in preferences,
 * creating and saving one only when none is stored. The picks are shuffled together and passed to
 * Test.create with the configured mock time. Per-question time limits come from the hazard topic
 * or the question type.
 */
package com.midenia.dutch

import android.content.Context
import com.midenia.refactoring.data.access.AccessService
import com.midenia.refactoring.data.config.Config
import com.midenia.theorytest.mock.Mock
import com.midenia.theorytest.model.Question
import com.midenia.theorytest.model.QuestionType
import com.midenia.theorytest.model.Test
import com.midenia.theorytest.model.TestType
import com.midenia.theorytest.questions.QuestionsSource
import com.midenia.theorytest.utils.Utils

object DutchMock {

    private const val HAZARD_QUESTION_TIME_LIMIT = 8_000
    private const val REGULAR_QUESTION_TIME_LIMIT = 30_000
    private const val OPEN_QUESTION_TIME_LIMIT = 27_000
    private const val YES_NO_QUESTION_TIME_LIMIT = 22_000

    const val kennisNumberOfQuestions = 12
    const val inzichtNumberOfQuestions = 28
    const val hazardPerceptionNumberOfQuestions = 25

    const val kennisCorrectMark = 10
    const val inzichtCorrectMark = 25
    const val hptCorrectMark = 13

    const val correctPercentPart1 = 52
    const val correctPercentPart2 = 83
    const val correctPercentPart3 = 89

    fun createTest(context: Context, accessService: AccessService, config: Config): Test {
        val source = QuestionsSource.instance(context)
        val questionsById = source.questions.groupBy({ it.topicId }, { it.globalId })
        // Topics without questions are dropped so the split below gives them no share; groupBy
        // creates keys only for ids it saw, so this is a presence check.
        val topics = DutchTopic.entries.filter {
            questionsById[it.id]?.isNotEmpty() ?: false
        }
        val generatedQuestions = mutableSetOf<Int>()
        generatedQuestions.addAll(
            generateQuestionsForTopics(
                context = context,
                topics,
                questionsById,
                source.numberOfQuestions,
                config.mockTestNumberOfQuestions,
                accessService,
                generatedQuestions
            )
        )
        val questions = generatedQuestions.toList()
        val test = Test.create(context, TestType.Mock, questions)
        test.timeUntilFinished = config.mockTestTime
        return test
    }

    private fun generateQuestionsForTopics(
        context: Context,
        topics: List<DutchTopic>,
        questionsByTopics: Map<Int, List<Int>>,
        numberOfQuestionsInTopics: IntArray,
        requiredNumberOfQuestions: Int,
        am: AccessService,
        generated: MutableSet<Int>,
    ): List<Int> {
        // Split the required number of questions between topics proportionally to their sizes
        val distribution = topics.map { numberOfQuestionsInTopics[it.id].toDouble() }.toDoubleArray()
        // Weights are indexed by topic id, so numberOfQuestionsInTopics must cover every id used,
        // up to 8.
        val topicDistribution = Mock.largestRemainderMethod(distribution, requiredNumberOfQuestions.toDouble())

        // Each share is truncated by toInt, and take returns fewer ids when a topic holds fewer
        // than its share, so the total can fall below requiredNumberOfQuestions.
        val topicQuestions = topics.mapIndexed { index, topic ->
            generateQuestionsForTopic(
                context,
                am,
                topic.id,
                questionsByTopics[topic.id] ?: emptyList(),
                topicDistribution[index].toInt(),
                generated
            )
        }
        return topicQuestions.flatten().shuffled()
    }

    private fun generateQuestionsForTopic(
        context: Context,
        am: AccessService,
        topicId: Int,
        allQuestions: List<Int>,
        requiredNumberOfQuestions: Int,
        generated: MutableSet<Int>
    ): List<Int> {
        // Example: a share of 3 and ids [4, 9, 15, 20] give three of them in random order,
        // skipping ids already in generated.
        return if (am.isTopicAvailable(topicId)) {
            allQuestions
                .filter { generated.contains(it).not() }
                .shuffled()
                .take(requiredNumberOfQuestions)
        } else {
            // Locked topics always reuse the same stored selection of questions
            getGeneratedQuestionsForLockedTopic(context, topicId).ifEmpty {
                // A saved list is returned as stored whatever the current share; only when nothing
                // is saved is a pick made here and written to preferences.
                allQuestions
                    .filter { generated.contains(it).not() }
                    .shuffled()
                    .take(requiredNumberOfQuestions)
                    .also { saveGeneratedQuestionsForLockedTopic(context, topicId, it) }
            }
        }
    }

    private const val GENERATED_QUESTION_FOR_LOCKED_TOPIC =
        "generatedQuestionsForLockedTopicV3"

    private fun saveGeneratedQuestionsForLockedTopic(
        context: Context,
        topicId: Int,
        questions: List<Int>
    ) {
        // The key ends with the topic id, so each locked topic has its own entry.
        Utils.setArrayListToPrefs(context, "${GENERATED_QUESTION_FOR_LOCKED_TOPIC}_$topicId", questions)
    }

    private fun getGeneratedQuestionsForLockedTopic(
        context: Context,
        topicId: Int
    ): List<Int> {
        return Utils.getIntArrayListFromPrefs(context, "${GENERATED_QUESTION_FOR_LOCKED_TOPIC}_$topicId")
    }

    /**
     * Checks run in order, so a hazard-topic question gets the hazard limit even if its type is
     * EnterValue or YesNo; other types get the regular limit.
     */
    fun getQuestionDutchLimit(question: Question): Int =
        when {
            question.isHazardQuestion() -> HAZARD_QUESTION_TIME_LIMIT
            question.questionType == QuestionType.EnterValue -> OPEN_QUESTION_TIME_LIMIT
            question.questionType == QuestionType.YesNo -> YES_NO_QUESTION_TIME_LIMIT
            else -> REGULAR_QUESTION_TIME_LIMIT
        }

    private fun Question.isHazardQuestion() = topicId.isHazardTopic()

    private fun Int.isHazardTopic() = this == DutchTopic.hazard.id

    /**
     * Returns false for every question without reading it.
     */
    fun hasQuestionDutchLimit(question: Question) = false
}
