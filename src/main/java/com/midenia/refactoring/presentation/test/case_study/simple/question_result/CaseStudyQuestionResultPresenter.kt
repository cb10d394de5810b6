/*
 * Loads case studies on every resume and keeps only the questions of the case studies selected in
 * the test data. It serves those questions to the view by index. The TestData object holds the
 * current index and the results, so progress survives reloads, and the fragment keeps it in step
 * through setCurrentQuestion. Subscriptions are cleared on pause, so a load that finishes later is
 * dropped.
 */
package com.midenia.refactoring.presentation.test.case_study.simple.question_result

import com.midenia.refactoring.data.case_studies.CaseStudies
import com.midenia.refactoring.data.case_studies.CaseStudiesRepo
import com.midenia.refactoring.data.case_studies.CaseStudyQuestion
import com.midenia.refactoring.presentation.base.BasePresenterImpl
import com.midenia.refactoring.presentation.test.case_study.TestData
import com.midenia.refactoring.utils.plusAssign
import com.midenia.theorytest.model.Question
import com.midenia.theorytest.model.QuestionResult
import com.midenia.theorytest.model.QuestionType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class CaseStudyQuestionResultPresenter(private val view: CaseStudyQuestionResultContract.View,
									   private val caseStudiesRepo: CaseStudiesRepo,
									   private val testData: TestData
) : BasePresenterImpl(), CaseStudyQuestionResultContract.Presenter {

	private var questions: List<CaseStudyQuestion> = emptyList()

	/**
	 * Every set, true or false, also records the current index; setting true before a move
	 * therefore captures the page being left.
	 */
	override var isQuestionScrolling: Boolean = false
		set(value) {
			positionOfScrollingQuestion = testData.currentQuestion
			field = value
		}

	override var positionOfScrollingQuestion: Int = 0
		private set

	override val currentQuestionIndex: Int
		get() = testData.currentQuestion

	override val numberOfQuestions: Int
		get() = questions.size

	/**
	 * With no questions loaded, size - 1 is -1, so this is false.
	 */
	override val isLastQuestion: Boolean
		get() = testData.currentQuestion == questions.size - 1

	override fun setCurrentQuestion(position: Int) {
		testData.currentQuestion = position
	}

	override fun getQuestion(position: Int): Question? {
		// The conversion uses the position as the question number and keeps caseStudyId, text,
		// hint, answers and identifier. The remaining fields get empty strings, zeroes and the
		// normal type.
		if (questions.isEmpty()) return null
		with(questions[position]) {
			return Question(
				0,
				caseStudyId,
				position,
				text,
				"",
				numberOfCorrectAnswers,
				hint,
				answers.map { com.midenia.theorytest.model.Answer(it.text, "", it.isCorrect) },
				identifier,
				0,
				QuestionType.Normal
			)
		}
	}

	override fun getQuestionResult(position: Int): QuestionResult? = testData.testResults.getOrNull(position)

	override fun getQuestionPreviouslyResult(position: Int): Int = testData.prevResults.getOrNull(position) ?: 0

	override fun getQuestionPosition(question: Question): Int {
		for ((i, q) in questions.withIndex())
			// Matches by identifier and returns -1 when no loaded question has it, which is always
			// the case before load.
			if (q.identifier == question.identifier) return i
		return -1
	}

	override val isQuestionChecked: Boolean
		get() {
			val questionResult = getQuestionResult(testData.currentQuestion)

			return questionResult?.isAnswered ?: false
		}

	override val currentQuestion: CaseStudyQuestion?
		get() {
			return questions.getOrNull(testData.currentQuestion)
		}

	private var disposable = CompositeDisposable()

	override fun onResume() {
		super.onResume()
		// A load error is only printed, and initTest is not called.
		disposable += caseStudiesRepo.loadCaseStudies()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({
				initTest(it)
			}, { it.printStackTrace() })
	}

	override fun onPause() {
		super.onPause()
		disposable.clear()
	}

	private fun initTest(data: CaseStudies) {
		// Questions are flattened in case study order, so the test index runs through each
		// selected case study's questions in turn.
		questions = data.items
			.filter { testData.caseStudyIds.contains(it.id) }
			.flatMap { it.questions }

		// Results are created only on the first load; later resumes keep the stored index and
		// answers.
		if (!testData.wasInit) {
			testData.currentQuestion = 0            //0 - текущий вопрос
			testData.testResults = questions.map { QuestionResult(it.id) }
			testData.wasInit = true
		}

		view.initTest()
	}
}
