/*
 * Keeps a rolling text log in default shared preferences and mails it on request. print appends
 * timestamped lines under one preference key. sendLogs first writes device details plus that
 * stored text to logs.txt in the cache directory. It then starts a send intent that attaches the
 * file through the LogFileProvider content URI, so the file exists before the mail app reads it.
 */
package com.midenia.hpt.logger

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.format.Formatter
import androidx.preference.PreferenceManager
import com.midenia.refactoring.data.config.ConfigImpl
import com.midenia.refactoring.utils.MailUtils
import com.midenia.refactoring.utils.androidVersion
import com.midenia.refactoring.utils.appVersion
import com.midenia.refactoring.utils.deviceName
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Logger(
    val context: Context,
) {
    private val key = "loggerPrefsKey"

    // Appends a timestamped line, keeping only the last 300 lines
    fun print(message: String) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val rawLogs = prefs.getString(key, "")
        val logs = rawLogs + "\n" + getDate() + " " + message
        // Before any log is stored the prior text is empty, so the joined text starts with a blank
        // line, which counts toward the 300.
        val lastLogs = logs.split("\n").takeLast(300).joinToString(separator = "\n")
        prefs.edit().putString(key, lastLogs).apply()
    }

    fun sendLogs(mail: String, activity: Context) {
        val text = MailUtils.supportMailBody()
        // Rewritten on every call so the attachment holds the current log.
        createCachedFile(context)
        val mailIntent = Intent(Intent.ACTION_SEND)
        mailIntent.type = "plain/text"
        mailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mail))
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, "Please help me")
        mailIntent.putExtra(Intent.EXTRA_TEXT, text)
        mailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://${LogFileProvider.getAuthority(context)}/$fileName"))

        activity.startActivity(mailIntent)
    }

    /**
     * Property initializers run at construction in declaration order, so fileName and dateFormat
     * are set before any method runs even though they are declared below those methods.
     */
    private val fileName = "logs.txt"

    private fun getDate(): String {
        return dateFormat.format(Date())
    }

    private fun createCachedFile(context: Context) {
        val cacheLocation = "${context.cacheDir}${File.separator}$fileName"
        val file = File(cacheLocation)
        // createNewFile does nothing if the file exists, but FileOutputStream still truncates it,
        // so earlier content is replaced.
        file.createNewFile()
        val fOut = FileOutputStream(file)
        val writer = OutputStreamWriter(fOut, "UTF8")
        val pWriter = PrintWriter(writer)

        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val deviceName = deviceName()
        val androidVersion = androidVersion()
        val appType = ConfigImpl.getAppType()
        val appVersion = appVersion()
        val external = freeSpaceExternal
        val internal = freeSpaceInternal
        val attributes = "$deviceName" +
                "\n$androidVersion" +
                "\n$appType $appVersion" +
                "\nExternal memory free space: $external" +
                "\nInternal memory free space: $internal" +
                "\n"
        val rawLogs = prefs.getString(key, "")
        pWriter.println(attributes)
        pWriter.println(rawLogs)
        pWriter.flush()
        pWriter.close()
    }

    private val freeSpaceExternal: String
        get() {
            val path = File(context.getExternalFilesDir(null).toString())
            val bytesAvailable = path.freeSpace
            // formatFileSize turns the byte count into a short human-readable size string.
            return Formatter.formatFileSize(context, bytesAvailable)
        }

    private val freeSpaceInternal: String
        get() {
            val path = File(context.filesDir.absoluteFile.toString())
            val bytesAvailable = path.freeSpace
            return Formatter.formatFileSize(context, bytesAvailable)
        }

    /**
     * The pattern gives day/month/year, a 24-hour hour and minutes, then the AM/PM marker, in the
     * device's default locale.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm a", Locale.getDefault())
}
