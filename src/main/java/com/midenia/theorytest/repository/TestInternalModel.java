/*
 * Holder that ListTestRepository.getQuestionModel builds once a question and its topic name have
 * both loaded, pairing them with the QuestionResult at the same position.
 */
package com.midenia.theorytest.repository;

import com.midenia.theorytest.model.Question;
import com.midenia.theorytest.model.QuestionResult;

/**
 * A question of a test with its result and the name of its topic.
 */
public class TestInternalModel {
    private final Question question;
    /**
     * The same object as in the test's result list, not a copy, so changes made through it reach
     * the model.
     */
    private final QuestionResult questionResult;
    private final String topicName;

    public TestInternalModel(Question question, QuestionResult questionResult, String topicName) {
        this.question = question;
        this.questionResult = questionResult;
        this.topicName = topicName;
    }

    public Question getQuestion() {
        return question;
    }

    public QuestionResult getQuestionResult() {
        return questionResult;
    }

    public String getTopicName() {
        return topicName;
    }
}
