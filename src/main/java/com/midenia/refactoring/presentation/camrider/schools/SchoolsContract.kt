/*
 * Pairs a schools view and presenter that add nothing to the header contract.
 */
package com.midenia.refactoring.presentation.camrider.schools

import com.midenia.refactoring.presentation.main.header.HeaderContract

interface SchoolsContract {
    interface View : HeaderContract.View

    interface Presenter : HeaderContract.Presenter
}
