/*
 * Runs the HPT video list screen. On resume it shows sections with selection counts and follows
 * asset download states, and on pause it clears those subscriptions. Tapping a clip toggles its
 * selection through the repository and redraws the list, while locked clips and advertisements
 * open an upgrade screen. Starting a test checks that clip assets are present, then loads
 * durations and passes the built Test to the view on the main thread. Alert buttons and storage
 * permission results are routed by ids, and an alert id becomes the permission request code.
 */
package com.midenia.refactoring.presentation.hpt.videos

import com.midenia.hpt.Test
import com.midenia.refactoring.data.analytics.Analytics
import com.midenia.refactoring.data.analytics.CustomEvent
import com.midenia.refactoring.data.analytics.ReadPermissionRejected
import com.midenia.refactoring.data.asset_packs.DownloadCompleted
import com.midenia.refactoring.data.asset_packs.DownloadFailed
import com.midenia.refactoring.data.asset_packs.DownloadInProgress
import com.midenia.refactoring.data.asset_packs.DownloadWaitForWifi
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.hpt.statistics.HptStatistics
import com.midenia.refactoring.data.hpt.video.HptVideoRepository
import com.midenia.refactoring.data.hpt.video.model.VideoItem
import com.midenia.refactoring.presentation.AlertFragment
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderPresenter
import com.midenia.refactoring.utils.plusAssign

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class VideosPresenter(
    private val view: VideosContract.View,
    navigator: Navigator,
    private val hptVideoRepo: HptVideoRepository,
    private val hptStatistics: HptStatistics,
    private val analytics: Analytics,
    private val config: Config
) : HeaderPresenter(navigator),
    VideosContract.Presenter {

    private val REQUEST_READ_STORAGE_PERMISSION_FOR_TEST_ID = 1001
    private val REQUEST_READ_STORAGE_PERMISSION_FOR_INTRO_ID = 1002
    private val WAIT_MESSAGE_ID = 1003

    /**
     * Shared by the download-state subscription and the durations request. clear() disposes both
     * but leaves the container usable, so each onResume can add new subscriptions.
     */
    private var disposable = CompositeDisposable()

    override fun onResume() {
        showVideos()

        // A new subscription is made on every resume. DownloadWaitForWifi changes nothing on
        // screen.
        disposable += hptVideoRepo.subscribeForDownloadStates()
            .subscribe {
                when (it) {
                    is DownloadInProgress -> view.showDownloadProgress(it.progress)
                    is DownloadCompleted -> view.showDownloadFinished()
                    is DownloadWaitForWifi -> Unit
                    // MainActivity shows the error; this screen only stops showing progress.
                    is DownloadFailed -> view.showDownloadFinished()
                }
            }

        // Shows the finished state even when no new download event arrives after subscribing.
        if (hptVideoRepo.isDownloadCompleted()) view.showDownloadFinished()
    }

    override fun onPause() {
        disposable.clear()
    }

    override fun onBtnIntroductionClick() =
        actionWithVideos(REQUEST_READ_STORAGE_PERMISSION_FOR_INTRO_ID) {
            navigator.showIntroductionHptFragment()
        }

    override fun onBtnStartClick() =
        actionWithVideos(REQUEST_READ_STORAGE_PERMISSION_FOR_TEST_ID) { startTest() }

    private fun actionWithVideos(requestId: Int, action: () -> Unit) =
        action()

    private fun startTest() {
        val selected = hptVideoRepo.getSelected()
        analytics.logEvent(CustomEvent("hpt_start_test_click"))
        // If any selected clip's assets are missing, only the wait alert is shown. Its buttons are
        // ignored in onAlertButtonClicked.
        if (!hptVideoRepo.checkClipAssets(selected)) {
            view.showWaitForDownloadMessage(WAIT_MESSAGE_ID)
            return
        }
        // Pairs the selection with the loaded durations, so Test.createTest gets durations first
        // and the selection second.
        disposable += hptVideoRepo.getDurations(selected)
            .observeOn(AndroidSchedulers.mainThread())
            .map { selected to it }
            .subscribe { view.startTest(Test.createTest(it.second, it.first)) }
    }

    override fun onVideoClick(item: Item) {
        when (item) {
            is Clip -> {
                val data = item.data
                if (data.isLocked) {
                    showUpgrade()
                    return
                }
                // Passes the opposite of the current flag. showVideos then reads the sections
                // again, so the header count and the start button match the new selection.
                hptVideoRepo.onVideoSelectionChanged(data.name, !data.isSelected)
                showVideos()
            }
            is Header -> Unit
            // Advertisement is matched by equality rather than with is, so it is a single object.
            Advertisement -> showUpgrade()
        }
    }

    override fun onGetMoreAppsClick() = showUpgrade()

    private fun showUpgrade() {
        if (config.appType.isHpt) navigator.showUpgradeHptFragment()
        else                      navigator.showUpgradeFragment()
    }

    override fun onStatisticsClick() = navigator.showHptStatisticsFragment()


    override fun onAlertButtonClicked(alertId: Int, buttonId: Int) {
        when (alertId) {
            // Any alert other than the wait message is treated as a storage permission prompt. A
            // positive answer uses the alert id as the request code, so 1001 or 1002 comes back in
            // onReadStoragePermissionConfirmed.
            WAIT_MESSAGE_ID -> Unit
            else -> when (buttonId) {
                AlertFragment.POSITIVE_BUTTON_ID -> view.requestPermissions(arrayOf("android.permission.READ_EXTERNAL_STORAGE"), alertId)
                AlertFragment.NEGATIVE_BUTTON_ID -> analytics.logEvent(ReadPermissionRejected)
            }
        }
    }

    /**
     * 1001 starts the test, which checks assets again. 1002 opens the introduction, and any other
     * id does nothing.
     */
    override fun onReadStoragePermissionConfirmed(requestId: Int) {
        if (requestId == REQUEST_READ_STORAGE_PERMISSION_FOR_TEST_ID) {
            startTest()
            return
        }
        if (requestId == REQUEST_READ_STORAGE_PERMISSION_FOR_INTRO_ID)
            navigator.showIntroductionHptFragment()
    }

    private fun showVideos() {
        val sections = hptVideoRepo.getSections()
        // Only VideoItem entries count, so other clip kinds do not affect the header or the start
        // button.
        val videos = sections.flatMap { it.clips }.filterIsInstance<VideoItem>()

        view.showVideos(sections, hptStatistics.results)
        updateViewState(videos)
    }

    private fun updateViewState(videos: List<VideoItem>) {
        // For example, 5 videos with 2 selected gives a header of 2 of 5 and an enabled start
        // button. With 0 selected the button is disabled.
        val selected = videos.filter { it.isSelected }.count()
        view.setHeader(selected, videos.size)
        view.setStartButtonEnabled(selected > 0)
    }
}
