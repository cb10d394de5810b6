/*
 * Read access to questions and topics. Get methods return RxJava Singles, while the
 * unsafe-prefixed ones return plain values instead.
 */
package com.midenia.refactoring.data.questions

import com.midenia.refactoring.data.questions.model.TopicItem
import com.midenia.theorytest.model.Question
import io.reactivex.Single

interface QuestionsRepository {
    fun getQuestions(): Single<List<Question>>
    fun unsafeGetQuestions(): List<Question>
    fun unsafeGetNumberOfAllQuestion(): Int

    fun getQuestion(id: String): Single<Question>

    fun getTopics(): Single<List<TopicItem>>
    fun getTopicName(topicId: Int): Single<String>
}
