/*
 * Loads all video case studies each time the screen resumes, keeps those whose ids are listed in
 * TestData and flattens their questions into one ordered list that every position-based query
 * indexes. TestData carries the current index and the per-question results; the presenter seeds it
 * only on the first load. After each load it calls view.initTest. A scrolling flag and the index
 * captured when that flag was last set let the view block taps and clear the page it left.
 */
package com.midenia.refactoring.presentation.test.case_study.video.question_result

import com.midenia.refactoring.data.case_studies.videos.VideoCaseStudies
import com.midenia.refactoring.data.case_studies.videos.VideoCaseStudiesRepo
import com.midenia.refactoring.data.case_studies.videos.VideosCaseStudyQuestion
import com.midenia.refactoring.presentation.base.BasePresenterImpl
import com.midenia.refactoring.presentation.test.case_study.TestData
import com.midenia.refactoring.utils.plusAssign
import com.midenia.theorytest.model.Answer
import com.midenia.theorytest.model.Question
import com.midenia.theorytest.model.QuestionResult
import com.midenia.theorytest.model.QuestionType

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class VideoCaseStudyQuestionResultPresenter(
    private val view: VideoCaseStudyQuestionResultContract.View,
    private val videoCaseStudiesRepo: VideoCaseStudiesRepo,
    private val testData: TestData
) : BasePresenterImpl(), VideoCaseStudyQuestionResultContract.Presenter {

    private var isQuestionScrolling: Boolean = false
    /**
     * Holds the current index at the last setQuestionScrolling call, whether the flag went on or
     * off.
     */
    private var positionOfScrollingQuestion: Int = 0
    private var questionVideos: List<VideosCaseStudyQuestion> = emptyList()
    private var disposable = CompositeDisposable()

    override fun onResume() {
        super.onResume()

        // The subscription is cleared in onPause, so a load that finishes after a pause never
        // reaches the view; the next resume loads again.
        disposable += videoCaseStudiesRepo.loadCaseStudies().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                initTest(data)
            }, { it.printStackTrace() })
    }

    override fun onPause() {
        super.onPause()
        disposable.clear()
    }

    private fun initTest(data: VideoCaseStudies) {
        // fill questions
        questionVideos = data.items.filter {
            testData.caseStudyIds.contains(it.id)
        }.flatMap {
            it.questionVideos
        }

        // Seeding happens once per TestData, so later reloads keep the stored index and results.
        // Results are built as one QuestionResult per question, in list order.
        if (testData.wasInit.not()) {
            testData.currentQuestion = 0
            testData.testResults = questionVideos.map {
                QuestionResult(it.id)
            }
            testData.wasInit = true
        }
        view.initTest()
    }

    /**
     * Returns null until questions are loaded. The flat-list position serves as the question
     * number, other numeric fields are 0 and the type is Normal.
     */
    override fun getQuestion(position: Int): Question? {
        if (questionVideos.isEmpty())
            return null

        val question = questionVideos[position]
        return Question(
            0,
            question.caseStudyId,
            position,
            question.text,
            "",
            question.numberOfCorrectAnswers,
            question.hint,
            question.answers.map {
                Answer(it.text, "", it.isCorrect)
            },
            question.identifier,
            0,
            QuestionType.Normal
        )
    }

    override fun getQuestionResult(position: Int): QuestionResult? {
        return testData.testResults.getOrNull(position)
    }

    override fun getQuestionPreviouslyResult(position: Int): Int {
        return testData.prevResults.getOrNull(position) ?: 0
    }

    /**
     * Gives -1 when no question has that identifier.
     */
    override fun getQuestionPosition(question: Question): Int =
        questionVideos.indexOfFirst { it.identifier == question.identifier }

    override fun getNumberOfQuestions(): Int = questionVideos.size

    override fun setQuestionScrolling(isScrolling: Boolean) {
        positionOfScrollingQuestion = testData.currentQuestion
        isQuestionScrolling = isScrolling
    }

    override fun isQuestionScrolling(): Boolean = isQuestionScrolling
    override fun getCurrentQuestionIndex(): Int = testData.currentQuestion

    override fun setCurrentQuestion(position: Int) {
        testData.currentQuestion = position
    }

    override fun getCurrentQuestion(): VideosCaseStudyQuestion? = questionVideos.getOrNull(testData.currentQuestion)

    override fun getPositionOfScrollingQuestion(): Int = positionOfScrollingQuestion
    override fun isQuestionChecked(): Boolean = getQuestionResult(testData.currentQuestion)?.isAnswered ?: false
    /**
     * With no questions, size - 1 is -1, so index 0 is not reported as last.
     */
    override fun isLastQuestion(): Boolean = testData.currentQuestion == questionVideos.size - 1
}
