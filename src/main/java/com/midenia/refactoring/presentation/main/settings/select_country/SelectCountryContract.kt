/*
 * Declares the contract between the country-selection screen's presenter and its view, both
 * extending the shared header contract.
 */
package com.midenia.refactoring.presentation.main.settings.select_country

import com.midenia.refactoring.presentation.main.header.HeaderContract

class SelectCountryContract {

    interface Presenter: HeaderContract.Presenter {
        fun onIslandSelect(island: String)
        fun onSaveClick()
    }

    interface View: HeaderContract.View {
        fun setCurrentIsland(island: String)
    }
}
