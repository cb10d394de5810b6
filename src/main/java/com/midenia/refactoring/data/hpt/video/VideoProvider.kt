package com.midenia.refactoring.data.hpt.video

import com.midenia.refactoring.data.hpt.video.model.SectionInfo
import com.midenia.refactoring.data.hpt.video.model.VideoInfo
import io.reactivex.Single

/**
 * The clips an app type offers: the hazard data of each clip by name, its sections, and the asset
 * pack that holds each clip.
 */
interface VideoProvider {
   val videos: Single<Map<String, VideoInfo>>
   val sections: List<SectionInfo>
   val clipToPackMap: Map<String, VideoAssetPack>
}
