/*
 * Closed family of download failure reasons carried by DownloadFailed.
 */
package com.midenia.refactoring.data.asset_packs

sealed class DownloadError
