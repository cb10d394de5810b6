package com.midenia.theorytest.ui.test.question.view;

import com.midenia.theorytest.test.model.QuestionModel;

/**
 * A question page as its presenter sees it.
 */
public interface View {
    void showQuestion(QuestionModel questionModel);

    void setKeyboard(boolean keyboard);

    void showTooManyAnswersMessage(int numberOfCorrectAnswers);
}
