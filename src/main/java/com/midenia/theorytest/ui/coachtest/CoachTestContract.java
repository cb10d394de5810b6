/*
 * Splits the coach test screen into a passive View and a Presenter. The view turns each user
 * action into a Presenter call, and the presenter answers through View methods, either a new
 * TestModel or one of the messages.
 */
package com.midenia.theorytest.ui.coachtest;

import com.midenia.theorytest.test.model.TestModel;

/**
 * Contract between the coach test screen and its presenter.
 */
public interface CoachTestContract {

    interface View {
        void showProgressIndicator(boolean show);

        /**
         * Receives the whole TestModel each time rather than a change to it.
         */
        void updateTestState(TestModel testModel);

        void showHint(String hint);

        void showQuestionNotAnsweredMessage();

        void showAllQuestionsAnsweredCorrectlyMessage();

        void showAllQuestionsAnsweredCorrectlyTwiceMessage();

        void showExitConfirmMessage();

        void closeTest();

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

        void onBackButtonClick();

        void onExitConfirmed();

        void onHelpClick();
    }
}
