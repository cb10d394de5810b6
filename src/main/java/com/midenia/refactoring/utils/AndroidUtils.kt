/*
 * Top-level helpers read screen and device details, build a WebView, parse HTML, hand a mail to
 * another app and check connectivity, keeping no state between calls. The one-line functions at
 * the end delegate to same-named extensions, so callers can use either form.
 */
package com.midenia.refactoring.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.webkit.WebView
import android.widget.TextView
import com.midenia.refactoring.di.AppModule

/**
 * Physical pixels from the system-wide Resources, so the value does not follow the size of an
 * Activity window.
 */
fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

fun screenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

fun createWebView(context: Context): WebView {
    // The WebView gets a context built from an empty Configuration rather than the caller's own.
    // LocalizationUtil.applyLanguage then runs on the caller's context, after the WebView exists.
    val tempContext = context.createConfigurationContext(Configuration())

    val result = WebView(tempContext)
    LocalizationUtil.applyLanguage(context)

    return result
}

fun fromHtml(text: String): Spanned =
    if (Build.VERSION.SDK_INT >= 24)
        Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
    else
        @Suppress("DEPRECATION")
        run {
            Html.fromHtml(text)
        }

fun sendMail(context: Context?, address: String, title: String = "", text: String = "", file: Uri? = null) {
    val intent = Intent(Intent.ACTION_SEND)

    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
    intent.putExtra(Intent.EXTRA_SUBJECT, title)
    intent.putExtra(Intent.EXTRA_TEXT, text)

    if (file != null) {
        intent.putExtra(Intent.EXTRA_STREAM, file)
        // Lets the receiving app read the attached content URI without a permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    // If no app handles a text/plain ACTION_SEND, nothing starts and no error is raised.
    if (intent.resolveActivity(context!!.packageManager) != null) {
        context.startActivity(intent)
    }
}

fun deviceName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    // The prefix check ignores case, so maker "Maker" with model "maker One" returns "maker One"
    // alone, while model "One" becomes "Maker One".
    return if (model.startsWith(manufacturer, true)) model else "$manufacturer $model"
}

fun androidVersion(): String {
    val sdk = Build.VERSION.SDK_INT
    val release = Build.VERSION.RELEASE
    return "Android $release (api $sdk)"
}

fun appVersion(): String = "1.114 (413)"

fun isNetworkAvailable(context: Context?): Boolean {
    context?.let {
        val connectivityManager = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager

        // API 29 and newer accept the active network only if it has a Wi-Fi, cellular or Ethernet
        // transport. No active network gives null capabilities and so false. Only the transport is
        // checked, not whether internet access is validated.
        if (Build.VERSION.SDK_INT >= 29) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)

            if (capabilities != null && (capabilities.hasTransport(TRANSPORT_WIFI) ||
                                         capabilities.hasTransport(TRANSPORT_CELLULAR) ||
                                         capabilities.hasTransport(TRANSPORT_ETHERNET)))
                return true
        } else {
            // Older levels use the deprecated NetworkInfo and require it to report isConnected.
            val networkInfo = connectivityManager.activeNetworkInfo

            if (networkInfo != null && networkInfo.isConnected) return true
        }
    }

    return false
}

fun logDev(message: String) {
    Log.v("Development", message)
}

// Plain-function forms of the extensions in Extensions.kt, for the callers that use them so.

fun appModule(context: Context): AppModule = context.appModule()

fun startReviewFlow(context: Context, activity: Activity) = context.startReviewFlow(activity)

fun openFacebookPage(context: Context) = context.openFacebookPage()

fun showAllDeveloperApps(context: Context) = context.showAllDeveloperApps()

fun launchPlayStore(context: Context, packageName: String) = context.launchPlayStore(packageName)

fun keepScreenAwake(activity: Activity, keep: Boolean) = activity.keepScreenAwake(keep)

fun justifyContent(textView: TextView) = textView.justifyContent()

fun iso8601PeriodToString(period: String): String? = period.iso8601PeriodToString()
