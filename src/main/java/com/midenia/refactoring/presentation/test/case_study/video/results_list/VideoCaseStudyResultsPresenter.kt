/*
 * Builds the result list for a video case study test and refilters it when the user picks a mode.
 * The constructor derives the answer counts, the modes worth offering and a score summary from the
 * shared TestData. onResume loads the case studies, keeps the ones named in the test, and then
 * renders. Each render walks those case studies in turn and pairs their questions with testResults
 * purely by position. onPause drops any pending load, and each mode button reruns the render with
 * a new filter.
 */
package com.midenia.refactoring.presentation.test.case_study.video.results_list

import com.midenia.refactoring.data.case_studies.videos.VideoCaseStudiesRepo
import com.midenia.refactoring.data.case_studies.videos.VideosCaseStudy
import com.midenia.refactoring.presentation.base.BasePresenterImpl
import com.midenia.refactoring.presentation.test.case_study.CaseStudyTestNavigator
import com.midenia.refactoring.presentation.test.case_study.TestData
import com.midenia.refactoring.utils.plusAssign
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class VideoCaseStudyResultsPresenter(
    private val view: VideoCaseStudyResultsContract.View,
    private val navigator: CaseStudyTestNavigator,
    private val testData: TestData,
    private val videoCaseStudiesRepo: VideoCaseStudiesRepo,
) : BasePresenterImpl(), VideoCaseStudyResultsContract.Presenter {

    /**
     * The active filter, which starts at All. It is read by modeFilter on every render.
     */
    private var mode = Mode.All
    /**
     * This stays empty until the first successful load, so renders before then show only the
     * summary item.
     */
    private var selectedVideosCaseStudies = listOf<VideosCaseStudy>()

    override val availableModes: Set<Mode>

    private val resultItem: ResultsItem

    private var disposable = CompositeDisposable()

    init {

        // A result counts as correct only when its value is above zero.
        val correctAnswersNumber = testData.testResults.count { it.result > 0 }
        val questionsNumber = testData.testResults.size
        val wrongAnswersNumber = questionsNumber - correctAnswersNumber
        val flaggedQuestionsNumber = testData.testResults.count { it.isFlagged }

        // A mode is offered only if it would match at least one question. All is always offered.
        availableModes = Mode.values()
            .filter { mode ->
                when (mode) {
                    Mode.All -> true
                    Mode.Wrong -> wrongAnswersNumber > 0
                    Mode.Correct -> correctAnswersNumber > 0
                    Mode.Flagged -> flaggedQuestionsNumber > 0
                }
            }
            .toSet()

        // The score is an integer percentage that truncates. For example, 7 correct out of 9 gives
        // 700 / 9 = 77.
        resultItem = ResultsItem(
            correctAnswersNumber * 100 / questionsNumber,
            questionsNumber
        )

    }

    override fun onResume() {
        super.onResume()

        // The load starts again on every resume and is delivered on the main thread, because its
        // result updates the view.
        disposable += videoCaseStudiesRepo.loadCaseStudies()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                selectedVideosCaseStudies = data.items
                    .filter { it.id in testData.caseStudyIds }
                showItems()
            }, {
                // A failed load leaves the list as it is.
            })

    }

    override fun onPause() {
        super.onPause()
        disposable.clear()
    }

    /**
     * The flat test result index is shared across all case studies. It assumes testResults lists
     * the answers in the same order as the questions are walked here.
     */
    private fun showItems() {

        var items = listOf<Item>()
        var questionIndex = 0

        selectedVideosCaseStudies.forEach { caseStudy ->

            val questionItems = caseStudy.questionVideos.map { question ->
                val questionResult = testData.testResults[questionIndex++]
                // The index is captured before filtering, so it still points into testResults. For
                // example, the third question overall gets index 2 even if earlier ones are
                // hidden.
                QuestionItem(
                    question.text,
                    questionResult.result > 0,
                    questionResult.isFlagged,
                    questionIndex - 1
                )
            }.filter { modeFilter(it) }

            // A case study header is added only when at least one of its questions passes the
            // filter.
            if (questionItems.isNotEmpty()) {
                items += HeaderItem(caseStudy.id)
                items += questionItems
            }

        }

        // The score summary always comes first, whatever the mode.
        items = listOf(resultItem) + items

        view.showItems(items, mode)

    }

    private fun modeFilter(item: QuestionItem): Boolean {
        return when (mode) {
            Mode.All -> true
            Mode.Wrong -> !item.isCorrect
            Mode.Correct -> item.isCorrect
            Mode.Flagged -> item.isFlagged
        }
    }

    override fun onQuestionItemClick(index: Int) {
        // The chosen index is stored on the shared TestData so that the next screen can read it.
        testData.currentQuestion = index
        navigator.showQuestionResultFragment(testData)
    }

    override fun onBtnAll() = setMode(Mode.All)

    override fun onBtnWrong() = setMode(Mode.Wrong)

    override fun onBtnCorrect() = setMode(Mode.Correct)

    override fun onBtnFlagged() = setMode(Mode.Flagged)

    private fun setMode(mode: Mode) {
        // Picking the mode that is already active skips a redundant rebuild.
        if (this.mode == mode) return
        this.mode = mode
        showItems()
    }

}
