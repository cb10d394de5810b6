/*
 * A named group of clip names sharing one asset pack; isLocked just returns the initial lock flag.
 */
package com.midenia.refactoring.data.hpt.video.model

import com.midenia.refactoring.data.hpt.video.VideoAssetPack

data class SectionInfo(
   val name: String,
   val clips: List<String>,
   val initIsLockedValue: Boolean,
   val videoAssetPack: VideoAssetPack
) {
   val isLocked get() = initIsLockedValue
}
