package com.midenia.refactoring.data.practical_videos

/**
 * The forklift app's single practical videos pack, downloaded on demand like the car packs.
 */
enum class ForkLiftPracticalAssetPack(
    override val id: String,
    override val title: String,
    override val type: AssetPackType
) : PracticalAssetPack {
    PracticalForkliftPack("practical_videos_forklift", "Forklift practical videos", AssetPackType.OnDemand),
}
