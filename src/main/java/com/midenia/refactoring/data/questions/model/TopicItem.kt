/*
 * Display model for a topic that combines a provider Topic's fields with its lock state and its
 * question list. The companion builds an item either from a Topic or as a synthetic topic for
 * flagged questions.
 */
package com.midenia.refactoring.data.questions.model

import android.content.Context

import com.midenia.refactoring.data.questions.provider.model.Topic
import com.midenia.theorytest.R

data class TopicItem(val id: Int,
                     val name: String,
                     val name_nl: String?,
                     val picture: String,
                     val isLocked: Boolean,
                     val isUnlockedForFree: Boolean,
                     val questions: List<String>) {
  companion object {
    /**
     * Id given to the synthetic topic that flaggedTopic builds.
     */
    const val flaggedTopicId = -1
    private const val flaggedTopicPicture = "flagged"

    fun fromTopic(topic: Topic, isLocked: Boolean, isUnlockedForFree: Boolean, questions: List<String>): TopicItem {
      return TopicItem(topic.id, topic.name, topic.name_nl, topic.picture, isLocked, isUnlockedForFree, questions)
    }

    fun flaggedTopic(context: Context, questions: List<String>): TopicItem {
      val flaggedQuestionsString = context.getString(R.string.flagged_questions)
      // The one localized string fills both name and name_nl, and the flagged topic is never
      // locked or unlocked for free.
      return TopicItem(flaggedTopicId, flaggedQuestionsString, flaggedQuestionsString, flaggedTopicPicture, false, false, questions)
    }
  }
}
