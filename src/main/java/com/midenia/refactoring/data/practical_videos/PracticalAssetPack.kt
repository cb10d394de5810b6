/*
 * Common shape of an asset pack: a string id, a display title and an AssetPackType.
 */
package com.midenia.refactoring.data.practical_videos

interface PracticalAssetPack {
    val id: String
    val title: String
    val type: AssetPackType
}
