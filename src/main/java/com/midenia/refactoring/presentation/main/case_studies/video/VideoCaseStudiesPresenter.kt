/*
 * Shows the video case study list, tracks which case studies the user has selected, and starts a
 * test with the selected ids. On resume it uses the repo's cached case studies if present,
 * otherwise loads them and renders the result on the main thread. The pending load is cleared on
 * pause. A click on an available case study toggles its id in the selected set, and a click on any
 * other opens the upgrade screen. Every selection change re-renders the whole list from the repo.
 */
package com.midenia.refactoring.presentation.main.case_studies.video

import com.midenia.refactoring.data.access.AccessService
import com.midenia.refactoring.data.case_studies.CaseStudiesStatistics
import com.midenia.refactoring.data.case_studies.videos.VideoCaseStudies
import com.midenia.refactoring.data.case_studies.videos.VideoCaseStudiesRepo
import com.midenia.refactoring.data.preferences.Preferences
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderPresenter
import com.midenia.refactoring.utils.plusAssign

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class VideoCaseStudiesPresenter(
    navigator: Navigator,
    private val view: VideoCaseStudiesContract.View,
    private val videoCaseStudiesRepo: VideoCaseStudiesRepo,
    private val caseStudiesStatistics: CaseStudiesStatistics,
    private val accessService: AccessService,
    private val preferences: Preferences
) : HeaderPresenter(navigator), VideoCaseStudiesContract.Presenter {

    /**
     * Holds the load subscription. clear() on pause disposes pending loads but, unlike dispose(),
     * keeps the container usable for the next onResume.
     */
    private var disposable = CompositeDisposable()
    /**
     * Ids of selected case studies. A set keeps toggles free of duplicates, and the selection
     * survives pause and resume for the presenter's lifetime.
     */
    private val selected = HashSet<Int>()
    private val newVideoCaseStudiesHelpMessageKey = "newVideoCaseStudiesHelpMessageKey"

    override fun onResume() {
        super.onResume()

        val caseStudies = videoCaseStudiesRepo.getCaseStudies()
        if (caseStudies != null) {
            showCaseStudies(caseStudies)
        } else {
            disposable += videoCaseStudiesRepo.loadCaseStudies()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showCaseStudies(it)
                }, {
                    it.printStackTrace()
                })
        }

        // The flag is written before the help is shown, so the help appears only on a resume where
        // the flag is still false.
        if (!preferences.booleanValue(newVideoCaseStudiesHelpMessageKey)) {
            preferences.changeValue(newVideoCaseStudiesHelpMessageKey, true)
            view.showHelp()
        }
    }

    override fun onPause() {
        disposable.clear()
    }

    override fun onCaseStudyClicked(id: Int) {
        if (accessService.isCaseStudyAvailable(id)) {
            if (selected.contains(id)) {
                selected.remove(id)
            } else {
                selected.add(id)
            }

            // Rebuilds every item so the tapped row's isSelected flag and lock state reflect the
            // new selection.
            showCaseStudies(videoCaseStudiesRepo.unsafeGetCaseStudies())
        } else {
            navigator.showUpgradeFragment()
        }
    }

    override fun deselectAll() {
        selected.clear()
        showCaseStudies(videoCaseStudiesRepo.unsafeGetCaseStudies())
    }

    override fun onStartClick() {
        if (selected.size > 0) {
            // Ids follow the repo's list order, not click order. For example, with list [3, 1, 2]
            // and clicks on 2 then 3, the test gets [3, 2].
            view.startTest(videoCaseStudiesRepo.unsafeGetCaseStudies().items.map { it.id }.filter { selected.contains(it) })
        }
    }

    /**
     * The result counts the case study's question videos whose statistic is above zero. For
     * example, scores [0, 2, 0, 1] give 2. EmptyFooter is appended as the last list entry.
     */
    private fun showCaseStudies(videoCaseStudies: VideoCaseStudies) {
        view.showCaseStudies(videoCaseStudies.items.map { cs ->
            val result = cs.questionVideos.map { caseStudiesStatistics.getResult(it.identifier) }
                .count { it > 0 }
            CaseStudyItem(
                name = cs.name,
                id = cs.id,
                isLocked = !accessService.isCaseStudyAvailable(cs.id),
                result = result,
                isSelected = selected.contains(cs.id)
            )
        } + EmptyFooter)
    }
}
