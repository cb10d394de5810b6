/*
 * Declares the privacy policy screen's contracts, which add nothing beyond the shared header
 * contracts.
 */
package com.midenia.refactoring.presentation.main.privacy

import com.midenia.refactoring.presentation.main.header.HeaderContract

interface PrivacyPolicyContract {
    interface View : HeaderContract.View

    interface Presenter : HeaderContract.Presenter
}
