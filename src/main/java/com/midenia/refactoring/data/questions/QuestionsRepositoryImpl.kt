/*
 * Builds question and topic lists from the provider and limits them by the selected island's
 * category and by the topics the access service unlocks. Every question list passes through
 * getQuestionFromProvider, which applies the category filter. getQuestions then does one of three
 * things: it drops the questions of locked topics, returns all questions, or keeps a trial slice
 * from each available topic. getTopics zips topics, questions and flagged ids into one list with
 * the flagged item first. The unsafe methods block on these Singles.
 */
package com.midenia.refactoring.data.questions

import android.content.Context
import com.midenia.caribbean.Island
import com.midenia.refactoring.data.access.AccessService
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.preferences.AppPreferences
import com.midenia.refactoring.data.questions.model.TopicItem
import com.midenia.refactoring.data.questions.provider.QuestionsProvider
import com.midenia.refactoring.data.questions.provider.model.Topic
import com.midenia.refactoring.data.statistics.StatisticsRepository
import com.midenia.theorytest.model.Question
import io.reactivex.Single

class QuestionsRepositoryImpl(
        private val context: Context,
        private val config: Config,
        private val questionsProvider: QuestionsProvider,
        private val statisticsRepository: StatisticsRepository,
        private val accessService: AccessService,
        private val appPreferences: AppPreferences,
) : QuestionsRepository {

    /**
     * When this list is non-empty, the trial branch returns it as-is instead of querying the
     * provider.
     */
    private var trialQuestionsCache = listOf<Question>()

    override fun getQuestions(): Single<List<Question>> {
        // Without trial questions, questions from locked topics are left out. With trial questions
        // but no locked topic, every category-filtered question passes.
        return if (!config.isTrialQuestionsInTopics) {
            getQuestionFromProvider()
                    .map { all -> all.filter{ accessService.isTopicAvailable(it.topicId)}}
        } else if (!accessService.hasLockedTopics()) {
            getQuestionFromProvider()
        } else {
            if (trialQuestionsCache.isNotEmpty()) {
                Single.just(trialQuestionsCache)
            } else {
                Single.zip(
                        questionsProvider.getTopics(),
                        getQuestionFromProvider(),
                        { topics: List<Topic>, all: List<Question> ->
                            val topicsAvailable = topics
                                    .filter { accessService.isTopicAvailable(it.id) }

                            // associate keeps the available topics in order, so the index below is
                            // a position among available topics, not a topic id. Questions whose
                            // topic is not listed are dropped.
                            val mapOfLists = topicsAvailable.associate { it.id to mutableListOf<Question>() }
                            for (item in all) {
                                mapOfLists[item.topicId]?.add(item)
                            }
                            mutableListOf<Question>().apply {
                                // If numberOfTrialQuestionsInTopics(0) is 5 and the first topic
                                // holds 12 questions, only its first 5 are kept.
                                mapOfLists.values.forEachIndexed { index, topic ->
                                    addAll(topic.take(config.numberOfTrialQuestionsInTopics(index)))
                                }
                            }
                        }
                )
            }
        }
    }

    override fun unsafeGetNumberOfAllQuestion(): Int {
        // blockingGet blocks the calling thread and rethrows any error from the provider.
        return getQuestionFromProvider()
                .map { it.count() }
                .blockingGet()
    }

    private fun getQuestionFromProvider(): Single<List<Question>> {
        return questionsProvider
                .getQuestions()
                .map(this::filterByCategory)
    }

    override fun unsafeGetQuestions(): List<Question> {
        return getQuestions()
                .blockingGet()
    }

    /**
     * Goes straight to the provider, so neither the category filter nor the access filter applies.
     */
    override fun getQuestion(id: String): Single<Question> {
        return questionsProvider.getQuestion(id)
    }

    override fun getTopics(): Single<List<TopicItem>> {
        return Single.zip(
            questionsProvider.getTopics(),
            getQuestionFromProvider(),
            statisticsRepository.getFlaggedQuestions(),
        ) {
            topics: List<Topic>, questions: List<Question>, flagged: List<String> ->
            val mapOfLists = topics.associate { it.id to MutableTopic(it, mutableListOf()) }
            // Only identifiers are collected for each topic. Every topic stays in the result,
            // locked ones included, in provider order.
            for (item in questions) {
                mapOfLists[item.topicId]?.questions?.add(item.identifier)
            }
            // The flagged item always comes first. filterQuestions receives each topic's position
            // in the provider order.
            listOf(TopicItem.flaggedTopic(context, flagged))
                    .plus(mapOfLists.values.mapIndexed { index, topic ->
                        topicItem(topic.topic, filterQuestions(topic.questions, index))
                    })
        }
    }

    override fun getTopicName(topicId: Int): Single<String> {
        return questionsProvider.getTopic(topicId)
                .map { it.name }
    }

    private fun topicItem(topic: Topic, questions: List<String>): TopicItem {
        return TopicItem.fromTopic(
            topic,
            isLocked = !accessService.isTopicAvailable(topic.id),
            isUnlockedForFree = accessService.isTopicLockedForFree(topic.id),
            questions = questions
        )
    }

    private fun filterQuestions(questions: List<String>, topicId: Int): List<String> {
        // Questions are trimmed only while trial questions are on and some topic is still locked.
        return if (config.isTrialQuestionsInTopics && accessService.hasLockedTopics())
            questions.take(config.numberOfTrialQuestionsInTopics(topicId))
        else questions
    }

    private fun filterByCategory(question: List<Question>): List<Question> {
        if (config.selectCategory ) {
            val island = Island.countryMap[appPreferences.currentIsland]
            // Bitmask test. Island index 3 gives category 8, so a question with category 9 (binary
            // 1001) matches and one with category 4 does not. An island missing from the map falls
            // back to index 0, which gives category 1.
            val category = 1 shl (island ?: 0)
            return question.filter { (category and it.category) == category }
        }

        return question
    }

}
