/*
 * Presenter for the share screen that restarts the app after a sharing unlock and builds referral
 * dynamic links off the main thread. Link work runs in a MainScope owned by this presenter and
 * cancelled in onDestroy, so a pending request is cancelled along with it. The view's progress bar
 * is turned on before the request and off before either result is delivered.
 */
package com.midenia.refactoring.presentation.main.share

import arrow.core.Either

import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.referral.ReferralService
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderPresenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SharePresenter(val view: ShareContract.View,
                     navigator: Navigator,
                     private val referralService: ReferralService,
                     val config: Config,
): HeaderPresenter(navigator), ShareContract.Presenter {

    private val scope: CoroutineScope = MainScope()

    override fun onShareLink() {
        navigator.restartApp()
    }

    override fun onShareDynamicLinkClick() {
        view.setProgressBar(true)
        // makeDynamicLink runs on the IO dispatcher, and withContext switches back to Main for all
        // view calls. Either.Right carries the Uri to share; Either.Left carries the error message
        // string.
        scope.launch(Dispatchers.IO) {
            val res = referralService.makeDynamicLink()
            withContext(Dispatchers.Main) {
                view.setProgressBar(false)
                when (res) {
                    is Either.Right -> view.shareUrl(res.value)
                    is Either.Left -> view.showError(res.value)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }
}
