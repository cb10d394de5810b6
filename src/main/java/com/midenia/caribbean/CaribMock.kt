/*
 * Builds a mock theory test from random questions drawn per topic and sets its time limit from
 * config; it also gives the pass percentage for each island.
 */
package com.midenia.caribbean

import android.content.Context
import com.midenia.refactoring.data.access.AccessService
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.utils.appModule
import com.midenia.theorytest.model.Test
import com.midenia.theorytest.model.TestType

object CaribMock {

    fun createTest(
        context: Context,
        config: Config,
        island: String,
        accessService: AccessService
    ): Test {

        val questionsRepository = context.appModule().questionsRepository

        val numberOfQuestionsPerTopic = if (accessService.hasLockedTopics()) {
            config.mockTestNumberOfQuestionsForTopic
        } else {
            mockTestNumberOfQuestionsPerTopic(island)
        }

        // Blocks the calling thread until the topics load.
        val items = questionsRepository.getTopics().blockingGet()
            .filter { it.id != -1 }
            .map { it.questions }
            .flatMapIndexed { i, questions ->
                questions.shuffled().take(numberOfQuestionsPerTopic[i])
            }
            .shuffled()

        val time = config.mockTestTime

        return Test.createTest(context, TestType.Mock, items).apply {
            timeUntilFinished = time
        }
    }

    fun percentForCorrectMock(island: String) = if (island == Island.aruba) 90 else 83

    private fun mockTestNumberOfQuestionsPerTopic(island: String): IntArray {
        return when (island) {
            Island.aruba -> intArrayOf(25, 10, 15)
            else -> intArrayOf(10, 10, 10)
        }
    }
}
