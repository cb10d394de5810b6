/*
 * Summarizes a finished test from its question results: counts of correct, wrong and unattempted
 * answers, their rounded percentages, and whether the test passed. Everything is computed once in
 * the constructor, and the getters only return the stored values. The pass rule is either a
 * minimum number of correct answers or a minimum percentage, chosen by the caller.
 */
package com.midenia.theorytest.model;

public class TestResult {
    private int mNumberOfCorrectAnswers;
    private int mNumberOfWrongAnswers;
    private int mNumberOfUnattemptedQuestions;

    private final int totalNumberOfQuestions;
    private final int mPercentOfCorrectAnswers;
    private final int mPercentOfWrongAnswers;
    private final int mPercentOfUnattemptedQuestions;
    protected boolean mIsPassed;
    private boolean isScoreForMock;
    private int scoreForCorrectMock;

    /**
     * percent is the pass threshold in percent and is used only when isScoreForMock is false;
     * scoreForCorrectMock is the minimum correct count used when it is true.
     */
    public TestResult(
            ITest test,
            int percent,
            boolean isScoreForMock,
            int scoreForCorrectMock) {
        this.isScoreForMock = isScoreForMock;
        this.scoreForCorrectMock = scoreForCorrectMock;
        for (QuestionResult questionResult : test.getQuestionResults()) {
            // A result value other than 1, 0 or -1 is counted in none of the three totals but
            // still counts toward the total number of questions.
            switch (questionResult.getResult()) {
                case 1:
                    // correct answer
                    mNumberOfCorrectAnswers += 1;
                    break;
                case 0:
                    // unattempted
                    mNumberOfUnattemptedQuestions += 1;
                    break;
                case -1:
                    // wrong answer
                    mNumberOfWrongAnswers += 1;
                    break;
            }
        }

        totalNumberOfQuestions = test.getQuestionResults().size();

        // Rounds each percentage separately; 7 correct of 9 gives 77.78, rounded to 78. With no
        // results the float division gives NaN, which Math.round turns into 0.
        mPercentOfCorrectAnswers =
                Math.round((mNumberOfCorrectAnswers * 100f) / (float) test
                        .getQuestionResults()
                        .size());
        mPercentOfWrongAnswers =
                Math.round((mNumberOfWrongAnswers * 100f) / (float) test
                        .getQuestionResults()
                        .size());
        // Unattempted is what is left of 100 rather than a percentage computed on its own; 7
        // correct and 1 wrong of 9 give 78 and 11, leaving 11.
        mPercentOfUnattemptedQuestions =
                100 - mPercentOfCorrectAnswers - mPercentOfWrongAnswers;

        // For example, with scoreForCorrectMock 43 a mock with 43 correct passes; otherwise 78
        // percent correct passes against a threshold of 75.
        if (isScoreForMock) {
            mIsPassed = mNumberOfCorrectAnswers >= scoreForCorrectMock;
        }
        else {
            mIsPassed = mPercentOfCorrectAnswers >= percent;
        }
    }

    public int getNumberOfCorrectAnswers() {
        return mNumberOfCorrectAnswers;
    }

    public int getTotalNumberOfQuestions() {
        return totalNumberOfQuestions;
    }

    public int getNumberOfWrongAnswers() {
        return mNumberOfWrongAnswers;
    }

    public int getNumberOfUnattemptedQuestions() {
        return mNumberOfUnattemptedQuestions;
    }

    public int getPercentOfCorrectAnswers() {
        return mPercentOfCorrectAnswers;
    }

    public int getPercentOfWrongAnswers() {
        return mPercentOfWrongAnswers;
    }

    public int getPercentOfUnattemptedQuestions() {
        return mPercentOfUnattemptedQuestions;
    }

    public boolean isPassed() {
        return mIsPassed;
    }

    public boolean isScoreForMock() {
        return isScoreForMock;
    }

    public int getScoreForCorrectMock() {
        return scoreForCorrectMock;
    }

}
