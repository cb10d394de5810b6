package com.midenia.theorytest.test;

/**
 * A test's interactor: everything a question interactor does.
 */
public interface TestInteractor extends QuestionInteractor {
}
