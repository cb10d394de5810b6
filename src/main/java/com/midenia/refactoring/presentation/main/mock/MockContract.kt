/*
 * Mock screen presenter and view types, each just extending the header contract's ones.
 */
package com.midenia.refactoring.presentation.main.mock

import com.midenia.refactoring.presentation.main.header.HeaderContract

interface MockContract {
    interface Presenter : HeaderContract.Presenter

    interface View : HeaderContract.View
}
