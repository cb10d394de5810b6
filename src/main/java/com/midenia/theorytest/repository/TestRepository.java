package com.midenia.theorytest.repository;

import io.reactivex.Single;

/**
 * The questions of one test, their results and the current position.
 */
public interface TestRepository {
    int getCurrentPosition();

    void setCurrentPosition(int position);

    int getNumberOfQuestions();

    Single<TestInternalModel> getCurrentQuestionModel();

    Single<TestInternalModel> getQuestionModel(int position);
}
