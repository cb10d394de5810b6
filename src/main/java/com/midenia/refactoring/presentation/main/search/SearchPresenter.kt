/*
 * Filters the question bank by a search string and a result category, then pushes the matches to
 * the view. The current text, filter and last results live in this presenter. Every text change or
 * filter change re-queries the repository, filters on the text and on the statistics, and delivers
 * the result on the main thread. The delivered list is kept so list taps can be resolved by index.
 * Subscriptions are collected so onPause can cancel pending searches.
 */
package com.midenia.refactoring.presentation.main.search

import android.content.Context
import com.midenia.refactoring.data.questions.QuestionsRepository
import com.midenia.refactoring.data.test.TestRepository
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderPresenter
import com.midenia.refactoring.utils.plusAssign
import com.midenia.theorytest.model.Question
import com.midenia.theorytest.questions.QuestionsSource
import com.midenia.theorytest.statistics.StatisticsService
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class SearchPresenter(val view: SearchContract.View,
                      val context: Context,
                      navigator: Navigator,
                      val questionsRepository: QuestionsRepository,
                      val statisticsService: StatisticsService,
                      val testRepository: TestRepository) : HeaderPresenter(navigator),
    SearchContract.Presenter {

    /**
     * Filter applied to every search. It starts at All and is changed only through
     * onQuestionResultTypeChanged.
     */
    private var questionResultType: QuestionResultType = All
    private var searchText = ""
    /**
     * Last list sent to the view. onQuestionClick indexes into it, so tap positions line up with
     * the rows on screen.
     */
    private var searchResults: List<Question> = emptyList()

    private val disposable = CompositeDisposable()

    override fun onPause() {
        super.onPause()
        // clear() disposes pending searches but keeps the container usable, so searches started
        // after resuming still subscribe.
        disposable.clear()
    }

    override fun onSearchTextChanged(text: String) {
        searchText = text
        searchAndShowResults(text = text, resultType = questionResultType)
    }

    override fun onButtonAllClick() = onQuestionResultTypeChanged(
        searchText = searchText,
        newType = All
    )

    override fun onButtonCorrectClick() = onQuestionResultTypeChanged(
        searchText = searchText,
        newType = Correct
    )

    override fun onButtonWrongClick() = onQuestionResultTypeChanged(
        searchText = searchText,
        newType = Wrong
    )

    override fun onButtonFlaggedClick() = onQuestionResultTypeChanged(
        searchText = searchText,
        newType = Flagged
    )

    override fun onQuestionClick(position: Int) {
        // Ignores positions past the results, such as the footer row, which sits at index
        // searchResults.size.
        if (searchResults.size <= position) {
            return
        }
        view.showQuestionsResults(questions = searchResults, position = position)
    }

    private fun searchAndShowResults(text: String, resultType: QuestionResultType) {
        // Adding the subscription lets onPause cancel it. Errors are only printed, so the view
        // keeps showing the previous results.
        disposable += search(text = text, resultType = resultType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ questions ->
                searchResults = questions
                view.showSearchResults(questions = questions)
            }, { it.printStackTrace() })
    }

    private fun search(text: String, resultType: QuestionResultType): Single<List<Question>> {
        return questionsRepository.getQuestions().map { questions ->
            questions.filter {
                questionHasText(text = text, question = it) && filterQuestionByResultType(
                    question = it,
                    resultType = resultType
                )
            }
        }
    }

    /**
     * Case-insensitive substring match against the localized question text or against any answer
     * text. An empty search string matches everything, since contains("") is true. For example,
     * "STOP" matches an answer reading "Stop sign".
     */
    private fun questionHasText(text: String, question: Question): Boolean {
        val questionSource = QuestionsSource.instance(context)
        return questionSource.getString(question.text, context).lowercase().contains(text.lowercase()) ||
                question.answers.any { answer -> questionSource.getString(answer.text, context).lowercase().contains(text.lowercase()) }
    }

    /**
     * The sign of the stored result picks the category: positive is Correct, negative is Wrong,
     * zero is Unattempted. For example, a result of -2 passes only All and Wrong. Flagged ignores
     * the result and checks the flag alone.
     */
    private fun filterQuestionByResultType(question: Question, resultType: QuestionResultType): Boolean {
        val result = statisticsService.getQuestionResult(question.identifier)
        return when (resultType) {
            All -> true
            Correct -> result > 0
            Wrong -> result < 0
            Flagged -> statisticsService.isFlagged(question.identifier)
            Unattempted -> result == 0
        }
    }

    private fun onQuestionResultTypeChanged(searchText: String, newType: QuestionResultType) {
        // Pressing the filter that is already active does nothing, so it neither re-queries nor
        // recolours the buttons.
        if (questionResultType == newType) {
            return
        }
        questionResultType = newType
        view.setButtonQuestionResultTypeState(newType)
        searchAndShowResults(text = searchText, resultType = questionResultType)
    }
}
