/*
 * Builds the result list for a finished case-study test and filters it by mode (all, correct,
 * wrong or flagged). Counts and the set of available modes are computed once, from the test
 * results, when the presenter is created. onResume loads the case studies, keeps the ones whose
 * ids are in the test data, and draws the list. Each button call changes the mode and redraws from
 * the cached case studies. A question tap stores its global index in the shared TestData before
 * navigating.
 */
package com.midenia.refactoring.presentation.test.case_study.simple.result_list

import com.midenia.refactoring.data.case_studies.CaseStudiesRepo
import com.midenia.refactoring.data.case_studies.CaseStudy
import com.midenia.refactoring.presentation.base.BasePresenterImpl
import com.midenia.refactoring.presentation.test.case_study.CaseStudyTestNavigator
import com.midenia.refactoring.presentation.test.case_study.TestData
import com.midenia.refactoring.presentation.test.case_study.simple.result_list.Mode.*
import com.midenia.refactoring.utils.plusAssign

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

internal class CaseStudyResultsPresenter(
		private val view: CaseStudyResultsContract.View,
		private val navigator: CaseStudyTestNavigator,
		private val testData: TestData,
		private val caseStudiesRepo: CaseStudiesRepo
) : BasePresenterImpl(), CaseStudyResultsContract.Presenter {
	/**
	 * A result greater than zero counts as correct; any other value counts as wrong.
	 */
	private val correctCount = testData.testResults.count { it.result > 0 }
	private val flaggedCount = testData.testResults.count { it.isFlagged }
	private val size = testData.testResults.size
	private val wrongCount = size - correctCount

	/**
	 * All is always offered; each other mode is offered only if it would show at least one
	 * question, so a test with nothing flagged has no Flagged mode.
	 */
	private val availableModes = Mode.values().filter {
		when (it) {
			All -> true
			Correct -> correctCount > 0
			Wrong -> wrongCount > 0
			Flagged -> flaggedCount > 0
		}
	}.toSet()

	/**
	 * Integer percentage that truncates: 7 correct of 10 gives 70, and 2 of 3 gives 66.
	 */
	private val resultItem = ResultsItem(correctCount * 100 / (size), size)
	private var disposable = CompositeDisposable()
	private var mode: Mode = All
	private var selectedCaseStudies: List<CaseStudy> = listOf()

	override fun getAvailableModes(): Set<Mode> = availableModes

	override fun onResume() {
		super.onResume()

		disposable += caseStudiesRepo.loadCaseStudies()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({
					// Keeps the repository's order, not the order of caseStudyIds, and that order
					// decides how results are matched to questions.
					selectedCaseStudies = it.items.filter {
						testData.caseStudyIds.contains(it.id)
					}
					showItems()
				}, { it.printStackTrace() })
	}

	override fun onPause() {
		super.onPause()
		// clear() disposes of a load still in flight but keeps the composite usable for the next
		// onResume.
		disposable.clear()
	}

	private fun showItems() {
		val result = mutableListOf<Item>()
		// The running index across all case studies is the position in testResults, so the
		// questions must come in the same order the results were recorded.
		var questionIdx = 0

		selectedCaseStudies.forEach { caseStudy ->
			val subList = mutableListOf<QuestionItem>()
			caseStudy.questions.forEach { question ->
				val questionResult = testData.testResults[questionIdx]
				subList += QuestionItem(
						question.text,
						questionResult.result > 0,
						questionResult.isFlagged,
						questionIdx
				)
				questionIdx++
			}
			val filtered = subList.filter(::modeFilter)
			// A case study with no question left after filtering gets no header at all.
			if (filtered.isEmpty()) return@forEach
			val headerItem = HeaderItem(caseStudy.id)
			result += headerItem
			result += filtered
		}

		// The score summary always comes first, even when the filtered list is empty.
		result.add(0, resultItem)
		view.showItems(result, mode)
	}

	private fun modeFilter(item: QuestionItem) = when (mode) {
		All -> true
		Correct -> item.isCorrect
		Wrong -> item.isCorrect.not()
		Flagged -> item.isFlagged
	}

	override fun onQuestionItemClick(index: Int) {
		// The global question index is written into the shared TestData, which the navigator
		// receives.
		testData.currentQuestion = index
		navigator.showQuestionResultFragment(testData)
	}

	override fun onBtnAll() = setMode(All)

	override fun onBtnWrong() = setMode(Wrong)

	override fun onBtnCorrect() = setMode(Correct)

	override fun onBtnFlagged() = setMode(Flagged)

	private fun setMode(mode: Mode) {
		// Pressing the button of the current mode does not rebuild the list.
		if (this.mode == mode) return
		this.mode = mode
		showItems()
	}
}
