package com.midenia.theorytest.practice;

import com.midenia.theorytest.test.QuestionInteractor;

/**
 * Interactor of a practice test.
 */
public interface PracticeTestInteractor extends QuestionInteractor {
}
