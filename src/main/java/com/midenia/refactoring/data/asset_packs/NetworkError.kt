package com.midenia.refactoring.data.asset_packs

/**
 * Emitted when the download failed due to a network error.
 */
object NetworkError : DownloadError()
