package com.midenia.refactoring.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.midenia.theorytest.utils.AndroidUtils

/**
 * A question's or answer's picture, a drawable named after its file, as a Uri that Fresco and
 * ImageView load.
 */
fun getPictureUri(name: String, ctx: Context): Uri {
    val id = ctx.resources.getIdentifier(AndroidUtils.formatPictureName(name), "drawable", ctx.packageName)
    return Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(ctx.packageName)
        .appendPath(id.toString())
        .build()
}
