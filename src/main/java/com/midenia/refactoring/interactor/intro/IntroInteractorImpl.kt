/*
 * Hands each tour call straight to IntroRepo and keeps no state of its own, so reading the current
 * step, moving past it and restarting all happen there.
 */
package com.midenia.refactoring.interactor.intro

import com.midenia.refactoring.data.intro.IntroItem
import com.midenia.refactoring.data.intro.IntroRepo

class IntroInteractorImpl(private val introRepo: IntroRepo) : IntroInteractor {

    override fun getCurrentIntroItem(): IntroItem = introRepo.getCurrentIntroId()

    override fun onIntroClosed(): IntroItem = introRepo.onIntroClosed()

    override fun startIntro() {
        introRepo.resetIntro()
    }
}
