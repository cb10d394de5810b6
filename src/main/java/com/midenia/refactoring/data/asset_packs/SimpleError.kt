package com.midenia.refactoring.data.asset_packs

/**
 * Any other download error, described by its message.
 */
data class SimpleError(val error: String) : DownloadError()
