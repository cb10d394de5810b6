package com.midenia.theorytest.statistics.db;

/**
 * One row of the statistics table: the question's result streak and its flag.
 */
public class StatisticsItem {
    private final String questionId;
    private final int result;
    private final boolean flagged;

    public StatisticsItem(String questionId, int result, boolean flagged) {
        this.questionId = questionId;
        this.result = result;
        this.flagged = flagged;
    }

    public String getQuestionId() {
        return questionId;
    }

    public int getResult() {
        return result;
    }

    public boolean isFlagged() {
        return flagged;
    }
}
