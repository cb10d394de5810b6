/*
 * Builds the HPT video sections, with lock and selection flags, and drives Play asset pack
 * downloads for purchased video packs, reporting download progress through a PublishSubject of
 * DownloadState. Clip selections are cached in a map and also written to preferences. Pack states
 * come from getPackStates or fetch and are stored in assetStates. The listener registered in init
 * updates that shared map and turns status changes into failure, wait-for-wifi, completion or
 * progress events. Kotlin runs property initializers and init blocks in textual order, so init
 * must stay below every field it touches.
 */
package com.midenia.refactoring.data.hpt.video

import android.content.Context

import com.midenia.hpt.logger.Logger
import com.midenia.refactoring.data.access.AccessService
import com.midenia.refactoring.data.analytics.Analytics
import com.midenia.refactoring.data.analytics.CustomEvent
import com.midenia.refactoring.data.asset_packs.DownloadCompleted
import com.midenia.refactoring.data.asset_packs.DownloadFailed
import com.midenia.refactoring.data.asset_packs.DownloadInProgress
import com.midenia.refactoring.data.asset_packs.DownloadState
import com.midenia.refactoring.data.asset_packs.DownloadWaitForWifi
import com.midenia.refactoring.data.asset_packs.InsufficientStorageError
import com.midenia.refactoring.data.asset_packs.NetworkError
import com.midenia.refactoring.data.asset_packs.SimpleError
import com.midenia.refactoring.data.asset_packs.logDownloadError
import com.midenia.refactoring.data.asset_packs.toDownloadError
import com.midenia.refactoring.data.asset_packs.trackDownloadError
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.config.Product
import com.midenia.refactoring.data.hpt.video.model.AdvertisementItem
import com.midenia.refactoring.data.practical_videos.AssetsPath
import com.midenia.refactoring.data.practical_videos.ClipPath
import com.midenia.refactoring.data.hpt.video.model.SectionItem
import com.midenia.refactoring.data.practical_videos.StoragePath
import com.midenia.refactoring.data.hpt.video.model.VideoInfo
import com.midenia.refactoring.data.hpt.video.model.VideoItem
import com.midenia.refactoring.data.preferences.Preferences
import com.midenia.refactoring.utils.isNetworkAvailable
import com.midenia.refactoring.utils.logDev
import com.google.android.play.core.assetpacks.AssetPackState
import com.google.android.play.core.assetpacks.AssetPackStates
import com.google.android.play.core.assetpacks.model.AssetPackErrorCode
import com.google.android.play.core.assetpacks.model.AssetPackStatus

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

