/*
 * Shows a question whose answers are images as a grid, with the question header as its first row,
 * and passes taps on answers to an AnswerListener. newInstance inflates the view from its layout
 * and sets the listener. onFinishInflate then builds the header and the grid adapter, and update
 * feeds each new QuestionModel to both.
 */
package com.midenia.theorytest.ui.test.question.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;

import com.midenia.theorytest.R;
import com.midenia.theorytest.test.model.QuestionModel;
import com.midenia.theorytest.ui.adapters.GridAnswerListAdapter;
import com.midenia.theorytest.utils.AndroidUtils;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class NormalQuestionViewWithImageAnswers extends GridViewWithHeaderAndFooter implements QuestionView, AdapterView.OnItemClickListener {

  private QuestionHeaderView questionHeaderView;
  private GridAnswerListAdapter adapter;
  private AnswerListener listener;

  /**
   * Use this factory rather than the constructors, since it is the only place the listener is set.
   */
  public static NormalQuestionViewWithImageAnswers newInstance(final Context context, final AnswerListener listener) {
    NormalQuestionViewWithImageAnswers normalQuestionView = (NormalQuestionViewWithImageAnswers) LayoutInflater.from(context).inflate(R.layout.view_normal_question_with_image_answers, null);
    normalQuestionView.listener = listener;
    return normalQuestionView;
  }

  public NormalQuestionViewWithImageAnswers(Context context) {
    super(context);
  }

  public NormalQuestionViewWithImageAnswers(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NormalQuestionViewWithImageAnswers(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onFinishInflate() {
    // This runs during inflation, so the header, adapter and click handling exist before
    // newInstance returns and before any update call.
    super.onFinishInflate();
    questionHeaderView = QuestionHeaderView.newInstance(getContext());
    adapter = new GridAnswerListAdapter(getContext());
    addHeaderView(questionHeaderView);
    setAdapter(adapter);
    setOnItemClickListener(this);
  }

  @Override
  public void update(QuestionModel questionModel) {
    questionHeaderView.update(questionModel);
    adapter.update(questionModel.getQuestion(), questionModel.getQuestionResult());
  }

  @Override
  public void setKeyboard(boolean active) {
    // Hides the keyboard whatever value active has.
    AndroidUtils.hideKeyboard(getContext());
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, android.view.View view, int position, long l) {
    // Only positions of zero or more are passed on; a negative position never reaches the
    // listener.
    if (position + 1 > 0) {
      listener.onAnswerClick(position);
    }
  }
}
