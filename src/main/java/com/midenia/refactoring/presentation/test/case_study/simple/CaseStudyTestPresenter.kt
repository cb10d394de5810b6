/*
 * Runs a multiple-choice test built from case-study questions. onResume loads the case studies,
 * and initTest keeps only the questions of the case studies listed in testData, then the view is
 * told to initialise. Per-question state (selected answer ids, hint use, flag, answered, result)
 * lives in testData.testResults, indexed by position, so question and answer calls need the load
 * to have finished. clickAnswer grades a question as soon as enough answers are picked, and
 * finishTest grades every question and saves pass flags to the statistics.
 */
package com.midenia.refactoring.presentation.test.case_study.simple

import com.midenia.refactoring.data.case_studies.CaseStudies
import com.midenia.refactoring.data.case_studies.CaseStudiesRepo
import com.midenia.refactoring.data.case_studies.CaseStudiesStatistics
import com.midenia.refactoring.data.case_studies.CaseStudyQuestion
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

class CaseStudyTestPresenter(
    private val view: CaseStudyTestContract.View,
    private val caseStudiesRepo: CaseStudiesRepo,
    private val caseStudiesStatistics: CaseStudiesStatistics,
    override val testData: TestData
) : BasePresenterImpl(), CaseStudyTestContract.Presenter {

    private var questions: List<CaseStudyQuestion> = emptyList()
    private var disposable: CompositeDisposable = CompositeDisposable()

    private var questionScrolling = false
    private var scrollingQuestionPosition = 0

    /**
     * Returns null only while nothing is loaded; a position outside the list still throws. The
     * position also becomes the Question's own index.
     */
    override fun getQuestion(position: Int): Question? {
        if (questions.isEmpty()) return null
        val item = questions[position]
        return Question(
            0,
            item.caseStudyId,
            position,
            item.text,
            "",
            item.numberOfCorrectAnswers,
            item.hint,
            item.answers.map { Answer(it.text, "", it.isCorrect) },
            item.identifier,
            0,
            QuestionType.Normal
        )
    }

    override val currentQuestion: Question? get() = getQuestion(currentQuestionIndex)

    /**
     * getOrNull gives null for any position without a result, including before the first load.
     */
    override fun getQuestionResult(position: Int): QuestionResult? = testData.testResults.getOrNull(position)

    override val currentQuestionResult: QuestionResult? get() = getQuestionResult(currentQuestionIndex)

    /**
     * Indexes questions directly, so this throws until the questions are loaded.
     */
    override fun getQuestionPreviouslyResult(position: Int) = caseStudiesStatistics.getResult(questions[position].identifier)

    /**
     * Gives -1 when no loaded question has the same identifier.
     */
    override fun getQuestionPosition(question: Question): Int =
        questions.indexOfFirst { it.identifier == question.identifier }

    override val numberOfQuestions: Int get() = questions.size

    /**
     * Takes a snapshot of the current question each time the flag is set, so
     * positionOfScrollingQuestion reports where the scroll began or ended.
     */
    override fun setQuestionScrolling(isScrolling: Boolean) {
        scrollingQuestionPosition = testData.currentQuestion
        questionScrolling = isScrolling
    }

    override val isQuestionScrolling: Boolean get() = questionScrolling

    override val currentQuestionIndex get() = testData.currentQuestion

    override fun setCurrentQuestion(position: Int) {
        testData.currentQuestion = position
    }

    override val currentCaseStudyQuestion get() = questions.getOrNull(testData.currentQuestion)

    override val positionOfScrollingQuestion get() = scrollingQuestionPosition

    override val isQuestionChecked: Boolean
        get() = getQuestionResult(testData.currentQuestion)?.isAnswered ?: false

    /**
     * With no questions this compares with -1, so it is false.
     */
    override val isLastQuestion get() = testData.currentQuestion == questions.size - 1

    /**
     * Toggles one answer until the question is answered or its hint is used. Only adding an answer
     * can finish the question: with two correct answers, the first pick returns NOTHING and the
     * second grades it and returns SHOW_RESULT.
     */
    override fun clickAnswer(position: Int): Set<TestController.Action> {
        // These assertions throw if the questions are not loaded yet.
        val question = currentCaseStudyQuestion!!
        val questionResult = getQuestionResult(testData.currentQuestion)!!

        // Taps past the last answer are ignored.
        if (question.answers.size <= position) {
            return setOf(TestController.Action.NOTHING)
        }

        // checkAnswer uses the stored ids as indices into question.answers.
        val answerId = questionResult.getAnswerId(position)
        if (!questionResult.isHintUsed && !questionResult.isAnswered) {
            if (questionResult.answers.contains(answerId)) {
                questionResult.answers.remove(answerId)
            } else {
                questionResult.answers.add(answerId)
                if (questionResult.answers.size == question.numberOfCorrectAnswers) {
                    checkQuestion(question, questionResult)
                    return setOf(TestController.Action.SHOW_RESULT)
                }
            }
        }
        return setOf(TestController.Action.NOTHING)
    }

    /**
     * A manual check marks the question answered even with too few picks, which grades it 0.
     */
    override fun checkQuestion() {
        val question = currentCaseStudyQuestion!!
        val questionResult = getQuestionResult(testData.currentQuestion)!!

        checkQuestion(question, questionResult)
    }

    override fun changeFlagged() {
        getQuestionResult(testData.currentQuestion)?.changeFlagged()
    }

    /**
     * Grades every question again. A 0 (wrong number of picks) is stored as -1, and only a 1
     * counts as passed in the saved map.
     */
    override fun finishTest() {
        val results = mutableMapOf<String, Boolean>()
        for (i in 0 until numberOfQuestions) {
            val question = questions[i]
            val questionResult = getQuestionResult(i)!!
            checkQuestion(question, questionResult)
            val result = questionResult.result
            if (result == 0) questionResult.result = -1
            results[question.identifier] = result > 0
        }
        caseStudiesStatistics.putResults(results)
    }

    /**
     * Grades 1 only when the count matches and every pick is correct, and -1 when the count
     * matches but any pick is wrong. For example, two picks where three are needed grade 0.
     */
    private fun checkAnswer(question: CaseStudyQuestion, result: QuestionResult) {
        result.result = 0
        if (result.answers.size == question.numberOfCorrectAnswers) {
            for (index in result.answers) {
                if (!question.answers[index].isCorrect) {
                    result.result = -1
                    return
                }
            }
            result.result = 1
        } else {
            result.result = 0
        }
    }

    private fun checkQuestion(question: CaseStudyQuestion, result: QuestionResult) {
        checkAnswer(question, result)
        result.isAnswered = true
    }

    /**
     * initTest runs inside map, before observeOn, so only view.initTest is sure to run on the main
     * thread. A load error is only printed.
     */
    override fun onResume() {
        super.onResume()
        disposable += caseStudiesRepo.loadCaseStudies()
            .map { initTest(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.initTest() }, { it.printStackTrace() })
    }

    /**
     * clear cancels a pending load but keeps the container usable for the next onResume.
     */
    override fun onPause() {
        super.onPause()
        disposable.clear()
    }

    /**
     * The question list is rebuilt on every load, in the order of data.items.
     */
    private fun initTest(data: CaseStudies) {
        questions =
            data.items.filter { testData.caseStudyIds.contains(it.id) }.flatMap { it.questions }
        // wasInit stops a later resume from resetting answers and the current position.
        if (!testData.wasInit) {
            testData.currentQuestion = 0
            testData.testResults = questions.map { QuestionResult(it.id) }
            // Keeps the saved results from before this test, because finishTest overwrites them.
            testData.prevResults = questions.map { caseStudiesStatistics.getResult(it.identifier) }.toIntArray()
            testData.wasInit = true
        }
    }
}
