package com.midenia.refactoring.presentation.main.practice

import com.midenia.refactoring.interactor.practice.topics.model.TopicInfo

/**
 * A row of the topics list; viewType picks its layout in TopicsAdapter.
 */
sealed class TopicListItem {
    abstract val viewType: Int
}

data class Topic(val data: TopicInfo) : TopicListItem() {
    override val viewType = 1
}

/**
 * Empty space under the last topic, as high as the bottom bar.
 */
object EmptyFooter : TopicListItem() {
    override val viewType = 2
}
