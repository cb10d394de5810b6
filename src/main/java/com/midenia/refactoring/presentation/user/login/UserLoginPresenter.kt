/*
 * Drives the login screen. On start it decides whether to show the login form, and it turns either
 * typed credentials or a scanned QR code into a sign-in on the user repository. Sign-in runs on
 * the IO dispatcher inside a main-thread scope, and its result is handled back on the main thread.
 * The scope is cancelled in onDestroy, so a pending sign-in no longer reaches the view after the
 * screen is destroyed.
 */
package com.midenia.refactoring.presentation.user.login

import android.util.Log

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.left
import arrow.core.recover
import arrow.core.right

import com.midenia.refactoring.data.user.UserRepo
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderPresenter
import com.midenia.theorytest.app.AccessManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserLoginPresenter(
    navigator: Navigator,
    private val view: UserLoginContract.View,
    private val accessManager: AccessManager,
    private val userRepo: UserRepo) : HeaderPresenter(navigator), UserLoginContract.Presenter {

    private val scope = MainScope()

    override fun onStart() {
        super.onStart()
        // For signed-in users no view call is made, so the login container keeps its layout
        // visibility.
        if(!userRepo.isSignedIn()) {
            Log.v("Development", "not loggedIn")
            view.showLoginView()
            return
        }
        Log.v("Development", "loggedIn")
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onLoginClick(email: String, password: String) {
        performLogin(email, password)
    }

    override fun onShowPasswordChanged(checked: Boolean) {
        if(checked) {
            view.showPassword()
        } else {
            view.hidePassword()
        }
    }

    override fun onQrCodeResult(rawValue: String?) {
        // A null scan becomes a Left with "Scanning error". A non-null value starts as Right so
        // the steps below can chain on it.
        var result = rawValue?.right() ?: "Scanning error".left()
        // If the scanned text can't be decrypted, it is used as is
        result = result.flatMap { value -> CryptoUtil.decryptQRCodeData(value).recover { value } }
        result = when(result) {
            is Either.Right -> {
                val value = result.value
                val values = value.split(",")
                if(values.size == 2) value.right() else "Wrong barcode data".left()
            }
            is Either.Left -> result
        }
        result.fold({ error -> view.showError(error) }, { value ->
            val values = value.split(",")
            // Indexes 0 and 1 exist because the check above admits only two-part values.
            performLogin(values[0], values[1])
        })
    }

    private fun performLogin(email: String, password: String) {

        // An empty email or password returns silently, with no error and no wait screen.
        if(email.isEmpty()) return
        if(password.isEmpty()) return
        view.setWaitScreen(true)

        scope.launch(Dispatchers.IO) {

            val result = userRepo.signIn(email, password)
            // View calls are made on the main dispatcher, after the blocking sign-in has finished
            // on IO.
            withContext(Dispatchers.Main) {
                view.setWaitScreen(false)
                when(result) {

                    is Either.Right -> {
                        val user = result.value
                        // Both branches restart the app. Only a user with a valid date first marks
                        // all topics as purchased; any other user is logged out again.
                        if(user.isDateValid) {
                            accessManager.fullTopicsWerePurchased()
                            navigator.restartApp()
                        } else {
                            userRepo.logout()
                            navigator.restartApp()
                        }
                    }
                    is Either.Left -> {
                        // The Left carries the repository's message, which the fragment shows as a
                        // long toast.
                        view.showError(result.value)
                    }
                }
            }
        }
    }
}
