package com.midenia.refactoring.presentation.main.mock

import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderPresenter

/**
 * The mock screen's presenter: the header's behaviour; the fragment starts the test itself.
 */
class MockPresenter(navigator: Navigator) : HeaderPresenter(navigator), MockContract.Presenter
