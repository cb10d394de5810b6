/*
 * Adds three settings actions to the shared header: two open the country selection and privacy
 * policy screens through the navigator, and one clears the results held by HptStatistics.
 */
package com.midenia.refactoring.presentation.main.settings

import com.midenia.refactoring.data.hpt.statistics.HptStatistics
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderPresenter

class SettingsPresenter(
    navigator: Navigator,
    private val hptStatistics: HptStatistics,
) : HeaderPresenter(navigator), SettingsContract.Presenter {

    override fun onSelectCountryClick() {
        navigator.showSelectCountryFragment()
    }

    override fun onResetHptStatistics() {
        hptStatistics.clearResults()
    }

    override fun onPrivacyPolicyClick() {
        navigator.showPrivacyPolicy()
    }
}
