/*
 * Lists the practice topics for a language and is told when one topic is selected or cleared, or
 * all are cleared.
 */
package com.midenia.refactoring.interactor.practice.topics

import com.midenia.refactoring.interactor.practice.topics.model.TopicInfo
import io.reactivex.Single

interface PracticeTopicsInteractor {
    fun getTopics(lang: String): Single<List<TopicInfo>>
    fun onTopicSelectionChanged(isSelected: Boolean, topic: TopicInfo)
    fun deselectAllTopics()
}
