/*
 * Splits the practice test screen into a View and a Presenter. Unlike the coach contract, it has
 * no exit confirmation and no completion messages, only a finish confirmation.
 */
package com.midenia.theorytest.ui.practicetest;

import com.midenia.theorytest.test.model.TestModel;

/**
 * Contract between the practice test screen (PracticeActivity) and its presenter.
 */
public interface PracticeTestContract {

    interface View {
        void showProgressIndicator(boolean show);

        void updateTestState(TestModel testModel);

        void showHint(String hint);

        void closeTest();

        /**
         * PracticeTestPresenter calls this on every finish button click instead of closing at
         * once.
         */
        void showFinishConfirmationMessage();

        void showHelp();
    }

    interface Presenter {
        void onResume();

        void onPause();

        void onQuestionOpened(int position);

        void onAnswerClick();

        void onHintClick();

        void onNextClick();

        void onPrevClick();

        void onFlagClick();

        void onFinishButtonClick();

        void onHelpClick();
    }
}
