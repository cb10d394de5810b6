/*
 * Describes one practical video clip: its name, file and image names, free flag and owning asset
 * pack.
 */
package com.midenia.refactoring.data.practical_videos

data class PracticalVideoInfo(
    val name: String,
    val fileName: String,
    val imageName: String,
    val freeVideo: Boolean = false,
    val assetPack: PracticalAssetPack
) {
    val isFree get() = freeVideo
}
