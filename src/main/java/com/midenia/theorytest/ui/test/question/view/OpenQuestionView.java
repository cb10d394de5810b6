/*
 * Shows an open question where the user types the answer, and once the question is answered shows
 * the expected text instead of the input field. onFinishInflate stacks the question header, the
 * entry layout and the result layout in one container. update then switches which of the two lower
 * layouts is visible, depending on whether the result is answered. While the question is
 * unanswered, each edit is passed to the AnswerListener; after it is answered, the result layout
 * shows the question's first answer and, unless the result is 1, the typed answer struck through.
 */
package com.midenia.theorytest.ui.test.question.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.midenia.theorytest.R;
import com.midenia.theorytest.model.Answer;
import com.midenia.theorytest.model.Question;
import com.midenia.theorytest.model.QuestionResult;
import com.midenia.theorytest.test.model.QuestionModel;
import com.midenia.theorytest.utils.AndroidUtils;
import com.midenia.theorytest.utils.Utils;

public class OpenQuestionView extends NestedScrollView implements QuestionView, TextWatcher {

  private QuestionHeaderView questionHeaderView;
  private android.view.View openAnswer;
  private android.view.View resultOpenAnswer;
  private EditText field;
  private AnswerListener listener;
  private ViewGroup container;

  /**
   * The listener is set only here, so any view that must report input has to come from this
   * factory.
   */
  public static OpenQuestionView newInstance(final Context context, final AnswerListener listener) {
    OpenQuestionView openQuestionView = (OpenQuestionView) LayoutInflater.from(context).inflate(R.layout.view_open_question, null);
    openQuestionView.listener = listener;
    return openQuestionView;
  }

  public OpenQuestionView(Context context) {
    super(context);
  }

  public OpenQuestionView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public OpenQuestionView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    container = findViewById(R.id.open_question_container);
    questionHeaderView = QuestionHeaderView.newInstance(getContext());
    container.addView(questionHeaderView);
    // The entry and result layouts are each built once and kept in the container; later updates
    // only change their visibility and never re-inflate them.
    openAnswer = LayoutInflater.from(getContext()).inflate(R.layout.open_answer, container, false);
    field = openAnswer.findViewById(R.id.field);
    container.addView(openAnswer);
    resultOpenAnswer = LayoutInflater.from(getContext()).inflate(R.layout.answer, container, false);
    container.addView(resultOpenAnswer);
  }

  @Override
  public void update(QuestionModel model) {
    questionHeaderView.update(model);
    boolean answered = model.getQuestionResult().isAnswered();
    if (answered) {
      // The keyboard is hidden first so it does not stay up once the entry field is gone.
      setKeyboard(false);
      setOpenQuestionResultView(model);
    } else {
      setOpenQuestionView(model);
    }
    openAnswer.setVisibility(answered ? GONE : VISIBLE);
    resultOpenAnswer.setVisibility(answered ? VISIBLE : GONE);
  }

  @Override
  public void setKeyboard(boolean active) {
    if (active) {
      AndroidUtils.showKeyboard(getContext(), field);
    } else {
      AndroidUtils.hideKeyboard(getContext());
    }
  }

  protected void setOpenQuestionView(QuestionModel model) {
    // Refills the field from the open answer stored in the question result and re-enables it for
    // typing.
    field = openAnswer.findViewById(R.id.field);
    String openAnswer = model.getQuestionResult().getOpenAnswer();
    field.removeTextChangedListener(this);
    field.setText(openAnswer);
    field.setEnabled(true);
    // On every update the stored answer is restored while this watcher is detached, so the
    // restored text is not sent back to the listener as new input.
    field.addTextChangedListener(this);
  }

  private void setOpenQuestionResultView(QuestionModel model) {
    android.view.View answerView = resultOpenAnswer;
    // Reuses the generic answer row layout: its correct label and triangle are hidden, and the row
    // gets the selected-answer background.
    RelativeLayout answerWrapper = answerView.findViewById(R.id.answer);
    android.view.View correctLabel = answerView.findViewById(R.id.correct_label);
    android.view.View correctLabelTriangle = answerView.findViewById(R.id.correct_label_triangle);

    correctLabel.setVisibility(GONE);
    correctLabelTriangle.setVisibility(GONE);
    answerWrapper.setBackgroundColor(Utils.getColor(getContext(), R.attr.answer_selected));

    TextView correctAnswerTextView = answerView.findViewById(R.id.answer_txt_1);
    TextView yourAnswerTextView = answerView.findViewById(R.id.answer_txt_2);
    // Hidden up front so it stays hidden in the result-1 case and whenever the stored answer is
    // empty.
    yourAnswerTextView.setVisibility(GONE);

    Question question = model.getQuestion();
    QuestionResult questionResult = model.getQuestionResult();
    // The expected text is taken from the first entry of the answer list, so that list must hold
    // at least one answer.
    Answer correctAnswer = question.getAnswers().get(0);
    // Only a result of exactly 1 takes this branch; any other value, including 0, negatives or
    // values above 1, goes to the else branch.
    if (questionResult.getResult() == 1) {
      correctAnswerTextView.setVisibility(VISIBLE);
      yourAnswerTextView.setVisibility(GONE);
      correctAnswerTextView.setText(correctAnswer.getText());
      correctAnswerTextView.setTextColor(Utils.getColor(getContext(), R.attr.answer_correct));
    } else {
      correctAnswerTextView.setVisibility(VISIBLE);
      correctAnswerTextView.setText(correctAnswer.getText());
      // For example, a stored answer of stop shows as (stop) struck through. The parentheses and
      // the strike flag are applied even to empty text, but the view then stays hidden.
      yourAnswerTextView.setText(String.format("(%s)", questionResult.getOpenAnswer()));
      if (!questionResult.getOpenAnswer().isEmpty()) {
        yourAnswerTextView.setVisibility(VISIBLE);
      }
      yourAnswerTextView.setPaintFlags(yourAnswerTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      correctAnswerTextView.setTextColor(Utils.getColor(getContext(), R.attr.answer_correct));
      correctAnswerTextView.setTypeface(null, Typeface.BOLD);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
  }

  @Override
  public void afterTextChanged(Editable editable) {
    // Sends the whole current text after every edit, not only the changed part, so the listener
    // always receives the full answer typed so far.
    listener.onAnswerEntered(editable.toString());
  }
}
