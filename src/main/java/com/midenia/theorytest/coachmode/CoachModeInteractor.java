package com.midenia.theorytest.coachmode;

import com.midenia.theorytest.test.QuestionInteractor;

/**
 * Interactor of a coach test. At the end of its questions, moveToNextQuestion fails with the
 * exception of the level just completed.
 */
public interface CoachModeInteractor extends QuestionInteractor {

    class AllQuestionsAnsweredCorrectlyException extends RuntimeException {
    }

    class AllQuestionsAnsweredCorrectlyTwiceException extends RuntimeException {
    }
}
