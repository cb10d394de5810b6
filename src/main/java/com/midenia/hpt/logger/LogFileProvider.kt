package com.midenia.hpt.logger

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import java.io.File
import java.io.FileNotFoundException

/**
 * Lets the mail app read the log file that Logger writes into the cache folder, read-only, as
 * content://<authority>/logs.txt. The manifest registers it unexported with grantUriPermissions,
 * under getAuthority's authority: starting Logger.sendLogs' send intent grants the mail app read
 * access to its attached stream. No other file is served.
 */
class LogFileProvider : ContentProvider() {

    override fun onCreate() = true

    private fun file(uri: Uri): File {
        if (uri.lastPathSegment != LOG_FILE) throw FileNotFoundException(uri.toString())
        return File(context!!.cacheDir, LOG_FILE)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)

    override fun getType(uri: Uri) = "text/plain"

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor {
        val file = file(uri)
        return MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply {
            addRow(arrayOf<Any>(file.name, file.length()))
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?
    ) = 0

    companion object {
        private const val LOG_FILE = "logs.txt"

        @JvmStatic
        fun getAuthority(context: Context) = "${context.packageName}.logprovider"
    }
}
