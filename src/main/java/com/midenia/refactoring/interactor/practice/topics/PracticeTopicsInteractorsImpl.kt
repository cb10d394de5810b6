/*
 * Builds the practice topic list by zipping topics, questions and answer results into per-topic
 * correct-answer counts. It then turns each non-empty topic into a TopicInfo with a name, a
 * truncated correct percentage and a selection flag. Selection flags live in a preferences group
 * and are mirrored in an in-memory map, which is filled on read and updated on each change or
 * clear.
 */
package com.midenia.refactoring.interactor.practice.topics

import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.preferences.Preferences
import com.midenia.refactoring.data.questions.QuestionsRepository
import com.midenia.refactoring.data.questions.model.TopicItem
import com.midenia.refactoring.data.statistics.StatisticsRepository
import com.midenia.refactoring.interactor.practice.topics.model.TopicInfo
import io.reactivex.Single

class PracticeTopicsInteractorsImpl(
    val questionsRepository: QuestionsRepository,
    val statisticsRepository: StatisticsRepository,
    val config: Config,
    val preferences: Preferences,
) : PracticeTopicsInteractor {

    /**
     * Group name under which every per-topic selection flag is stored, so deselectAllTopics can
     * drop them all with one removeGroup call.
     */
    private val practiceTopicsPrefs = "practiceTopicsPrefs"

    private val cachedSelectedTopics: MutableMap<Int, Boolean> = mutableMapOf()

    private class MutableTopic(
        val topicItem: TopicItem,
        var numberOfCorrectAnswers: Int
    ) {
        fun incrementNumberOfCorrectAnswers() {
            numberOfCorrectAnswers++
        }
    }

    override fun getTopics(lang: String): Single<List<TopicInfo>> {
        // When questions are not localized the language is dropped, so topicName falls back to the
        // default name.
        val someLang = if (!config.areQuestionsLocalized) null else lang
        // toMap keeps the repository's topic order, and a later topic with a repeated id replaces
        // an earlier one.
        return Single.zip(
            questionsRepository.getTopics(),
            questionsRepository.getQuestions(),
            statisticsRepository.getResults(),
        )
        { topics, questions, answersResults ->
            val topicsMap: Map<Int, MutableTopic> =
                topics.map { it.id to MutableTopic(it, 0) }.toMap()

            questions
                .forEach { q ->
                    val isCorrectAnswer = answersResults[q.identifier]?.result ?: 0 > 0
                    if (isCorrectAnswer) {
                        topicsMap[q.topicId]?.incrementNumberOfCorrectAnswers()
                        // Flagged questions add to topic -1 only when they were answered
                        // correctly, and only if such a topic exists.
                        if (answersResults[q.identifier]?.isFlagged == true) {
                            // Topic -1 collects the flagged questions
                            topicsMap[-1]
                                ?.incrementNumberOfCorrectAnswers()
                        }
                    }
                }

            // Dropping empty topics here also keeps the percentage division in topicInfo from
            // dividing by zero.
            return@zip topicsMap.values
                .filter { it.topicItem.questions.isNotEmpty() }
                .map {
                    topicInfo(
                        topicItem = it.topicItem,
                        numberOfQuestions = it.topicItem.questions.size,
                        numberOfCorrectQuestions = it.numberOfCorrectAnswers,
                        lang = someLang
                    )
                }
        }
    }

    override fun onTopicSelectionChanged(
        isSelected: Boolean,
        topic: TopicInfo
    ) {
        cachedSelectedTopics[topic.id] = isSelected
        preferences.changeValue(practiceTopicsPrefs, topicSelectionKey(topic.id), isSelected)
    }

    override fun deselectAllTopics() {
        cachedSelectedTopics.clear()
        preferences.removeGroup(practiceTopicsPrefs)
    }

    /**
     * Locked topics never report as selected, and && skips the preference read for them. The
     * percentage truncates: 7 of 9 correct gives 700 / 9 = 77.
     */
    private fun topicInfo(
        topicItem: TopicItem,
        numberOfQuestions: Int,
        numberOfCorrectQuestions: Int,
        lang: String?
    ): TopicInfo =
        TopicInfo(
            id = topicItem.id,
            name = topicName(topicItem, lang),
            picture = topicItem.picture,
            isLocked = topicItem.isLocked,
            isUnlockedForFree = topicItem.isUnlockedForFree,
            isSelected = !topicItem.isLocked && isTopicSelected(topicItem.id),
            numberOfQuestions = numberOfQuestions,
            correctPercent = numberOfCorrectQuestions * 100 / numberOfQuestions
        )

    private fun topicName(topicItem: TopicItem, lang: String?): String =
        lang?.let {
            when (lang) {
                "nl" -> topicItem.name_nl ?: topicItem.name
                else -> topicItem.name
            }
        } ?: topicItem.name

    /**
     * Read-through cache: the first lookup of an id loads the value from preferences and stores
     * it, and later lookups use the map.
     */
    private fun isTopicSelected(topicId: Int): Boolean =
        cachedSelectedTopics[topicId] ?: run {
            val isSelected = preferences.booleanValue(practiceTopicsPrefs, topicSelectionKey(topicId))
            cachedSelectedTopics[topicId] = isSelected
            isSelected
        }

    private fun topicSelectionKey(topicId: Int) = "isTopicSelected_$topicId"
}
