/*
 * Lists the video asset packs, each with an id, a display title and a delivery type; SectionInfo
 * holds one, and JsonVideoProvider maps each clip to one through it.
 */
package com.midenia.refactoring.data.hpt.video

enum class VideoAssetPack(
   val id: String,
   val title: String,
   val assetPackType: AssetPackType
) {
   /**
    * The first four packs are OnDemand; the rest are InstallTime.
    */
   CustomPack("videos_custom", "Custom videos", AssetPackType.OnDemand),
   OfficialPack("videos_official", "Official videos", AssetPackType.OnDemand),
   CgiPack("videos_cgi", "Official CGI videos", AssetPackType.OnDemand),
   PlatinumCgiPack("videos_platinum_cgi", "Platinum CGI videos", AssetPackType.OnDemand),
   TrialPack("videos_trial", "Official trial videos", AssetPackType.InstallTime),
   DemoPack("demo_pack", "Demo videos", AssetPackType.InstallTime),
   CourierHpPack("courier_hp_pack", "Courier HP videos", AssetPackType.InstallTime),
   CiecaDemoPack("videos_cieca_demo", "Cieca Demo videos", AssetPackType.InstallTime)
}
