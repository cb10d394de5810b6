/*
 * Declares the practical video catalogue as asset pack lists and sections of clips.
 */
package com.midenia.refactoring.data.practical_videos

interface PracticalVideosProvider {
    val fullAssetPacks: List<PracticalAssetPack>
    val liteAssetPacks: List<PracticalAssetPack>
    val sections: List<PracticalSection>
    /**
     * Rebuilt on every read; if two clips share a name, the later clip wins.
     */
    val videosMap: Map<String, PracticalVideoInfo>
        get() = sections.flatMap { it.clips }.associateBy { it.name }

}
