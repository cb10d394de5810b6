package com.midenia.theorytest.statistics;

import com.midenia.theorytest.statistics.db.StatisticsItem;

import java.util.List;

/**
 * Per-question statistics: result streak (>0 correct in a row, <0 last wrong, 0 never answered)
 * and flag.
 */
public interface StatisticsService {
    int getQuestionResult(String questionId);

    boolean isFlagged(String questionId);

    List<StatisticsItem> getResults();

    List<String> getFlaggedQuestions();

    /**
     * @param result 1 for a correct answer, 0 otherwise
     */
    void updateQuestionResult(String questionId, int result);

    void setFlagged(String questionId, boolean flagged);
}
