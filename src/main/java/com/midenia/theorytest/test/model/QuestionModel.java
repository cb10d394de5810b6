/*
 * Immutable data for one question page. QuestionPresenter passes it to the page view and reads its
 * QuestionResult to decide whether the keyboard opens.
 */
package com.midenia.theorytest.test.model;

import com.midenia.theorytest.model.Question;
import com.midenia.theorytest.model.QuestionResult;

/**
 * One page of a test: the question, its result in this test and its stored statistics.
 */
public class QuestionModel {
    private final int position;
    private final Question question;
    /**
     * The answer state in this test; QuestionPresenter opens the keyboard only while its
     * isAnswered is false.
     */
    private final QuestionResult questionResult;
    private final int statistics;

    public QuestionModel(int position, Question question, QuestionResult questionResult, int statistics) {
        this.position = position;
        this.question = question;
        this.questionResult = questionResult;
        this.statistics = statistics;
    }

    public int getPosition() {
        return position;
    }

    public Question getQuestion() {
        return question;
    }

    public QuestionResult getQuestionResult() {
        return questionResult;
    }
}
