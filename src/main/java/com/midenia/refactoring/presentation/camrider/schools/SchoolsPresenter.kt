package com.midenia.refactoring.presentation.camrider.schools

import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderPresenter

/**
 * The schools screen's presenter: the header's behaviour; the fragment shows the schools itself.
 */
class SchoolsPresenter(navigator: Navigator) : HeaderPresenter(navigator), SchoolsContract.Presenter
