/*
 * Presenter and view contracts for the other-apps screen, adding nothing to the header contracts
 * they extend.
 */
package com.midenia.refactoring.presentation.main.otherapps

import com.midenia.refactoring.presentation.main.header.HeaderContract

interface OtherAppsContract {
    interface Presenter : HeaderContract.Presenter
    interface View : HeaderContract.View
}
