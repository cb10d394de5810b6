/*
 * Hosts one question of a test, chosen by its position, and connects it to a QuestionPresenter
 * that decides what is shown. The presenter is built in onCreate from the position argument and
 * the activity's test interactor, and it is told of each resume and pause. It calls back through
 * showQuestion, setKeyboard and showTooManyAnswersMessage. Answer taps and typed text arrive from
 * the question view as AnswerListener calls and go straight to the presenter.
 */
package com.midenia.theorytest.ui.test.question.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.midenia.theorytest.R;
import com.midenia.theorytest.test.model.QuestionModel;
import com.midenia.theorytest.ui.test.TestInteractorProvider;
import com.midenia.theorytest.ui.test.question.presenter.Presenter;
import com.midenia.theorytest.ui.test.question.presenter.QuestionPresenter;

public class QuestionFragment extends Fragment implements View, AnswerListener {

  private static final String POSITION = "position";

  private Presenter presenter;
  private QuestionViewFactory questionViewFactory;
  private QuestionView questionView;
  private FrameLayout container;

  public static QuestionFragment newInstance(int position) {
    QuestionFragment instance = new QuestionFragment();
    Bundle bundle = new Bundle();
    bundle.putInt(POSITION, position);
    instance.setArguments(bundle);
    return instance;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    questionViewFactory = new QuestionViewFactory();
    // The host activity must implement TestInteractorProvider, or this cast throws
    // ClassCastException.
    presenter = new QuestionPresenter(
        this,
        getArguments().getInt(POSITION),
        ((TestInteractorProvider) getActivity()).provideTestInteractor());
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    presenter.onPause();
  }

  @Nullable
  @Override
  public android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_question, parent, false);
  }

  @Override
  public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.container = (FrameLayout) view;
    // Cleared each time a new view hierarchy is made, so the next showQuestion builds a question
    // view for this container instead of reusing one attached to the old one.
    questionView = null;
  }

  @Override
  public void showQuestion(QuestionModel questionModel) {
    // The kind of question view is picked once, from the first model shown; later models only
    // update it.
    if (questionView == null) {
      questionView = questionViewFactory.createQuestionView(getContext(), questionModel, this);
      container.addView((ViewGroup) questionView);
    }

    questionView.update(questionModel);
  }

  @Override
  public void setKeyboard(boolean keyboard) {
    // This needs a question view, so it may only be called after showQuestion has run for the
    // current view hierarchy.
    questionView.setKeyboard(keyboard);
  }

  @Override
  public void showTooManyAnswersMessage(int numberOfCorrectAnswers) {
    // For example, a count of 1 gives the single-answer title, and 3 gives the plural title
    // formatted with 3.
    String title = numberOfCorrectAnswers == 1 ? getString(R.string.Choose_1_answer) : getString(R.string.Choose_N_answers, numberOfCorrectAnswers);
    new AlertDialog.Builder(getContext())
        .setTitle(title)
        .setMessage(R.string.YouNeedToDeselect)
        .setCancelable(true)
        .setPositiveButton(getString(R.string.Yes), null)
        .show();
  }

  @Override
  public void onAnswerClick(int answerPosition) {
    presenter.onAnswerClick(answerPosition);
  }

  @Override
  public void onAnswerEntered(String answer) {
    presenter.onAnswerEnterted(answer);
  }
}
