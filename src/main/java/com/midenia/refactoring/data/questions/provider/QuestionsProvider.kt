package com.midenia.refactoring.data.questions.provider

import com.midenia.refactoring.data.questions.provider.model.Topic
import com.midenia.theorytest.model.Question
import io.reactivex.Single

/**
 * Source of the questions and topics of the app.
 */
interface QuestionsProvider {
    fun getQuestions(): Single<List<Question>>
    fun getQuestion(id: String): Single<Question>
    fun getTopics(): Single<List<Topic>>
    fun getTopic(topicId: Int): Single<Topic>
}
