/*
 * Drives the practical videos screen. On resume it shows the video sections and subscribes to
 * download state changes, passing each state to the view. It also shows help once and marks a
 * finished download. That subscription goes into a shared composite that is cleared on pause, so
 * each onResume must be paired with an onPause. Clip clicks open the upgrade screen for locked
 * clips and the player when a path exists; otherwise they start the pack download.
 */
package com.midenia.refactoring.presentation.main.practical_test_page.videos

import com.midenia.hpt.logger.Logger
import com.midenia.refactoring.data.analytics.Analytics
import com.midenia.refactoring.data.analytics.CustomEvent
import com.midenia.refactoring.data.asset_packs.DownloadCompleted
import com.midenia.refactoring.data.asset_packs.DownloadFailed
import com.midenia.refactoring.data.asset_packs.DownloadInProgress
import com.midenia.refactoring.data.asset_packs.DownloadWaitForWifi
import com.midenia.refactoring.data.practical_videos.PracticalVideosRepo
import com.midenia.refactoring.data.preferences.Preferences
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderPresenter
import com.midenia.refactoring.utils.plusAssign

import io.reactivex.disposables.CompositeDisposable

class PracticalVideosPresenter(
    private val view: PracticalVideosContract.View,
    navigator: Navigator,
    private val practicalVideosRepo: PracticalVideosRepo,
    private val analytics: Analytics,
    private val preferences: Preferences,
    private val logger: Logger
) : HeaderPresenter(navigator), PracticalVideosContract.Presenter {

    /**
     * Preference key whose true value records that the help has already been shown.
     */
    private val showHelpKey = "showPracticalTestHelpKey"

    private var disposable = CompositeDisposable()

    override fun onResume() {
        navigator.unlockMenuDrawer()
        view.showVideos(practicalVideosRepo.sections())
        // The wait-for-wifi state causes no view update; every other state maps to one view call.
        disposable += practicalVideosRepo.subscribeForDownloadStates().subscribe { state ->
            when (state) {
                is DownloadInProgress -> view.showDownloadProgress(state.progress)
                is DownloadFailed -> view.showDownloadError(state.error)
                is DownloadCompleted -> {
                    analytics.logEvent(CustomEvent("practical_videos_download_finished"))
                    view.showDownloadFinished()
                }
                is DownloadWaitForWifi -> {}
            }
        }
        // The flag is written before the help is shown, so later resumes skip the help.
        if (!preferences.booleanValue(showHelpKey)) {
            preferences.changeValue(showHelpKey, true)
            view.showHelp()
        }
        // Shows the finished state even when no completion event arrives during this subscription.
        if (practicalVideosRepo.isDownloadCompleted()) {
            view.showDownloadFinished()
        }
    }

    override fun onPause() {
        // clear() disposes the subscriptions but keeps the composite usable, so the next onResume
        // can add to it again.
        disposable.clear()
    }

    override fun onVideoClick(item: Item) {
        analytics.logEvent(CustomEvent("practical_videos_start_click"))
        logger.print("on_practical_video_click")
        when (item) {
            is Clip -> {
                if (item.isLocked) {
                    navigator.showUpgradeFragment()
                } else {
                    // A null path is treated as the video being unavailable, which starts the
                    // download below.
                    val videoPath = practicalVideosRepo.getVideoPath(item.data)
                    if (videoPath != null) {
                        // The drawer stays locked while the player is shown; onResume unlocks it
                        // again.
                        navigator.lockMenuDrawer()
                        navigator.showPracticalVideoFragment(item.data.name)
                    } else {
                        analytics.logEvent(CustomEvent("practical_videos_download_start"))
                        logger.print("practical_videos_download_start")
                        practicalVideosRepo.downloadPacks()
                        view.showWaitForDownloadMessage()
                    }
                }
            }
            is Header -> Unit
        }
    }

}
