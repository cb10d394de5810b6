/*
 * Pairs a view and a presenter for the video case-study test. The view only needs an initTest
 * callback once data is ready, while the presenter exposes question data, per-position results,
 * scrolling state, and the answer, check and finish actions that the view drives. Every position
 * is an index into the flat question list the presenter builds.
 */
package com.midenia.refactoring.presentation.test.case_study.video

import com.midenia.refactoring.data.case_studies.videos.VideosCaseStudyQuestion
import com.midenia.refactoring.presentation.base.BasePresenter
import com.midenia.refactoring.presentation.base.BaseView
import com.midenia.refactoring.presentation.test.case_study.TestData
import com.midenia.theorytest.TestController
import com.midenia.theorytest.model.Question
import com.midenia.theorytest.model.QuestionResult

interface VideoCaseStudyContract {
    interface View: BaseView {
        fun initTest()
    }

    interface Presenter: BasePresenter {
        val testData: TestData
        var assetPath: String
        fun getQuestionResult(position: Int): QuestionResult?
        fun getQuestion(position: Int): Question?
        val currentQuestion: Question?
        fun getQuestionPreviouslyResult(position: Int): Int
        fun getQuestionPosition(question: Question): Int
        val numberOfQuestions: Int
        val currentQuestionResult: QuestionResult?
        fun setQuestionScrolling(isScrolling: Boolean)
        val isQuestionScrolling: Boolean
        val currentQuestionIndex: Int
        fun setCurrentQuestion(position: Int)
        /**
         * Returns the controller actions the view should carry out after the tap, for example
         * showing the result or doing nothing.
         */
        fun clickAnswer(position: Int): Set<TestController.Action>
        fun getVideoName(position: Int): String?
        val currentCaseStudyQuestion: VideosCaseStudyQuestion?
        fun checkQuestion()
        fun changeFlagged()
        val positionOfScrollingQuestion: Int
        val isLastQuestion: Boolean
        val isQuestionChecked: Boolean
        fun finishTest()


    }
}
