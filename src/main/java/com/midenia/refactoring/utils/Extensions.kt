/*
 * Extension functions on Context, Activity, String and TextView open Play Store pages, URLs and
 * the in-app review flow, toggle the keep-screen-on window flag, reach the AppModule and turn ISO
 * 8601 period strings into words. Most launchers catch ActivityNotFoundException and show a Toast;
 * openFacebookPage has no catch, so that exception reaches its caller. The closing extensions
 * forward to the plain functions of the same names.
 */
package com.midenia.refactoring.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.Spanned
import android.text.Layout.JUSTIFICATION_MODE_INTER_WORD
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.webkit.WebView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.midenia.refactoring.DeepRiverApplication
import com.midenia.refactoring.di.AppModule
import com.midenia.theorytest.R
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.net.URL
import java.util.Calendar

// Permissions
fun Context.isPermissionGranted(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Lets callers write disposables += d, forwarding to CompositeDisposable.add.
 */
operator fun CompositeDisposable.plusAssign(other: Disposable) {
    add(other)
}

/**
 * A case-sensitive prefix test: "mailto:x" matches, but "MAILTO:x" does not.
 */
fun String.isMailtoURL(): Boolean = this.startsWith("mailto")

fun String.toURL(): URL? =
    try {
        URL(this)
    } catch (e: Exception) {
        null
    }

fun Activity.keepScreenAwake(keep: Boolean) {
    // The flag holds only while this window is shown; pass false to clear it.
    if (keep)
        window.addFlags(FLAG_KEEP_SCREEN_ON)
    else
        window.clearFlags(FLAG_KEEP_SCREEN_ON)
}

fun Context.appModule(): AppModule {
    // Requires the application object to be a DeepRiverApplication; any other class makes the cast
    // throw ClassCastException.
    return (applicationContext as DeepRiverApplication).appModule
}

// Months are 0-indexed!!!
fun isBeforeDate(year: Int, month: Int, day: Int): Boolean =
    Calendar.getInstance().before(Calendar.getInstance().apply { set(year, month, day) })

fun Context.launchPlayStore(packageName: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=${packageName}")))
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, "Couldn't launch the Play store", Toast.LENGTH_LONG).show()
    }
}

fun Context.startReviewFlow(activity: Activity) {
        val reviewManager = ReviewManagerFactory.create(this)
        val request = reviewManager.requestReviewFlow()

        // requestReviewFlow is asynchronous, so the dialog is launched only from this completion
        // listener, using the ReviewInfo the task produced. The else branch runs on any failed
        // request.
        request.addOnCompleteListener { task: Task<ReviewInfo> ->
            if (task.isSuccessful) {
                reviewManager.launchReviewFlow(activity, task.result)
            } else {
                // Fall back to the app's Play Store page
                launchPlayStore(this.packageName)
            }
        }
}

fun Context.showAllDeveloperApps() {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")))
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, "Couldn't launch the Play store", Toast.LENGTH_LONG).show()
    }
}

fun Context.openFacebookPage() {
    // The target URI comes from the R.string.UriFacebook resource, not from a parameter.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.UriFacebook)))
    startActivity(intent)
}

fun Context.openUrlInBrowser(url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, "Couldn't open url: $url", Toast.LENGTH_LONG).show()
    }
}

fun TextView.justifyContent() {
    // justificationMode is not supported below API 26
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        justificationMode = JUSTIFICATION_MODE_INTER_WORD
}

// Turns an ISO 8601 period such as "P1M" or "P3D" into readable text
fun String.iso8601PeriodToString(): String? {
    // Only the first number and the single character right after it are read.
    val re = """^P([\d]+)(.)""".toRegex()
    val match = re.find(this)
    var result: String? = null

    match?.destructured?.let { (number, type) ->
        result = if (number == "1") {
            when (type) {
                "D" -> "day"
                "W" -> "week"
                "M" -> "month"
                "Y" -> "year"
                else -> null
            }
        } else {
            when (type) {
                "D" -> "$number days"
                "W" -> "$number weeks"
                "M" -> "$number months"
                "Y" -> "$number years"
                else -> null
            }
        }
    }

    return result
}

// Extension forms of the plain functions in AndroidUtils.kt, for the callers that use them so.

fun String.fromHtml(): Spanned = fromHtml(this)

fun Context.createWebView(): WebView = createWebView(this)

fun Context?.sendMail(address: String, title: String = "", text: String = "", file: Uri? = null) =
    sendMail(this, address, title, text, file)

fun Context?.isNetworkAvailable(): Boolean = isNetworkAvailable(this)
