/*
 * Immutable snapshot of the question a test is on, built once and read only through getters.
 * TestModel carries it to the test screen, where PracticeTestPresenter reads the question's hint
 * from it.
 */
package com.midenia.theorytest.test.model;

import com.midenia.theorytest.model.Question;

/**
 * The current question of a test and its state.
 */
public class CurrentQuestionModel {
    private final Question question;
    private final int position;
    private final boolean isAnswered;
    private final boolean isCorrect;
    private final boolean isFlagged;
    private final String topicName;

    public CurrentQuestionModel(Question question, int position, boolean isAnswered, boolean isCorrect, boolean isFlagged, String topicName) {
        this.question = question;
        this.position = position;
        this.isAnswered = isAnswered;
        // The caller sets isCorrect on its own; this class does not check it against isAnswered.
        this.isCorrect = isCorrect;
        this.isFlagged = isFlagged;
        this.topicName = topicName;
    }

    public Question getQuestion() {
        return question;
    }

    public int getPosition() {
        return position;
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public boolean isFlagged() {
        return isFlagged;
    }

    public String getTopicName() {
        return topicName;
    }
}
