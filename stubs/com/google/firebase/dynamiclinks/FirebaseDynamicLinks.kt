// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links, not served
// here): with no link service to shorten a link, the "short" link is the long one, which holds
// the target link and the apps as query parameters; an app started from such a link reads the
// target link back from it.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {

    fun createDynamicLink() = DynamicLink.Builder()

    /**
     * The target link of the link that started the activity, or null when none did.
     */
    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData?> {
        val link = intent.data?.getQueryParameter("link")?.let { Uri.parse(it) }
        return Tasks.forResult(link?.let { PendingDynamicLinkData(it) })
    }

    companion object {
        private val shared by lazy { FirebaseDynamicLinks() }

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = shared
    }
}

class PendingDynamicLinkData internal constructor(val link: Uri?)

interface ShortDynamicLink {
    val shortLink: Uri?
}

class DynamicLink {

    class Builder internal constructor() {
        private var link: Uri? = null
        private var domainUriPrefix = ""
        private var ios: IosParameters? = null
        private var android: AndroidParameters? = null

        fun setLink(link: Uri) = apply { this.link = link }

        fun setDomainUriPrefix(prefix: String) = apply { domainUriPrefix = prefix }

        fun setIosParameters(parameters: IosParameters) = apply { ios = parameters }

        fun setAndroidParameters(parameters: AndroidParameters) = apply { android = parameters }

        fun buildShortDynamicLink(): Task<ShortDynamicLink> {
            val target = link ?: return Tasks.forException(IllegalArgumentException("No link set"))
            val uri = Uri.parse(domainUriPrefix).buildUpon()
                .appendQueryParameter("link", target.toString())
                .apply {
                    android?.let { appendQueryParameter("apn", it.packageName) }
                    ios?.let {
                        appendQueryParameter("ibi", it.bundleId)
                        appendQueryParameter("isi", it.appStoreId)
                    }
                }
                .build()
            return Tasks.forResult(object : ShortDynamicLink {
                override val shortLink: Uri = uri
            })
        }
    }

    class IosParameters internal constructor(val bundleId: String, val appStoreId: String) {
        class Builder(private val bundleId: String) {
            private var appStoreId = ""

            fun setAppStoreId(id: String) = apply { appStoreId = id }

            fun build() = IosParameters(bundleId, appStoreId)
        }
    }

    class AndroidParameters internal constructor(val packageName: String) {
        class Builder(private val packageName: String) {
            fun build() = AndroidParameters(packageName)
        }
    }
}
