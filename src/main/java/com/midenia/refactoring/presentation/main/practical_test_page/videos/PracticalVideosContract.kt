/*
 * Defines the presenter and view roles for the practical videos screen, and both extend the header
 * contract. The view receives sections to display plus download progress, completion, error and
 * wait feedback; the presenter receives video clicks.
 */
package com.midenia.refactoring.presentation.main.practical_test_page.videos

import com.midenia.refactoring.data.asset_packs.DownloadError
import com.midenia.refactoring.data.practical_videos.PracticalSection
import com.midenia.refactoring.presentation.main.header.HeaderContract

interface PracticalVideosContract {

    interface Presenter : HeaderContract.Presenter {

        fun onVideoClick(item: Item)
    }

    interface View : HeaderContract.View {

        fun showVideos(sections: List<PracticalSection>)

        fun showDownloadProgress(progress: Float)

        fun showDownloadFinished()

        fun showDownloadError(error: DownloadError)

        fun showWaitForDownloadMessage()

        fun showHelp()
    }
}
