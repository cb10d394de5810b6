package com.midenia.theorytest.test;

import com.midenia.theorytest.test.model.QuestionModel;
import com.midenia.theorytest.test.model.TestModel;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * What the test screen and its question pages ask of a test.
 */
public interface QuestionInteractor {
    Single<TestModel> getTestModel();

    Single<TestModel> setCurrentPosition(int position);

    Single<TestModel> moveToNextQuestion();

    Single<TestModel> moveToPrevQuestion();

    Single<TestModel> checkQuestion();

    Single<TestModel> changeFlagged();

    Observable<QuestionModel> subscribeToQuestionModelChanges(int position);

    Observable<QuestionModel> subscribeToQuestionOpenEvents(int position);

    Single<QuestionModel> getQuestionModel(int position);

    Completable onAnswerSelected(int answer, int position);

    void onAnswerEntered(String answer, int position);

    /**
     * A multi-answer question already has as many answers selected as it has correct ones.
     */
    class TooMuchAnswersException extends RuntimeException {
        private final int numberOfCorrectAnswers;

        public TooMuchAnswersException(int numberOfCorrectAnswers) {
            this.numberOfCorrectAnswers = numberOfCorrectAnswers;
        }

        public int getNumberOfCorrectAnswers() {
            return numberOfCorrectAnswers;
        }
    }
}
