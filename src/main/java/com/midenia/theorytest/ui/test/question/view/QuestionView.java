package com.midenia.theorytest.ui.test.question.view;

import com.midenia.theorytest.test.model.QuestionModel;

/**
 * A view that shows one question and takes its answer.
 */
public interface QuestionView {
    void update(QuestionModel questionModel);

    void setKeyboard(boolean active);
}
