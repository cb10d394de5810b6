package com.midenia.refactoring.data.asset_packs

/**
 * Emitted when the download waits for a Wi-Fi connection.
 */
object DownloadWaitForWifi : DownloadState()
