/*
 * Loads clip metadata from a bundled JSON asset, picks a section list by the configured app type
 * and maps each clip to its section's asset pack. Parsing runs once on the IO scheduler and is
 * cached. Sections and the clip map are built lazily, and the map is built from sections on first
 * use.
 */
package com.midenia.refactoring.data.hpt.video

import android.content.Context
import com.midenia.refactoring.data.config.AppType
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.hpt.video.model.SectionInfo
import com.midenia.refactoring.data.hpt.video.model.VideoInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.InputStreamReader

class JsonVideoProvider(
   val context: Context,
   val config: Config
) : VideoProvider {

   private val fileName = "videos.json"

   /**
    * Lazy plus cache() means the asset is read at most once, on first subscription, and the map or
    * error is replayed to later subscribers.
    */
   override val videos: Single<Map<String, VideoInfo>> by lazy {
      Single.fromCallable {
         InputStreamReader(context.assets.open(fileName)).use { json ->
            Gson().fromJson(json, object : TypeToken<Map<String, VideoInfo>>() {}.type) as Map<String, VideoInfo>
         }
      }.subscribeOn(Schedulers.io())
         .cache()
   }

   /**
    * App types not listed fall to an empty list, which leaves clipToPackMap empty.
    */
   override val sections: List<SectionInfo> by lazy {
      when (config.appType) {
         AppType.CarPlatinum,
         AppType.CarGold,
         AppType.LgvPlatinum,
         AppType.MotoPlatinum,
         AppType.PcvPlatinum,
         AppType.HptFull -> Clips.sectionsPlatinumApp

         AppType.LgvGold,
         AppType.MotoGold,
         AppType.PcvGold -> Clips.sectionsGoldApp

         AppType.CarLite,
         AppType.LgvLite,
         AppType.MotoLite,
         AppType.PcvLite,
         AppType.Adi,
         AppType.HptLite -> Clips.sectionsLiteApp

         AppType.HptDemo -> Clips.sectionsDemoApp
         AppType.CourierHP -> Clips.sectionsCourierHpApp
         AppType.CiecaDemo -> Clips.sectionsCiecaDemoApp
         else -> listOf()
      }
   }

   override val clipToPackMap: Map<String, VideoAssetPack> by lazy {
      // If a clip name is in several sections, toMap keeps the pack of the last one.
      sections.map { section -> section.clips.map { clip -> clip to section.videoAssetPack } }
         .flatten()
         .toMap()
   }
}
