/*
 * Defines the share screen's view and presenter, both extending the header contract; the presenter
 * drives the view's progress, error and URL-sharing callbacks.
 */
package com.midenia.refactoring.presentation.main.share

import android.net.Uri

import com.midenia.refactoring.presentation.main.header.HeaderContract

interface ShareContract {

    interface View: HeaderContract.View {
        fun setProgressBar(visible: Boolean)
        fun showError(error: String)
        fun shareUrl(url: Uri)
    }

    interface Presenter: HeaderContract.Presenter {
        fun onShareDynamicLinkClick()
        fun onShareLink()
    }
}
