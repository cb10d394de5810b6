/*
 * Scores a finished mock test per topic: a topic passes when its score reaches the matching pass
 * score, and the whole test passes only when every topic does, replacing mIsPassed. Each topic's
 * score is also stored as a whole-number percentage of its maximum.
 */
package com.midenia.theorytest.mock;

import com.midenia.theorytest.model.Test;
import com.midenia.theorytest.model.TestResult;

public class MockTestResult extends TestResult {
    private final int[] topicScores;
    private final boolean[] topicResults;
    private final int[] topicPercents;

    public MockTestResult(int[] passScores, int[] maxScores, Test test, int percent) {
        super(test, percent, false, 0);

        topicScores = test.getTopicScores();
        topicResults = new boolean[topicScores.length];
        topicPercents = new int[topicScores.length];

        // Starts true so the AND in the loop keeps it true only if every topic passes; with no
        // topics the test counts as passed.
        mIsPassed = true;

        for (int i = 0; i < topicResults.length; i++) {
            topicResults[i] = topicScores[i] >= passScores[i];
            // Integer division truncates: 7 of 9 gives 77. passScores and maxScores need at least
            // as many entries as topicScores, and a zero maximum throws ArithmeticException.
            topicPercents[i] = topicScores[i] * 100 / maxScores[i];
            mIsPassed = mIsPassed && topicResults[i];
        }
    }

    public int[] getTopicScores() {
        return topicScores;
    }

    public boolean[] getTopicResults() {
        return topicResults;
    }

    public int[] getTopicPercents() {
        return topicPercents;
    }
}
