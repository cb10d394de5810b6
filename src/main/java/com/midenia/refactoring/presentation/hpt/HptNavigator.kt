package com.midenia.refactoring.presentation.hpt

/**
 * Implemented by HptActivity for the fragments it hosts.
 */
interface HptNavigator {
    fun back()
}
