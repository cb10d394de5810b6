/*
 * Extends the header contracts for settings: the presenter adds country selection, HPT statistics
 * reset and privacy-policy handling.
 */
package com.midenia.refactoring.presentation.main.settings

import com.midenia.refactoring.presentation.main.header.HeaderContract

interface SettingsContract {

    interface View : HeaderContract.View

    interface Presenter: HeaderContract.Presenter {

        fun onSelectCountryClick()

        fun onResetHptStatistics()

        fun onPrivacyPolicyClick()
    }
}
