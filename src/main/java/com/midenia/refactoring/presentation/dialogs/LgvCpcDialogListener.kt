/*
 * These are the callbacks that the parent fragment of LgvCpcNewDialog must implement for its two
 * buttons.
 */
package com.midenia.refactoring.presentation.dialogs

interface LgvCpcDialogListener {
    fun onLgvCpcGetStartedClick()
    fun onLgvCpcCloseClick()
}
