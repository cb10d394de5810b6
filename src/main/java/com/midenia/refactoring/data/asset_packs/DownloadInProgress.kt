package com.midenia.refactoring.data.asset_packs

/**
 * Emitted while the asset pack content is being downloaded. Progress is reported with the [progress]
 * parameter.
 */
data class DownloadInProgress(val progress: Float) : DownloadState()