class HptVideoRepositoryImpl(
    private val accessService: AccessService,
    private val videoProvider: VideoProvider,
    private val preferences: Preferences,
    private val config: Config,
    private val analytics: Analytics,
    private val assetPackManager: AssetPackManagerWrapper,
    private val logger: Logger,
    private val context: Context
) : HptVideoRepository {

    /**
     * Null until a getPackStates or fetch call succeeds; after that, the listener writes into its
     * packStates map in place.
     */
    private var assetStates: AssetPackStates? = null

    /**
     * Sections are rebuilt on each call, and a locked clip always reports isSelected false, so
     * locked clips are never returned even if an old preference marked them selected.
     */
    override fun getSelected(): List<String> {
        return getSections().flatMap { section ->
            section.clips.mapNotNull { clip ->
                if (clip is VideoItem && clip.isSelected) {
                    clip.name
                } else {
                    null
                }
            }
        }
    }

    /**
     * An "advertisement" entry becomes the AdvertisementItem placeholder, or is dropped once
     * allHptVideos is purchased. Any other name becomes a VideoItem whose selection is forced to
     * false while it is locked.
     */
    override fun getSections(): List<SectionItem> {
        return videoProvider.sections.map { section ->
            SectionItem(
                name = section.name,
                clips = section.clips.mapNotNull { clipName ->
                    when (clipName) {
                        "advertisement" ->
                            if (accessService.purchasedItems().allHptVideos()) {
                                null
                            } else {
                                AdvertisementItem
                            }
                        else -> {
                            val locked = isLocked(section.isLocked, clipName)
                            VideoItem(
                                name = clipName,
                                isLocked = locked,
                                isSelected = !locked && isVideoSelected(clipName)
                            )
                        }
                    }

                }
            )
        }
    }

    /**
     * A clip in an unlocked section is always unlocked; in a locked section it is unlocked only if
     * accessService reports that clip as individually unlocked.
     */
    private fun isLocked(isSectionLocked: Boolean, name: String): Boolean {
        return if (isSectionLocked) {
            !accessService.isVideoUnlocked(name)
        } else {
            false
        }
    }

    override fun getVideoInfo(name: String): Single<VideoInfo> {
        return videoProvider.videos.map { it[name] }
    }

    override fun unsafeGetVideoInfo(name: String): VideoInfo {
        // Blocks the calling thread until the videos Single emits.
        return getVideoInfo(name).blockingGet()
    }

    override fun getDurations(names: List<String>): Single<List<Float>> {
        // Single.zip over zero sources produces no list, so the empty case is answered directly;
        // otherwise durations come back in the same order as names.
        if (names.isEmpty()) return Single.just(emptyList())
        return Single.zip(names.map(::getVideoInfo)) { array ->
            array.map { (it as VideoInfo).duration }
        }
    }

    override fun onVideoSelectionChanged(name: String, isSelected: Boolean) {
        // The cache is updated first, so isVideoSelected returns the new value without reading
        // preferences again.
        videosSelection[name] = isSelected
        preferences.changeValue(videosPrefs, videoSelectionKey(name), isSelected)
    }

    override fun getClipPath(clipName: String): ClipPath? {
        // On-demand clips resolve to a StoragePath only when the pack already has a location, so
        // this is null until that pack is downloaded. Install-time clips are read from app assets,
        // and clips with no pack entry give null.
        return when (videoProvider.clipToPackMap[clipName]?.assetPackType) {
            AssetPackType.OnDemand ->
                assetPackManager
                    .getPackLocation(videoProvider.clipToPackMap[clipName]!!.id)
                    ?.assetsPath()
                    ?.let(::StoragePath)
            AssetPackType.InstallTime -> AssetsPath
            else -> null
        }
    }

    /**
     * Returns true only when no referenced on-demand pack is missing. For example, if clips a and
     * b share a missing on-demand pack P1 and clip c is install-time, then necessaryPacks is [P1],
     * a download starts and false is returned. The download fetches every purchased pack, not just
     * P1.
     */
    override fun checkClipAssets(clips: List<String>): Boolean {
        val necessaryPacks = clips
            .mapNotNull { videoProvider.clipToPackMap[it] }
            .distinctBy { it.id }
            .filter {
                it.assetPackType == AssetPackType.OnDemand &&
                    assetPackManager.getPackLocation(it.id) == null
            }

        if (necessaryPacks.isNotEmpty()) {
            downloadPacks()
        }

        return necessaryPacks.isEmpty()
    }

    /**
     * A hot subject with no replay: subscribers see only events emitted after they subscribe.
     */
    private val downloadEventsSubject = PublishSubject.create<DownloadState>()
    private val videosPrefs = "videosPrefs"

    override fun subscribeForDownloadStates(): Observable<DownloadState> {
        // Starts a fresh state query, so a new subscriber soon receives the current failure,
        // progress or completion state.
        getPackStates()
        return downloadEventsSubject
    }

    /**
     * Install-time packs are skipped; with no purchased on-demand packs, none() makes this true.
     */
    override fun isDownloadCompleted(): Boolean {
        return packsToDownload()
            .filter { it.assetPackType == AssetPackType.OnDemand }
            .none { assetPackManager.getPackLocation(it.id) == null }
    }

    override fun downloadPacks() {
        // The start event is logged even when nothing is purchased and the method returns early.
        analytics.logEvent(CustomEvent("hpt_download_videos_start"))
        val packs = packsToDownload().map { it.id }
        if (packs.isEmpty()) {
            return
        }
        // The offline failure is emitted, but fetch is still issued afterwards.
        if (!context.isNetworkAvailable()) {
            logger.print("HPT download packs: NetworkError (checked programmatically)")
            downloadEventsSubject.onNext(DownloadFailed(NetworkError))
        }

        assetPackManager.fetch(packs)
            .addOnSuccessListener {
                // Replaces any previously stored states with the result of the fetch.
                assetStates = it
                onAssetsDownloadStateUpdate()
            }.addOnFailureListener { e ->
                val error = e.toDownloadError()
                e.logDownloadError(logger, "HPT download packs")
                e.trackDownloadError(analytics, "HPT download packs")
                downloadEventsSubject.onNext(DownloadFailed(error))
            }
    }

    private fun getPackStates() {
        val packs = packsToDownload().map { it.id }
        logDev("packsToDownload $packs")
        if (packs.isEmpty()) {
            return
        }
        assetPackManager.getPackStates(packs)
            .addOnSuccessListener {
                assetStates = it
                onAssetsDownloadStateUpdate()
            }.addOnFailureListener { e ->
                val error = e.toDownloadError()

                // errors are ignored once a download has completed
                if (preferences.booleanValue(videosPrefs, downloadWasCompletedKey)) {
                    return@addOnFailureListener
                }

                e.logDownloadError(logger, "HPT get pack states")
                e.trackDownloadError(analytics, "HPT get pack states")
                downloadEventsSubject.onNext(DownloadFailed(error))
            }
    }

    /**
     * Collects the pack lists for each purchased product: gold packs if hptVideosGold is set, plus
     * platinum packs if hptVideosPlatinum is set; with neither, the list is empty.
     */
    private fun packsToDownload(): List<VideoAssetPack> {
        val purchasedItems = accessService.purchasedItems()

        val goldPacks = if (!purchasedItems.hptVideosGold) {
            emptyList()
        } else {
            Clips.purchasePacksByProduct[Product.HptVideosGold].orEmpty()
        }

        val platinumPacks = if (!purchasedItems.hptVideosPlatinum) {
            emptyList()
        } else {
            Clips.purchasePacksByProduct[Product.HptVideoPlatinum].orEmpty()
        }

        return goldPacks + platinumPacks
    }

    private val videosSelection = mutableMapOf<String, Boolean>()
    private val downloadWasCompletedKey = "downloadWasCompletedKey"

    private fun videoSelectionKey(name: String) = "isVideoSelected_" + name

    private fun isVideoSelected(clip: String): Boolean {
        // Preferences are read at most once per clip; afterwards the in-memory value wins.
        return videosSelection.getOrPut(clip) {
            preferences.booleanValue(videosPrefs, videoSelectionKey(clip))
        }
    }

    /**
     * Limits DownloadWaitForWifi to one emission per repository instance, however many packs
     * report that status.
     */
    private var waitForWifiShowed = false

    init {
        registerListener()
    }

    private fun registerListener() {
        getPackStates()

        // Fires for every asset pack in the app, so packs not in Clips.packsMap are filtered out
        // first.
        assetPackManager.registerListener { state ->
            val name = state.name()

            if (!isHptVideoPack(name)) {
                return@registerListener
            }

            // The update is merged only if an earlier query has already stored assetStates;
            // otherwise the completion check below sees null and falls back to a progress update,
            // which also does nothing.
            assetStates?.packStates()?.put(state.name(), state)

            when (state.status()) {
                AssetPackStatus.FAILED -> {
                    // Storage and network codes map to dedicated errors; any other code is wrapped
                    // in a SimpleError carrying the numeric code.
                    val error = when (state.errorCode()) {
                        AssetPackErrorCode.INSUFFICIENT_STORAGE -> InsufficientStorageError
                        AssetPackErrorCode.NETWORK_ERROR -> NetworkError
                        else -> SimpleError("Error: " + state.errorCode())
                    }
                    logger.print("HPT AssetPackManager error: " + state.errorCode())
                    state.errorCode().trackDownloadError(analytics, "HPT assetPackManager error")
                    downloadEventsSubject.onNext(DownloadFailed(error))
                }
                AssetPackStatus.WAITING_FOR_WIFI -> {
                    if (!waitForWifiShowed) {
                        waitForWifiShowed = true
                        downloadEventsSubject.onNext(DownloadWaitForWifi)
                    }
                }
                else -> {
                    // Checks the whole stored map, so a completion event fires only when every
                    // stored pack is COMPLETED.
                    if (isDownloadCompleted(assetStates?.packStates())) {
                        preferences.changeValue(videosPrefs, downloadWasCompletedKey, true)

                        analytics.logEvent(CustomEvent("hpt_download_videos_completed"))
                        downloadEventsSubject.onNext(DownloadCompleted)
                    } else {
                        onAssetsDownloadStateUpdate()
                    }
                }
            }
        }
    }

    /**
     * Null means no states are known yet, so it returns false; an empty map counts as complete.
     */
    private fun isDownloadCompleted(states: Map<String, AssetPackState>?): Boolean {
        if (states == null) {
            return false
        }

        if (states.isEmpty()) {
            return true
        }

        return states.all { (_, value) -> value.status() == AssetPackStatus.COMPLETED }
    }

    /**
     * Filters to HPT packs and persists the completion flag when all of them are done; this path
     * emits no DownloadCompleted, which comes only from the listener. Progress is emitted only
     * while no pack is FAILED or WAITING_FOR_WIFI.
     */
    private fun onAssetsDownloadStateUpdate() {
        assetStates?.packStates()?.let {
            val result = it
                .filterValues { e -> isHptVideoPack(e.name()) }

            if (isDownloadCompleted(result)) {
                preferences.changeValue(videosPrefs, downloadWasCompletedKey, true)
            } else if (result
                    .filter { e ->
                        e.value.status() == AssetPackStatus.FAILED || e.value.status() == AssetPackStatus.WAITING_FOR_WIFI
                    }
                    .isEmpty()
            ) {
                val downloadedBytes = result
                    .entries
                    .map { e -> e.value.bytesDownloaded() }
                    .sum()
                val totalBytes = result
                    .entries
                    .map { e -> e.value.totalBytesToDownload() }
                    .sum()

                // Overall fraction across packs: for example, 30 of 100 bytes plus 20 of 50 bytes
                // gives 50 / 150 ≈ 0.33.
                val downloadProgress =
                    downloadedBytes
                        .toFloat() / totalBytes

                downloadEventsSubject.onNext(DownloadInProgress(downloadProgress))
            }
        }
    }

    /**
     * A pack counts as an HPT video pack only if its name is a key in Clips.packsMap.
     */
    private fun isHptVideoPack(packId: String): Boolean = Clips.packsMap.containsKey(packId)
}
