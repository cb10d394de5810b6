package com.midenia.refactoring.data.practical_videos

/**
 * Clip location given as a storage directory path, returned for on-demand asset packs.
 */
class StoragePath(val path: String) : ClipPath()
