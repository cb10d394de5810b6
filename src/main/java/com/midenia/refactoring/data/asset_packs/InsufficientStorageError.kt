package com.midenia.refactoring.data.asset_packs

/**
 * Emitted when the download failed because sufficient free storage is not available on the device.
 */
object InsufficientStorageError : DownloadError()
