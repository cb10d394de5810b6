/*
 * Gives this screen only the shared header behaviour: menu opens the drawer and back goes back.
 */
package com.midenia.refactoring.presentation.main.privacy

import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderPresenter

class PrivacyPolicyPresenter(navigator: Navigator) : HeaderPresenter(navigator), PrivacyPolicyContract.Presenter
