/*
 * Loads a bundled questions asset with Gson, chosen by a config flag, and copies it into the
 * legacy QuestionsSource repository before serving questions and topics. A cached Single held in a
 * field does the read and the repository fill on the IO scheduler at first subscription. Every
 * getter maps over that Single, so both steps happen at most once. With no observeOn, the first
 * load's results arrive on the IO thread.
 */
package com.midenia.refactoring.data.questions.provider.legacy

import android.content.Context

import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.questions.provider.QuestionsProvider
import com.midenia.refactoring.data.questions.provider.model.Questions
import com.midenia.refactoring.data.questions.provider.model.Topic
import com.midenia.theorytest.model.Question
import com.midenia.theorytest.questions.QuestionsSource
import com.google.gson.Gson

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.InputStreamReader

class LegacyJsonQuestionsProvider(val context: Context, private val config: Config) : QuestionsProvider {

  /**
   * A getter, so the flag is read when the deferred load runs. Because of cache, only its value at
   * first subscription counts.
   */
  private val file get() = if (config.cbrRewrittenQuestion) "questions_r.json" else "questions.json"
  private val loadQuestions = loadQuestions(context)

  private fun loadQuestions(context: Context) = Single
      .defer {
        val questions: Questions = InputStreamReader(context.assets.open(file)).use { reader ->
          Gson().fromJson(reader, Questions::class.java)
        }

        // Runs before the value is emitted, so the repository is filled by the time any subscriber
        // sees the questions.
        setQuestionsToRepository(context, questions)

        Single.just(questions)
      }
      .subscribeOn(Schedulers.io())
      .cache()

  // Groups questions by topic, renumbers their ids and fills the legacy repository.
  private fun setQuestionsToRepository(context: Context, questions: Questions) {
    val repository = QuestionsSource.instance(context).repository

    val questionsMap: MutableMap<Topic, MutableList<Question>> = mutableMapOf()
    val topicMap: MutableMap<Int, Topic> = mutableMapOf()

    questions.topics.forEach {
      questionsMap[it] = mutableListOf()
      topicMap[it.id] = it
    }

    questions.questions.forEach {
      // A question whose topicId matches no topic finds no list and is left out of the repository.
      questionsMap[topicMap[it.topicId]]?.add(it)
    }

    val numberOfQuestions = IntArray(questions.topics.size)
    val numberOfTopics = questions.topics.size
    val topicNames = arrayOfNulls<String>(numberOfTopics)
    val topicNames_nl = arrayOfNulls<String>(questions.topics.size)
    val topicPictures = arrayOfNulls<String>(questions.topics.size)
    // topicId and questionId count positions, and each question's fields are overwritten with
    // them.
    var topicId = 0
    var questionId = 0

    // Example: topics with 2 and 3 questions give globalIds 0–4, ids 0,1 then 0,1,2, and topicIds
    // 0 then 1. These are the same objects getQuestions returns, so they carry the new numbers
    // too.
    questions.topics.forEach { topic ->
      var id = 0
      questionsMap[topic]!!.forEach { question ->
        question.globalId = questionId
        question.topicId = topicId
        question.id = id

        repository?.questionsList?.add(question)
        // Maps the string identifier to the newly assigned globalId.
        repository?.questionsMap?.put(question.identifier, question.globalId)

        questionId++
        id++
      }
      numberOfQuestions[topicId] = questionsMap[topic]?.size ?: 0
      topicNames[topicId] = topic.name
      topicNames_nl[topicId] = topic.name_nl
      topicPictures[topicId] = topic.picture
      topicId++
    }

    repository?.numberOfQuestions = numberOfQuestions
    repository?.numberOfTopics = numberOfTopics
    repository?.topicNames = topicNames
    repository?.topicNames_nl = topicNames_nl
    repository?.pictureNames = topicPictures
    // Counts the whole list after appending, including anything it held before.
    repository?.numberOfAvailableQuestions = repository?.questionsList?.size ?: 0
  }

  override fun getQuestions(): Single<List<Question>> = loadQuestions.map { it.questions }

  override fun getQuestion(id: String): Single<Question> =
      loadQuestions.map { questions -> questions.questions.first { it.identifier == id } }

  override fun getTopics(): Single<List<Topic>> = loadQuestions.map { it.topics }

  override fun getTopic(topicId: Int): Single<Topic> =
      loadQuestions.map { questions -> questions.topics.first { it.id == topicId } }
}
