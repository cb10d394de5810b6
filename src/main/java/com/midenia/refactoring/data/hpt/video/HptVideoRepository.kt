/*
 * Contract for the hazard-perception video data layer, covering section listing, clip selection
 * tracking, video metadata and durations, local clip paths, and asset-pack download state and
 * triggering. Asynchronous results use RxJava Single and Observable, while getSelected,
 * getClipPath, isDownloadCompleted and checkClipAssets answer synchronously.
 */
package com.midenia.refactoring.data.hpt.video

import com.midenia.refactoring.data.asset_packs.DownloadState
import com.midenia.refactoring.data.practical_videos.ClipPath
import com.midenia.refactoring.data.hpt.video.model.SectionItem
import com.midenia.refactoring.data.hpt.video.model.VideoInfo
import io.reactivex.Observable
import io.reactivex.Single

interface HptVideoRepository {
    fun getSections(): List<SectionItem>
    fun getSelected(): List<String>
    fun getVideoInfo(name: String): Single<VideoInfo>
    /**
     * Synchronous counterpart of getVideoInfo that returns VideoInfo directly rather than wrapping
     * it in a Single.
     */
    fun unsafeGetVideoInfo(name: String): VideoInfo
    fun onVideoSelectionChanged(name: String, isSelected: Boolean)
    /**
     * Nullable, so callers must handle clips with no resolvable path.
     */
    fun getClipPath(clipName: String): ClipPath?
    fun getDurations(names: List<String>): Single<List<Float>>
    fun subscribeForDownloadStates(): Observable<DownloadState>
    fun isDownloadCompleted(): Boolean
    fun checkClipAssets(clips: List<String>): Boolean
    fun downloadPacks()
}
