// Stand-in for the Facebook SDK's ShareDialog (see com/facebook/CallbackManager.kt for why). With
// no Facebook app to post through, it shares the link through the system share sheet, Facebook's
// app among the choices where installed. The sheet's result comes back through the fragment's
// onActivityResult and the CallbackManager: RESULT_OK is a success, anything else a cancel.
package com.facebook.share.widget

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.CallbackManager
import com.facebook.CallbackManagerImpl
import com.facebook.FacebookCallback
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent

class ShareDialog(private val fragment: Fragment) {

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<Sharer.Result>) {
        (callbackManager as CallbackManagerImpl).callbacks[REQUEST_CODE] = { resultCode, _ ->
            if (resultCode == Activity.RESULT_OK) callback.onSuccess(Sharer.Result()) else callback.onCancel()
        }
    }

    @Suppress("DEPRECATION")
    fun show(content: ShareLinkContent) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, content.contentUrl.toString())
        fragment.startActivityForResult(Intent.createChooser(send, null), REQUEST_CODE)
    }

    companion object {
        const val REQUEST_CODE = 0xface

        @JvmStatic
        fun canShow(contentType: Class<out ShareLinkContent>) = true
    }
}
