/*
 * Turns each event from the coach-mode screen into a call on CoachModeInteractor and feeds the
 * TestModel each call emits back into view.updateTestState, so the screen is redrawn only from
 * interactor state. Navigation, answering and flagging follow that pattern; hint, help and exit
 * requests instead open dialogs through the view.
 */
package com.midenia.theorytest.ui.coachtest;

import com.midenia.theorytest.coachmode.CoachModeInteractor;

public class CoachTestPresenter implements CoachTestContract.Presenter {
    private CoachTestContract.View view;
    private CoachModeInteractor interactor;

    CoachTestPresenter(CoachTestContract.View view, CoachModeInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onResume() {
        // Progress shows first and is hidden again by updateTestState once the model arrives.
        view.showProgressIndicator(true);
        interactor.getTestModel().subscribe(view::updateTestState);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onQuestionOpened(int position) {
        interactor.setCurrentPosition(position).subscribe(view::updateTestState);
    }

    @Override
    public void onAnswerClick() {
        interactor.checkQuestion().subscribe(view::updateTestState);
    }

    @Override
    public void onHintClick() {
        interactor.getTestModel().subscribe((model) ->
                view.showHint(model.getCurrentQuestionModel().getQuestion().getHint()));
    }

    @Override
    public void onNextClick() {
        // The current model is read first because moving on is allowed only after the current
        // question is answered.
        interactor.getTestModel().subscribe((model) -> {
            if (model.getCurrentQuestionModel().isAnswered()) {
                interactor.moveToNextQuestion()
                        .subscribe(view::updateTestState, e -> {
                            if (e instanceof CoachModeInteractor.AllQuestionsAnsweredCorrectlyException) {
                                view.showAllQuestionsAnsweredCorrectlyMessage();
                            } else if (e instanceof CoachModeInteractor.AllQuestionsAnsweredCorrectlyTwiceException) {
                                view.showAllQuestionsAnsweredCorrectlyTwiceMessage();
                            }
                        });
            } else {
                view.showQuestionNotAnsweredMessage();
            }
        });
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
        view.showExitConfirmMessage();
    }

    @Override
    public void onBackButtonClick() {
        // Back and the finish button share one path: both only ask for confirmation.
        view.showExitConfirmMessage();
    }

    @Override
    public void onExitConfirmed() {
        view.closeTest();
    }

    @Override
    public void onHelpClick() {
        view.showHelp();
    }
}
