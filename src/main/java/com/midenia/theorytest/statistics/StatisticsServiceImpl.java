/*
 * Implements StatisticsService by forwarding each call to the Statistics object obtained once in
 * the constructor, so this class keeps no state of its own. Flag calls map onto the store's
 * bookmark and star methods, and results are reduced to +1 or -1 before they are stored.
 */
package com.midenia.theorytest.statistics;

import android.content.Context;

import com.midenia.theorytest.statistics.db.StatisticsItem;

import java.util.List;

/**
 * StatisticsService over the same store as the legacy Statistics singleton.
 */
public class StatisticsServiceImpl implements StatisticsService {
    private final Statistics statistics;

    public StatisticsServiceImpl(Context context) {
        statistics = Statistics.instance(context);
    }

    @Override
    public int getQuestionResult(String questionId) {
        return statistics.getQuestionResult(questionId);
    }

    @Override
    public boolean isFlagged(String questionId) {
        return statistics.isBookmarked(questionId);
    }

    @Override
    public List<StatisticsItem> getResults() {
        return statistics.getResults();
    }

    @Override
    public List<String> getFlaggedQuestions() {
        return statistics.getFlaggedQuestions();
    }

    @Override
    public void updateQuestionResult(String questionId, int result) {
        // Any result other than 1 is stored as -1, so 0 and 2 both count as a wrong answer.
        statistics.setQuestionResult(questionId, result == 1 ? 1 : -1);
    }

    @Override
    public void setFlagged(String questionId, boolean flagged) {
        // true stars the question and false unstars it; the current flag is not read first.
        if (flagged) {
            statistics.starQuestion(questionId);
        } else {
            statistics.unstarQuestion(questionId);
        }
    }
}
