/*
 * Drives one question page at a fixed position. While resumed, it holds three subscriptions, all
 * observed on the main thread: one shows the current model, one shows each later change, and one
 * sets the keyboard on each open event. onPause clears them, so a paused page gets no updates.
 * Answer taps go through a Completable whose failure may become a too-many-answers message, and
 * typed answers go straight to the interactor.
 */
package com.midenia.theorytest.ui.test.question.presenter;

import com.midenia.theorytest.test.QuestionInteractor;
import com.midenia.theorytest.ui.test.question.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Shows the question at its position and every change of it, opens the keyboard when the page is
 * opened, and passes the answers to the interactor.
 */
public class QuestionPresenter implements Presenter {
    private final View view;
    private final int position;
    private final QuestionInteractor interactor;
    /**
     * clear() in onPause disposes the subscriptions but leaves the container usable, so the next
     * onResume can add to it again.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    public QuestionPresenter(View view, int position, QuestionInteractor interactor) {
        this.view = view;
        this.position = position;
        this.interactor = interactor;
    }

    @Override
    public void onResume() {
        // getQuestionModel gives the state now and the changes stream gives later states, so both
        // feed showQuestion.
        disposable.add(interactor.getQuestionModel(position)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showQuestion));
        disposable.add(interactor.subscribeToQuestionModelChanges(position)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showQuestion));
        disposable.add(interactor.subscribeToQuestionOpenEvents(position)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> view.setKeyboard(!model.getQuestionResult().isAnswered())));
    }

    @Override
    public void onPause() {
        disposable.clear();
    }

    @Override
    public void onAnswerClick(int answer) {
        // Success has no handler. Of the errors, only TooMuchAnswersException is shown, with its
        // number of correct answers, and all others are dropped.
        disposable.add(interactor.onAnswerSelected(answer, position).subscribe(() -> {
        }, e -> {
            if (e instanceof QuestionInteractor.TooMuchAnswersException) {
                view.showTooManyAnswersMessage(((QuestionInteractor.TooMuchAnswersException) e).getNumberOfCorrectAnswers());
            }
        }));
    }

    @Override
    public void onAnswerEnterted(String answer) {
        // This call is not subscribed or added to the container, since onAnswerEntered returns
        // nothing, so it runs at once even while the page is paused.
        interactor.onAnswerEntered(answer, position);
    }
}
