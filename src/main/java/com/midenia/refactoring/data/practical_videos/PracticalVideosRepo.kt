/*
 * Contract for listing practical video sections, finding a clip by name, resolving where its files
 * live, and downloading its asset packs while reporting their state.
 */
package com.midenia.refactoring.data.practical_videos

import com.midenia.refactoring.data.asset_packs.DownloadState

import io.reactivex.Observable

interface PracticalVideosRepo {
    fun sections(): List<PracticalSection>
    fun getVideoByName(name: String): PracticalVideoInfo?
    fun getVideoPath(info: PracticalVideoInfo): ClipPath?
    fun downloadPacks()
    fun subscribeForDownloadStates(): Observable<DownloadState>
    fun isDownloadCompleted(): Boolean
}
