/*
 * Drives the case study list screen. On resume it shows the repo's cached case studies, or loads
 * them and delivers the result on the main thread, then maps each one to a row with its lock
 * state, percent result and selection. Taps on unlocked items toggle a shared set of selected ids
 * and re-render. Taps on locked items open the upgrade screen. Start passes the selected ids to
 * the view. The first render may preselect every available item.
 */
package com.midenia.refactoring.presentation.main.case_studies.simple

import com.midenia.refactoring.data.access.AccessService
import com.midenia.refactoring.data.analytics.Analytics
import com.midenia.refactoring.data.analytics.CustomEvent
import com.midenia.refactoring.data.case_studies.CaseStudies
import com.midenia.refactoring.data.case_studies.CaseStudiesRepo
import com.midenia.refactoring.data.case_studies.CaseStudiesStatistics
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.preferences.Preferences
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderPresenter
import com.midenia.refactoring.utils.plusAssign
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class CaseStudiesPresenter(
    private val view: CaseStudiesContract.View,
    private val caseStudiesRepo: CaseStudiesRepo,
    private val caseStudiesStatistics: CaseStudiesStatistics,
    private val accessService: AccessService,
    private val preferences: Preferences,
    private val analytics: Analytics,
    private val config: Config,
    navigator: Navigator
) : HeaderPresenter(navigator), CaseStudiesContract.Presenter {
    private val newCaseStudiesHelpMessageKey = "newCaseStudiesHelpMessageKey"

    /**
     * Holds the load subscription; onPause clears it so a result arriving after pause is not
     * rendered.
     */
    private var disposable = CompositeDisposable()
    /**
     * Ids of selected case studies; kept across re-renders and read when building each row and
     * when starting.
     */
    private val selected = mutableSetOf<Int>()

    /**
     * True until the first render, which is the only render that may preselect items.
     */
    private var isFirstOpen = true

    override fun onResume() {
        super.onResume()
        val currentCaseStudies = caseStudiesRepo.getCaseStudies()
        if (currentCaseStudies != null) {
            showCaseStudies(currentCaseStudies)
        } else {
            disposable += caseStudiesRepo.loadCaseStudies()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ caseStudies ->
                    showCaseStudies(caseStudies)
                }, { error ->
                    error.printStackTrace()
                })
        }

        val isNewCaseStudiesHelpMessageShown =
            preferences.booleanValue(newCaseStudiesHelpMessageKey)
        // The flag is written before help is shown, so help appears only on the first resume that
        // finds it unset.
        if (!isNewCaseStudiesHelpMessageShown) {
            preferences.changeValue(newCaseStudiesHelpMessageKey, true)
            view.showHelp()
        }
    }

    override fun onPause() {
        disposable.clear()
    }

    override fun onCaseStudyClicked(id: Int) {
        if (accessService.isCaseStudyAvailable(id)) {
            toggleSelection(id)
        } else {
            // Both branches open the upgrade screen; only the separate-product configuration also
            // logs an analytics event.
            if (config.isCaseStudyLockedAsSeparateProduct()) {
                analytics.logEvent(CustomEvent("cpc_main_b_locked_topic"))
                navigator.showUpgradeFragment()
            } else {
                navigator.showUpgradeFragment()
            }
        }
    }

    override fun deselectAll() {
        selected.clear()
        val currentCaseStudies = caseStudiesRepo.unsafeGetCaseStudies()
        showCaseStudies(currentCaseStudies)
    }

    override fun onStartClick() {
        if (selected.size > 0) {
            analytics.logEvent(CustomEvent("cpc_main_b_start"))
            // Walks the repo list rather than the set, so ids come out in repo order, not tap
            // order.
            val questionsIds = caseStudiesRepo.unsafeGetCaseStudies()
                .items.map { it.id }
                .filter { selected.contains(it) }

            view.startTest(questionsIds)
        }
    }

    private fun showCaseStudies(caseStudies: CaseStudies) {
        // Preselect only on the first render and only when case studies were not purchased; later
        // renders keep whatever selection exists.
        val selectByDefault = if (isFirstOpen) {
            isFirstOpen = false
            !accessService.purchasedItems().caseStudies
        } else {
            false
        }

        val items = caseStudies.items.map { item ->
            val itemResults = item.questions.map { question ->
                caseStudiesStatistics.getResult((question.identifier))
            }

            // Share of questions with a positive result, truncated: 2 of 3 gives 200 / 3 = 66, and
            // zero questions throws ArithmeticException.
            val percent = itemResults.count { it > 0 } * 100 / item.questions.size
            val available = accessService.isCaseStudyAvailable(item.id)

            if (selectByDefault && available) {
                selected.add(item.id)
            }

            CaseStudyItem(
                name = item.title,
                id = item.id,
                isLocked = !available,
                result = percent,
                isSelected = selected.contains(item.id)
            )
        }

        // A footer row always follows the case study rows.
        view.showCaseStudies(items + EmptyFooter)
    }

    /**
     * Flips the id's membership, then rebuilds every row from the repo's current list.
     */
    private fun toggleSelection(id: Int) {
        if (selected.contains(id)) {
            selected.remove(id)
        } else {
            selected.add(id)
        }

        val items = caseStudiesRepo.unsafeGetCaseStudies()
        showCaseStudies(items)
    }
}
