package com.midenia.refactoring.data.asset_packs

/**
 * Emitted when the download failed.
 *
 * Use with [DownloadError]
 */
data class DownloadFailed(val error: DownloadError) : DownloadState()
