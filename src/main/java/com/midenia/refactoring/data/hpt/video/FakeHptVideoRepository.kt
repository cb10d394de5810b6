/*
 * HptVideoRepository that owns no data and talks to no storage. It reports downloads as complete,
 * both synchronously and as a single DownloadCompleted emission, yet has no sections, selections,
 * clip paths or durations. It reports clip assets as absent. Selection changes and download
 * requests are ignored. Video-info lookups fail through an error Single.
 */
package com.midenia.refactoring.data.hpt.video

import com.midenia.refactoring.data.asset_packs.DownloadCompleted
import com.midenia.refactoring.data.asset_packs.DownloadState
import com.midenia.refactoring.data.practical_videos.ClipPath
import com.midenia.refactoring.data.hpt.video.model.SectionItem
import com.midenia.refactoring.data.hpt.video.model.VideoInfo
import io.reactivex.Observable
import io.reactivex.Single

class FakeHptVideoRepository : HptVideoRepository {

    override fun isDownloadCompleted(): Boolean {
        return true
    }

    /**
     * The empty list is typed explicitly, so the return type still matches the interface.
     */
    override fun getSections() = listOf<SectionItem>()

    override fun onVideoSelectionChanged(name: String, isSelected: Boolean) {

    }

    override fun getSelected(): List<String> = listOf()

    override fun getVideoInfo(name: String): Single<VideoInfo> {
        // Fails with a Throwable whose message is an empty string.
        return Single.error(Throwable(""))
    }

    override fun unsafeGetVideoInfo(name: String): VideoInfo {
        TODO("Not yet implemented")
    }

    override fun getDurations(names: List<String>): Single<List<Float>> = Single.just(listOf())

    override fun subscribeForDownloadStates(): Observable<DownloadState> {
        // Emits DownloadCompleted once and then completes, so subscribers never see intermediate
        // states.
        return Observable.just(DownloadCompleted)
    }

    /**
     * Returns false for any input, including an empty list.
     */
    override fun checkClipAssets(clips: List<String>): Boolean = false

    override fun downloadPacks() {

    }

    override fun getClipPath(clipName: String): ClipPath? = null
}
