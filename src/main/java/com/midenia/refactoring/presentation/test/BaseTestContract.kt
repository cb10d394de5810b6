/*
 * Nests test-screen view and presenter contracts that add nothing to their base types.
 */
package com.midenia.refactoring.presentation.test

import com.midenia.refactoring.presentation.base.BasePresenter
import com.midenia.refactoring.presentation.base.BaseView

interface BaseTestContract {

    interface View : BaseView

    interface Presenter : BasePresenter
}
