/*
 * Declares the questions results screen's view and presenter, adding back and help actions to the
 * base test contract.
 */
package com.midenia.refactoring.presentation.test.results

import com.midenia.refactoring.presentation.test.BaseTestContract

interface QuestionsResultsContract {

    interface View : BaseTestContract.View

    interface Presenter : BaseTestContract.Presenter {

        fun onBackClick()

        fun onHelpClick()

    }

}
