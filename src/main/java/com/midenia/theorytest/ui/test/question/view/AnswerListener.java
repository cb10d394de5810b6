package com.midenia.theorytest.ui.test.question.view;

/**
 * Receives the answers given in a question view.
 */
public interface AnswerListener {
    void onAnswerClick(int answerPosition);

    void onAnswerEntered(String answer);
}
