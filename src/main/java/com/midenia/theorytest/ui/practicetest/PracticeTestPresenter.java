/*
 * Turns each practice screen event into one interactor call and hands the TestModel it emits to
 * view.updateTestState, while finish and help only touch the view. The presenter holds no state
 * and keeps no subscriptions, so onPause has nothing to cancel.
 */
package com.midenia.theorytest.ui.practicetest;

import com.midenia.theorytest.practice.PracticeTestInteractor;

/**
 * Maps the practice screen's events to interactor calls and pushes every resulting TestModel back
 * to the view.
 */
public class PracticeTestPresenter implements PracticeTestContract.Presenter {
    private final PracticeTestContract.View view;
    private final PracticeTestInteractor interactor;

    PracticeTestPresenter(PracticeTestContract.View view, PracticeTestInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onResume() {
        view.showProgressIndicator(true);
        // The Single emits once, and each onResume subscribes again, so every resume pushes a
        // fresh TestModel.
        interactor.getTestModel().subscribe(view::updateTestState);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onQuestionOpened(int position) {
        // Keeps the interactor's current position equal to the page the view reports as opened.
        interactor.setCurrentPosition(position).subscribe(view::updateTestState);
    }

    @Override
    public void onAnswerClick() {
        interactor.checkQuestion().subscribe(view::updateTestState);
    }

    @Override
    public void onHintClick() {
        // Reads the hint from the current question of a freshly fetched TestModel, because this
        // presenter holds no test state.
        interactor.getTestModel().subscribe(model ->
                view.showHint(model.getCurrentQuestionModel().getQuestion().getHint()));
    }

    @Override
    public void onNextClick() {
        interactor.moveToNextQuestion().subscribe(view::updateTestState);
    }

    @Override
    public void onPrevClick() {
        interactor.moveToPrevQuestion().subscribe(view::updateTestState);
    }

    @Override
    public void onFlagClick() {
        interactor.changeFlagged().subscribe(view::updateTestState);
    }

    @Override
    public void onFinishButtonClick() {
        // Finishing needs confirmation, so only the view's message is shown and the interactor is
        // not called.
        view.showFinishConfirmationMessage();
    }

    @Override
    public void onHelpClick() {
        view.showHelp();
    }
}
