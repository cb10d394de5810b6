/*
 * Reads the bundled questions.json asset with Gson and serves questions and topics from it. The
 * parse is wrapped in a cached Single held in a field, and every getter maps over that same
 * Single. The first subscription triggers the read, and later ones reuse the parsed result.
 */
package com.midenia.refactoring.data.questions.provider.json

import android.content.Context

import com.midenia.refactoring.data.questions.provider.QuestionsProvider
import com.midenia.refactoring.data.questions.provider.model.Questions
import com.midenia.refactoring.data.questions.provider.model.Topic
import com.midenia.theorytest.model.Question
import com.google.gson.Gson

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.InputStreamReader

class JsonQuestionsProvider(val context: Context) : QuestionsProvider {
  private val file = "questions.json"
  private val loadQuestions = loadQuestions(context)

  private fun loadQuestions(context: Context) = Single
      .defer {
        Single.just(
            InputStreamReader(context.assets.open(file)).use { reader ->
              Gson().fromJson(reader, Questions::class.java)
            }
        )
      }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .cache()

  override fun getQuestions(): Single<List<Question>> = loadQuestions.map { it.questions }

  /**
   * first throws when no identifier matches, and map turns that into an error of the returned
   * Single.
   */
  override fun getQuestion(id: String): Single<Question> =
      loadQuestions.map { questions -> questions.questions.first { it.identifier == id } }

  override fun getTopics(): Single<List<Topic>> = loadQuestions.map { it.topics }

  override fun getTopic(topicId: Int): Single<Topic> =
      loadQuestions.map { questions -> questions.topics.first { it.id == topicId } }
}
