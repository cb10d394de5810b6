/*
 * Turns the loaded video case studies into a flat list of questions for the selected ids and keeps
 * the answers in the shared TestData. Loading starts on each onResume and is cleared on onPause.
 * After mapping, the view's initTest runs on the main thread, and until then the question
 * accessors return empty or null values. Answering a question marks it checked and scores it 1 or
 * 0. finishTest rescores every question, turns 0 into -1, and stores pass or fail per identifier
 * in the statistics.
 */
package com.midenia.refactoring.presentation.test.case_study.video

import com.midenia.refactoring.data.case_studies.CaseStudiesStatistics
import com.midenia.refactoring.data.case_studies.videos.VideoCaseStudies
import com.midenia.refactoring.data.case_studies.videos.VideoCaseStudiesRepo
import com.midenia.refactoring.data.case_studies.videos.VideosCaseStudyQuestion
import com.midenia.refactoring.presentation.base.BasePresenterImpl
import com.midenia.refactoring.presentation.test.case_study.TestData
import com.midenia.refactoring.utils.plusAssign
import com.midenia.theorytest.TestController
import com.midenia.theorytest.model.Answer
import com.midenia.theorytest.model.Question
import com.midenia.theorytest.model.QuestionResult
import com.midenia.theorytest.model.QuestionType

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class VideoCaseStudyTestPresenter(private val view: VideoCaseStudyContract.View,
                                  private val videoCaseStudiesRepo: VideoCaseStudiesRepo,
                                  private val caseStudiesStatistics: CaseStudiesStatistics,
                                  override val testData: TestData
): VideoCaseStudyContract.Presenter, BasePresenterImpl() {

    private var questionScrolling = false
    private var scrollingQuestionPosition: Int = 0
    /**
     * questionVideos and videoNames are parallel lists with one entry per question, so the same
     * position indexes both.
     */
    private var questionVideos: List<VideosCaseStudyQuestion> = emptyList()
    private var videoNames: List<String> = emptyList()


    private var disposable = CompositeDisposable()

    override var assetPath = ""

    override val currentQuestion: Question?
        get() = getQuestion(currentQuestionIndex)

    override val currentQuestionResult: QuestionResult?
        get() = getQuestionResult(currentQuestionIndex)


    override fun getQuestionResult(position: Int): QuestionResult? {
        return testData.testResults.getOrNull(position)
    }

    /**
     * Unlike getQuestionResult, this indexes directly and throws for a position outside
     * questionVideos.
     */
    override fun getQuestionPreviouslyResult(position: Int): Int {
        return caseStudiesStatistics.getResult(questionVideos[position].identifier)
    }

    /**
     * Builds a new Question on each call from the video question and its position. It returns null
     * only while nothing is loaded; an out-of-range position throws.
     */
    override fun getQuestion(position: Int): Question? {
        if (questionVideos.isEmpty())
            return null
        val q = questionVideos[position]
        return Question(0,
            q.caseStudyId,
            position,
            q.text, "",
            q.numberOfCorrectAnswers,
            q.hint,
            q.answers.map { Answer(it.text, "", it.isCorrect) },
            q.identifier,
            0,
            QuestionType.Normal)
    }

    override fun getQuestionPosition(question: Question): Int {
        return questionVideos.indexOfFirst { it.identifier == question.identifier }
    }

    override val numberOfQuestions: Int
        get() = questionVideos.size

    /**
     * Records the current index at the moment the scrolling state changes, and
     * positionOfScrollingQuestion later reads it back.
     */
    override fun setQuestionScrolling(isScrolling: Boolean) {
        scrollingQuestionPosition = currentQuestionIndex
        questionScrolling = isScrolling
    }

    override val isQuestionScrolling: Boolean
        get() = questionScrolling

    override val currentQuestionIndex: Int
        get() = testData.currentQuestion

    override fun setCurrentQuestion(position: Int) {
        testData.currentQuestion = position
    }

    override val currentCaseStudyQuestion: VideosCaseStudyQuestion?
        get() =  questionVideos.getOrNull(testData.currentQuestion)

    /**
     * Needs the data loaded, or the non-null assertions throw. A position past the answer list is
     * ignored. Only the first tap on an unanswered question without a used hint is recorded, and
     * it is checked at once, so later taps return NOTHING.
     */
    override fun clickAnswer(position: Int): Set<TestController.Action> {
        val q = currentCaseStudyQuestion!!
        val r = currentQuestionResult!!
        if (q.answers.size <= position) {
            return setOf(TestController.Action.NOTHING)
        }
        val answerId = r.getAnswerId(position)
        if (!r.isHintUsed && !r.isAnswered) {
            r.answers.add(answerId)
            checkQuestion(q, r)
            return setOf(TestController.Action.SHOW_RESULT)
        }
        return setOf(TestController.Action.NOTHING)
    }

    override fun getVideoName(position: Int): String? {
        return videoNames.getOrNull(position)
    }


    override fun checkQuestion() {
        val q = currentCaseStudyQuestion!!
        val r = currentQuestionResult!!
        checkQuestion(q, r)
    }

    /**
     * Scores 1 only when exactly one answer is recorded and it equals the index of the first
     * correct answer. For example, recorded [2] with the correct answer at index 2 gives 1; no
     * answer, or two answers, gives 0.
     */
    private fun checkAnswer(question: VideosCaseStudyQuestion, questionResult: QuestionResult) {
        questionResult.result = 0
        if (questionResult.answers.size == 1) {
            val chosenId: Int? = questionResult.answers.first()
            val rightId = question.answers.indexOfFirst{it.isCorrect}
            if (chosenId != null && chosenId == rightId) {
                questionResult.result = 1
            }
        }
    }

    private fun checkQuestion(question: VideosCaseStudyQuestion, questionResult: QuestionResult) {
        checkAnswer(question, questionResult)
        questionResult.isAnswered = true
    }

    override fun changeFlagged() {
        getQuestionResult(currentQuestionIndex)?.changeFlagged()
    }

    override val isQuestionChecked: Boolean
        get() = getQuestionResult(currentQuestionIndex)?.isAnswered ?: false

    override val positionOfScrollingQuestion: Int
        get() = scrollingQuestionPosition

    /**
     * With no questions loaded, size - 1 is -1, so this is false.
     */
    override val isLastQuestion: Boolean
        get() = currentQuestionIndex == questionVideos.size - 1


    /**
     * Every question must already have a result, which initTest guarantees. An unanswered or wrong
     * question gets checked, scores 0 and is then stored as -1, so only a result of 1 counts as
     * passed.
     */
    override fun finishTest() {
        val actualResults = mutableMapOf<String, Boolean>()
        repeat (numberOfQuestions) { i ->
            val q = questionVideos[i]
            val r = getQuestionResult(i)!!
            checkQuestion(q, r)
            if (r.result == 0)
                r.result = -1
            actualResults[q.identifier] = r.result > 0
        }
        caseStudiesStatistics.putResults(actualResults)
    }


    override fun onResume() {
        super.onResume()
        // initTest runs inside map, on whatever thread the repository emits on. Only the view
        // callback is moved to the main thread, and errors are just printed.
        disposable += videoCaseStudiesRepo.loadCaseStudies().map {
            initTest(it)
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.initTest() }, { it.printStackTrace() })
    }

    override fun onPause() {
        super.onPause()
        // clear disposes the running load but keeps the composite usable for the next onResume.
        disposable.clear()
    }

    private fun initTest(data: VideoCaseStudies) {
        // Keeps the repository's order of case studies, not the order of the ids.
        val selectedCaseStudies = data.items.filter { testData.caseStudyIds.contains(it.id) }
        videoNames = mutableListOf<String>().apply {
            selectedCaseStudies.forEach { caseStudy ->
                caseStudy.questionVideos.forEach {
                    add(caseStudy.video)
                }
            }
        }
        questionVideos = mutableListOf<VideosCaseStudyQuestion>().apply {
            selectedCaseStudies.forEach { caseStudy ->
                addAll(caseStudy.questionVideos)
            }
        }
        // The question lists are rebuilt on every resume, but results, position and previous
        // results are set only once, so resuming keeps earlier answers. prevResults captures the
        // statistics before this test stores its own.
        if (!testData.wasInit) {
            testData.currentQuestion = 0
            testData.testResults = questionVideos.map {
                QuestionResult(it.id)
            }
            testData.prevResults = questionVideos.map { question ->
                caseStudiesStatistics.getResult(question.identifier)
            }.toIntArray()
            testData.wasInit = true
        }
    }
}
