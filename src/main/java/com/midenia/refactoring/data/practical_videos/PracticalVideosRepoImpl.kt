/*
 * Serves practical video clips from a catalogue provider and manages downloading their on-demand
 * Play asset packs. Which packs are needed depends on whether practical videos were purchased.
 * Pack states come from three sources: fetch calls, state queries and a manager listener
 * registered at construction. Each source stores or updates the shared assetStates snapshot.
 * Progress, failure, Wi-Fi and completion events all go to one shared subject that subscribers
 * observe.
 */
package com.midenia.refactoring.data.practical_videos

import android.content.Context

import com.midenia.hpt.logger.Logger
import com.midenia.refactoring.data.access.AccessService
import com.midenia.refactoring.data.analytics.Analytics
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
import com.midenia.refactoring.data.hpt.video.AssetPackManagerWrapper
import com.midenia.refactoring.utils.isNetworkAvailable
import com.google.android.play.core.assetpacks.AssetPackState
import com.google.android.play.core.assetpacks.AssetPackStates
import com.google.android.play.core.assetpacks.model.AssetPackErrorCode
import com.google.android.play.core.assetpacks.model.AssetPackStatus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class PracticalVideosRepoImpl(
    val config: Config,
    val assetPackManager: AssetPackManagerWrapper,
    private val accessService: AccessService,
    val logger: Logger,
    val analytics: Analytics,
    val provider: PracticalVideosProvider,
    val context: Context
) : PracticalVideosRepo {

    /**
     * Hot stream: subscribers only see events emitted after they subscribe, which is why
     * subscribeForDownloadStates requests fresh states first.
     */
    private val downloadEventsSubject = PublishSubject.create<DownloadState>()
    /**
     * Ensures the wait-for-Wi-Fi event is emitted at most once for the lifetime of this instance.
     */
    private var waitForWifiShowed = false
    /**
     * Latest snapshot from a successful fetch or getPackStates call; null until the first one
     * succeeds, and the listener writes later per-pack updates into its map.
     */
    private var assetStates: AssetPackStates? = null

    /**
     * Attaches the pack listener and requests initial states as soon as the repo is constructed.
     */
    init {
        registerListener()
    }

    override fun sections(): List<PracticalSection> {
        return provider.sections
    }

    override fun getVideoByName(name: String): PracticalVideoInfo? {
        return provider.videosMap[name]
    }

    override fun getVideoPath(info: PracticalVideoInfo): ClipPath? {
        // Install-time packs ship inside the app assets, so their path is fixed. On-demand packs
        // resolve to their storage location, or to null while the pack is not on the device.
        return when (info.assetPack.type) {
            AssetPackType.InstallTime -> AssetsPath
            AssetPackType.OnDemand -> {
                val path = assetPackManager.getPackLocation(info.assetPack.id)?.assetsPath()
                if (path != null) {
                    StoragePath(path)
                } else {
                    null
                }
            }
        }
    }

    override fun downloadPacks() {
        val packs = packsToDownload()
        if (packs.isEmpty()) {
            return
        }
        // The offline check only emits a failure event; the fetch below is still attempted
        // afterwards.
        if (!context.isNetworkAvailable()) {
            val error = NetworkError
            logger.print("HPT download packs: NetworkError (checked programmatically)")
            downloadEventsSubject.onNext(DownloadFailed(NetworkError))
        }


        // On success the returned states replace the snapshot and progress is recomputed; on
        // failure the error is logged, tracked and emitted as DownloadFailed.
        assetPackManager.fetch(packs).addOnSuccessListener {
            assetStates = it
            onAssetsDownloadStateUpdate()
        }.addOnFailureListener {
            val error = it.toDownloadError()
            it.logDownloadError(logger, "Practical download packs")
            it.trackDownloadError(analytics, "Practical download packs")

            downloadEventsSubject.onNext(DownloadFailed(error))
        }
    }

    override fun subscribeForDownloadStates(): Observable<DownloadState> {
        // The state query is asynchronous, so its callback can push a progress event to the
        // subscriber shortly after this returns.
        getPackStates()
        return downloadEventsSubject
    }

    override fun isDownloadCompleted(): Boolean {
        val packs = packsToDownload()
        if (packs.isEmpty()) {
            return true
        }
        // A pack counts as done once the manager reports a location for it; if no packs need
        // downloading, the result is true.
        return packs.all { assetPackManager.getPackLocation(it) != null }
    }

    private fun packsToDownload(): List<String> {
        // Purchasers need the full pack list and everyone else only the lite list; install-time
        // packs are dropped because they never need a download.
        val hasAccess = accessService.purchasedItems().practicalVideos
        return if (hasAccess) {
            provider.fullAssetPacks
        } else {
            provider.liteAssetPacks
        }
            .filter { it.type != AssetPackType.InstallTime }
            .map { it.id }
    }

    private fun getPackStates() {
        val packs = packsToDownload()
        if (packs.isEmpty()) {
            return
        }



        assetPackManager.getPackStates(packs).addOnSuccessListener {
            assetStates = it
            onAssetsDownloadStateUpdate()
        }.addOnFailureListener {
            val error = it.toDownloadError()
            it.logDownloadError(logger, "Practical get pack states")
            it.trackDownloadError(analytics, "Practical get pack states")
            downloadEventsSubject.onNext(DownloadFailed(error))
        }
    }

    /**
     * Null means no snapshot yet, so downloads are not complete; an empty map leaves nothing
     * pending, so it counts as complete.
     */
    private fun isDownloadCompleted(states: Map<String, AssetPackState>?): Boolean {
        if (states == null) {
            return false
        }

        if (states.isEmpty()) {
            return true
        }

        return states.all { it.value.status() == AssetPackStatus.COMPLETED }
    }

    private fun onAssetsDownloadStateUpdate() {
        var states = assetStates?.packStates() ?: return
        // Keeps only packs whose ids appear in the full list, so unrelated packs don't affect the
        // byte totals.
        states = states.filter { isPracticalPack(it.value.name()) }

        // Completion is announced by the listener, so this method only reports partial progress.
        if (states.isEmpty() || isDownloadCompleted(states)) {
            return
        }

        // Progress is reported only while no pack has failed or waits for Wi-Fi
        val failedOrWaiting = states
            .filter {
                it.value.status() == AssetPackStatus.FAILED ||
                        it.value.status() == AssetPackStatus.WAITING_FOR_WIFI
            }

        if (failedOrWaiting.isNotEmpty()) {
            return
        }

        val totalDownloaded = states
            .map { it.value.bytesDownloaded() }
            .sum()

        val totalSize = states
            .map { it.value.totalBytesToDownload() }
            .sum()

        // A fraction from 0 to 1, not a percentage: for example, 30 of 120 bytes gives 0.25.
        val progressPercentage = totalDownloaded.toFloat() / totalSize.toFloat()

        // Nothing is emitted until some bytes have arrived.
        if (progressPercentage == 0f) {
            return
        }

        downloadEventsSubject.onNext(DownloadInProgress(progressPercentage))
    }

    private fun registerListener() {
        getPackStates()

        // Each update for a practical pack is merged into the snapshot and then leads to exactly
        // one of: a failure event, a Wi-Fi event, a completion event or a progress recompute.
        assetPackManager.registerListener { state ->
            if (!isPracticalPack(state.name())) {
                return@registerListener
            }

            // Skipped while no snapshot exists; once one does, it holds the latest state of each
            // practical pack.
            assetStates?.packStates()?.put(state.name(), state)

            when (state.status()) {
                AssetPackStatus.FAILED -> {
                    // Storage and network error codes map to their own error types; any other code
                    // becomes a SimpleError with the code in its message.
                    val error = when (state.errorCode()) {
                        AssetPackErrorCode.INSUFFICIENT_STORAGE -> InsufficientStorageError
                        AssetPackErrorCode.NETWORK_ERROR -> NetworkError
                        else -> SimpleError("Error: ${state.errorCode()}")
                    }
                    logger.print("Practical AssetPackManager error: ${state.errorCode()}")
                    state.errorCode().trackDownloadError(
                        analytics = analytics,
                        source = "Practical assetPackManager error"
                    )
                    downloadEventsSubject.onNext(DownloadFailed(error))
                }
                AssetPackStatus.WAITING_FOR_WIFI -> {
                    logger.print("practical video download wait for wifi")
                    if (!waitForWifiShowed) {
                        waitForWifiShowed = true
                        downloadEventsSubject.onNext(DownloadWaitForWifi)
                    }
                }
                else -> {
                    // Completion is judged on the whole snapshot, so one finished pack is not
                    // reported as done while others are still downloading.
                    if (isDownloadCompleted(assetStates?.packStates())) {
                        logger.print("practical video download completed")
                        downloadEventsSubject.onNext(DownloadCompleted)
                    } else {
                        onAssetsDownloadStateUpdate()
                    }
                }
            }
        }
    }

    private fun isPracticalPack(packId: String): Boolean {
        // Only the full list is checked, so a pack id that appears only in the lite list is not
        // treated as practical.
        val knownPacks = provider.fullAssetPacks

        return knownPacks.find { it.id == packId } != null
    }
}
