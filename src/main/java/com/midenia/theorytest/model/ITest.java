package com.midenia.theorytest.model;

import java.util.List;

/**
 * What TestResult needs of a test: its question results.
 */
public interface ITest {
    List<QuestionResult> getQuestionResults();
}
