/*
 * Lists the car video asset packs. Each entry supplies the id, title and type that
 * PracticalAssetPack requires through constructor properties, and all three entries are OnDemand.
 */
package com.midenia.refactoring.data.practical_videos

enum class CarPracticalAssetPack(
    override val id: String,
    override val title: String,
    override val type: AssetPackType
) : PracticalAssetPack {
    PracticalFreePack("practical_videos_free", "Practical free videos", AssetPackType.OnDemand),
    PracticalPack1("practical_videos_1", "Practical videos (part1)", AssetPackType.OnDemand),
    PracticalPack2("practical_videos_2", "Practical videos (part2)", AssetPackType.OnDemand),
}
