package com.midenia.theorytest.ui.test;

import com.midenia.theorytest.test.QuestionInteractor;

/**
 * Host of question pages: gives them the test's interactor.
 */
public interface TestInteractorProvider {
    QuestionInteractor provideTestInteractor();
}
