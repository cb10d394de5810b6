/*
 * Defines the two-way contract for the question search screen. The presenter receives text edits,
 * list taps and presses of the four result-filter buttons. The view renders matching questions,
 * highlights the active filter and opens a chosen question.
 */
package com.midenia.refactoring.presentation.main.search

import com.midenia.refactoring.presentation.main.header.HeaderContract
import com.midenia.theorytest.model.Question

interface SearchContract {

    interface Presenter : HeaderContract.Presenter {
        fun onSearchTextChanged(text: String)
        fun onQuestionClick(position: Int)
        fun onButtonAllClick()
        fun onButtonCorrectClick()
        fun onButtonWrongClick()
        fun onButtonFlaggedClick()
    }

    interface View : HeaderContract.View {
        fun showSearchResults(questions: List<Question>)
        fun setButtonQuestionResultTypeState(questionResultType: QuestionResultType)
        fun showQuestionsResults(questions: List<Question>, position: Int)
    }
}
