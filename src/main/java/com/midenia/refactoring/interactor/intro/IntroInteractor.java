package com.midenia.refactoring.interactor.intro;

import com.midenia.refactoring.data.intro.IntroItem;

/**
 * The tutorial tour. A Java interface, so Kotlin callers may read both
 * introInteractor.currentIntroItem and introInteractor.getCurrentIntroItem().
 */
public interface IntroInteractor {
    /**
     * The step to show now, or NoItem.
     */
    IntroItem getCurrentIntroItem();

    /**
     * Moves past the shown step and returns the next one, or NoItem at the end.
     */
    IntroItem onIntroClosed();

    /**
     * Starts the tour again from its first step.
     */
    void startIntro();
}
