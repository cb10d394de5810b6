package com.midenia.refactoring.data.asset_packs

/**
 * Emitted when every pack of the download is on the device.
 */
object DownloadCompleted : DownloadState()
