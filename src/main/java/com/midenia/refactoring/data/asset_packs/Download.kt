package com.midenia.refactoring.data.asset_packs

import android.content.Context

import com.midenia.hpt.logger.Logger
import com.midenia.refactoring.data.analytics.Analytics
import com.midenia.refactoring.data.analytics.CustomEvent
import com.midenia.refactoring.data.config.ConfigImpl
import com.midenia.refactoring.utils.logDev
import com.midenia.theorytest.R
import com.google.android.play.core.assetpacks.AssetPackException
import com.google.android.play.core.assetpacks.model.AssetPackErrorCode

/**
 * Only the network and storage codes get their own singletons. Any other asset pack code becomes a
 * SimpleError that carries the status message, falling back to the exception message and then to
 * an empty string.
 */
fun Exception.toDownloadError(): DownloadError {
    return if (this is AssetPackException) {
        when (this.errorCode) {
            AssetPackErrorCode.NETWORK_ERROR -> NetworkError
            AssetPackErrorCode.INSUFFICIENT_STORAGE -> InsufficientStorageError
            else -> SimpleError(this.status.statusMessage ?: this.message ?: "")
        }
    } else {
        SimpleError(this.message ?: "")
    }
}

/**
 * Asset pack failures log their error code and status message; other exceptions log only their
 * message, in both cases prefixed by source.
 */
fun Exception.logDownloadError(logger: Logger, source: String) {
    if (this is AssetPackException) {
        logger.print("$source: code (${this.errorCode}) ${this.status.statusMessage}")
    } else {
        logger.print("$source: ${this.message}")
    }
}

fun Exception.trackDownloadError(analytics: Analytics, source: String) {
    // Other exceptions send an empty code and fall back to toString when they have no message, so
    // the event still names the exception type.
    val (code, msg) = if (this is AssetPackException) {
        Pair(this.errorCode.toString(), this.status.statusMessage ?: "")
    } else {
        Pair("", this.message ?: this.toString())
    }
    analytics.logEvent(
            CustomEvent(
                    "error_android",
                    mapOf(
                            "type" to "asset_packs_error",
                            "source" to source,
                            "app" to ConfigImpl.appType.toString(),
                            "code" to code,
                            "error" to msg
                    )
            )
    )
}

fun Int.trackDownloadError(analytics: Analytics, source: String) {
    // Known codes are labelled with their constant name plus the raw value, so a network failure
    // with value n arrives as "NETWORK_ERROR (n)". Unrecognised values become "Error n", and the
    // raw number is also sent as code.
    val msg = when (this) {
        AssetPackErrorCode.NO_ERROR -> "NO_ERROR ($this)"
        AssetPackErrorCode.API_NOT_AVAILABLE -> "API_NOT_AVAILABLE ($this)"
        AssetPackErrorCode.ACCESS_DENIED -> "ACCESS_DENIED ($this)"
        AssetPackErrorCode.APP_UNAVAILABLE -> "APP_UNAVAILABLE ($this)"
        AssetPackErrorCode.DOWNLOAD_NOT_FOUND -> "DOWNLOAD_NOT_FOUND ($this)"
        AssetPackErrorCode.PACK_UNAVAILABLE -> "PACK_UNAVAILABLE ($this)"
        AssetPackErrorCode.INTERNAL_ERROR -> "INTERNAL_ERROR ($this)"
        AssetPackErrorCode.INVALID_REQUEST -> "INVALID_REQUEST ($this)"
        AssetPackErrorCode.NETWORK_ERROR -> "NETWORK_ERROR ($this)"
        AssetPackErrorCode.APP_NOT_OWNED -> "APP_NOT_OWNED ($this)"
        AssetPackErrorCode.INSUFFICIENT_STORAGE -> "INSUFFICIENT_STORAGE ($this)"
        else -> "Error ${this}"
    }
    analytics.logEvent(
            CustomEvent(
                    "error_android",
                    mapOf(
                            "type" to "asset_packs_error",
                            "source" to source,
                            "app" to ConfigImpl.appType.toString(),
                            "code" to this.toString(),
                            "error" to msg
                    )
            )
    )
}

fun DownloadError.toMessage(context: Context) : String {
    logDev("download error $this")
    // Matches against the singleton objects, so any SimpleError falls to the generic message and
    // its text is dropped.
    return when {
        this == NetworkError -> {
            context.getString(R.string.network_error_download_videos)
        }
        this == InsufficientStorageError -> {
            context.getString(R.string.insufficient_storage_error)
        }
        else -> {
            context.getString(R.string.unknown_error_message)
        }
    }
}
