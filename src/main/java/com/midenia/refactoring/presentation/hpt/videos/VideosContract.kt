/*
 * Defines the two sides of the videos screen. The view carries out display commands: selection
 * counts, sections with their score results, the start button state, starting a test, permission
 * prompts, and download progress, completion or failure. The presenter receives the user's clicks
 * on videos and buttons, the chosen alert buttons and a confirmed storage permission.
 */
package com.midenia.refactoring.presentation.hpt.videos

import com.midenia.hpt.Test
import com.midenia.refactoring.data.asset_packs.DownloadError
import com.midenia.refactoring.data.hpt.statistics.StatisticsItem
import com.midenia.refactoring.data.hpt.video.model.SectionItem

interface VideosContract {

    interface View : com.midenia.refactoring.presentation.main.header.HeaderContract.View {
        /**
         * Receives how many videos are selected and how many exist in all.
         */
        fun setHeader(numberOfSelectedVideos: Int, totalNumberOfVideos: Int)

        fun showVideos(sections: List<SectionItem>, results: Map<String, StatisticsItem>)

        fun setStartButtonEnabled(enabled: Boolean)

        fun startTest(test: Test)

        fun requestReadStoragePermission(requestId: Int)

        fun requestPermissions(permissions: Array<String>, alertId: Int)

        fun showDownloadProgress(progress: Float)

        fun showDownloadFinished()

        fun showDownloadError(error: DownloadError)

        fun showWaitForDownloadMessage(msgId: Int)

    }

    interface Presenter : com.midenia.refactoring.presentation.main.header.HeaderContract.Presenter {
        fun onVideoClick(item: Item)

        fun onStatisticsClick()

        fun onBtnStartClick()

        fun onBtnIntroductionClick()

        fun onGetMoreAppsClick()

        /**
         * Receives which alert was answered and which of its buttons was pressed.
         */
        fun onAlertButtonClicked(alertId: Int, buttonId: Int)

        fun onReadStoragePermissionConfirmed(requestId: Int)
    }

}
