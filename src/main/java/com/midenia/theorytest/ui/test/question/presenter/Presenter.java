package com.midenia.theorytest.ui.test.question.presenter;

/**
 * Presenter of one question page.
 */
public interface Presenter {
    void onResume();

    void onPause();

    void onAnswerClick(int answer);

    void onAnswerEnterted(String answer);
}
