/*
 * Defines the two roles for reviewing case study question results. The presenter answers question,
 * result and position requests by index, and tracks scrolling and the current question. It calls
 * the view's initTest once its questions are ready.
 */
package com.midenia.refactoring.presentation.test.case_study.simple.question_result

import com.midenia.refactoring.data.case_studies.CaseStudyQuestion
import com.midenia.refactoring.presentation.base.BasePresenter
import com.midenia.refactoring.presentation.base.BaseView
import com.midenia.theorytest.model.Question
import com.midenia.theorytest.model.QuestionResult

interface CaseStudyQuestionResultContract {

	interface View : BaseView {

		fun initTest()
	}

	interface Presenter : BasePresenter {

		fun getQuestion(position: Int) : Question?

		fun getQuestionResult(position: Int): QuestionResult?

		fun getQuestionPreviouslyResult(position: Int): Int

		fun getQuestionPosition(question: Question): Int

		var isQuestionScrolling: Boolean

		val positionOfScrollingQuestion: Int

		val currentQuestionIndex: Int

		fun setCurrentQuestion(position: Int)

		val currentQuestion: CaseStudyQuestion?

		val numberOfQuestions: Int

		val isQuestionChecked : Boolean

		val isLastQuestion: Boolean
	}

}
