package com.midenia.theorytest.test.model;

/**
 * State of a test for its screen: how many questions, and the current one.
 */
public class TestModel {
    private final int numberOfQuestions;
    private final CurrentQuestionModel currentQuestionModel;

    public TestModel(int numberOfQuestions, CurrentQuestionModel currentQuestionModel) {
        this.numberOfQuestions = numberOfQuestions;
        this.currentQuestionModel = currentQuestionModel;
    }

    public int getNumberOfQuestions() {
        return numberOfQuestions;
    }

    public CurrentQuestionModel getCurrentQuestionModel() {
        return currentQuestionModel;
    }
}
