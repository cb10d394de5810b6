/*
 * Gives this screen the shared header behaviour, menu and back, and nothing of its own.
 */
package com.midenia.refactoring.presentation.main.otherapps

import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderPresenter

class OtherAppsPresenter(navigator: Navigator) : HeaderPresenter(navigator), OtherAppsContract.Presenter
