/*
 * Defines the view and presenter pair for reviewing a finished video case-study test. The
 * presenter answers position-based queries about questions, stored results and previous
 * statistics, and keeps the current index and a scrolling flag. The view only has to build its
 * pager once the data is ready.
 */
package com.midenia.refactoring.presentation.test.case_study.video.question_result

import com.midenia.refactoring.data.case_studies.videos.VideosCaseStudyQuestion
import com.midenia.refactoring.presentation.base.BasePresenter
import com.midenia.refactoring.presentation.base.BaseView
import com.midenia.theorytest.model.Question
import com.midenia.theorytest.model.QuestionResult

interface VideoCaseStudyQuestionResultContract {

    interface View : BaseView {

        /**
         * Called by the presenter after each successful load, so it can run more than once; the
         * view builds its pager here.
         */
        fun initTest()
    }

    interface Presenter : BasePresenter {

        fun getQuestion(position: Int): Question?

        fun getQuestionResult(position: Int): QuestionResult?

        fun getQuestionPreviouslyResult(position: Int): Int

        fun getQuestionPosition(question: Question): Int

        fun getNumberOfQuestions(): Int

        fun setQuestionScrolling(isScrolling: Boolean)

        fun isQuestionScrolling(): Boolean

        fun getCurrentQuestionIndex(): Int

        fun setCurrentQuestion(position: Int)

        fun getCurrentQuestion(): VideosCaseStudyQuestion?

        fun getPositionOfScrollingQuestion(): Int

        fun isQuestionChecked(): Boolean

        fun isLastQuestion(): Boolean
    }
}
