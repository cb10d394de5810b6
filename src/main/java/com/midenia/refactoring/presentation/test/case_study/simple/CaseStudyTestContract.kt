/*
 * Declares what the case-study test screen and its presenter exchange. The view only starts the
 * test. The presenter owns answering, checking, moving between questions, flagging, scroll state
 * and the TestData that the navigator passes between screens.
 */
package com.midenia.refactoring.presentation.test.case_study.simple

import com.midenia.refactoring.data.case_studies.CaseStudyQuestion
import com.midenia.refactoring.presentation.base.BasePresenter
import com.midenia.refactoring.presentation.base.BaseView
import com.midenia.refactoring.presentation.test.case_study.TestData
import com.midenia.theorytest.TestController
import com.midenia.theorytest.model.Question
import com.midenia.theorytest.model.QuestionResult

interface CaseStudyTestContract {

    interface View : BaseView {

        fun initTest()
    }

    interface Presenter : BasePresenter {

        /**
         * Returns the TestController actions produced by the click, for the caller to apply.
         */
        fun clickAnswer(answerNumber: Int): Set<TestController.Action>

        fun setCurrentQuestion(questionNumber: Int)

        fun checkQuestion()

        fun getQuestionResult(position: Int): QuestionResult?

        val currentQuestionResult: QuestionResult?

        val isQuestionChecked: Boolean

        fun getQuestion(position: Int): Question?

        val currentCaseStudyQuestion: CaseStudyQuestion?

        fun getQuestionPreviouslyResult(position: Int): Int

        fun getQuestionPosition(question: Question): Int

        val isQuestionScrolling: Boolean

        fun setQuestionScrolling(isScrolling: Boolean)

        val currentQuestionIndex: Int

        val positionOfScrollingQuestion: Int

        val numberOfQuestions: Int

        val isLastQuestion: Boolean

        fun changeFlagged()

        fun finishTest()

        /**
         * testData is the same object the navigator methods take when switching to the result
         * screens.
         */
        val currentQuestion: Question?

        val testData: TestData
    }
}
