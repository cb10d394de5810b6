/*
 * Contract for stepping through the tutorial and persisting its progress.
 */
package com.midenia.refactoring.data.intro

interface IntroRepo {
    fun getCurrentIntroId(): IntroItem
    fun onIntroClosed(): IntroItem
    fun resetIntro()
    fun skipIntro()
    fun isLastItem(): Boolean
    fun setFirstAppOpenIntroPopupWasShowed()
}
