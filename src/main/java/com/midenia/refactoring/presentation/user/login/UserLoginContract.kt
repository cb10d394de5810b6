/*
 * Declares the login screen's presenter and view interfaces. Each extends the header's contract,
 * so both also carry the shared header behaviour.
 */
package com.midenia.refactoring.presentation.user.login

import com.midenia.refactoring.data.user.UserInfo
import com.midenia.refactoring.presentation.main.header.HeaderContract

interface UserLoginContract {

    interface Presenter : HeaderContract.Presenter {

        fun onLoginClick(email: String, password: String)
        fun onShowPasswordChanged(checked: Boolean)
        /**
         * rawValue is nullable, and the presenter treats null as a scanning error.
         */
        fun onQrCodeResult(rawValue: String?)
    }

    interface View : HeaderContract.View {

        fun showLoginView()
        fun showError(msg: String)
        fun showUserInfo(user: UserInfo)
        fun setWaitScreen(visible: Boolean)
        fun showPassword()
        fun hidePassword()
    }
}
