package com.midenia.refactoring.data.asset_packs

/**
 * State of an asset pack download, as the repositories emit it: in progress, failed, waiting for
 * Wi-Fi or completed.
 */
sealed class DownloadState
