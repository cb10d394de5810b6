/*
 * Builds the answer area for a question whose result is being reviewed. Like the test page, it
 * picks the open-answer container for enter-value questions, an image grid when the first answer
 * has a picture, and a plain list otherwise, and then calls update to show the answered state.
 */
package com.midenia.theorytest.ui.fragments;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.midenia.theorytest.R;
import com.midenia.theorytest.model.Answer;
import com.midenia.theorytest.model.Question;
import com.midenia.theorytest.model.QuestionResult;
import com.midenia.theorytest.model.QuestionType;
import com.midenia.theorytest.ui.adapters.AnswerListAdapter;
import com.midenia.theorytest.ui.adapters.GridAnswerListAdapter;

import java.util.List;

@SuppressWarnings("unused")
public class QuestionResultPageFragment extends QuestionPageFragment {

  /**
   * These adapters are kept apart from the base adapter field, so the base update never calls
   * notifyDataSetChanged on them.
   */
  private AnswerListAdapter mAnswersAdapter;
  private GridAnswerListAdapter gridAnswerAdapter;

  @Override
  protected void showAnswers(Question question, QuestionResult result) {
    List<Answer> answers = question.getAnswers();
    // An empty answer list is treated as having no image answers.
    isImageInAnswer = !answers.isEmpty() && !TextUtils.isEmpty(answers.get(0).getPicture());

    if (question.getQuestionType() == QuestionType.EnterValue) {
      // The header and both open-answer layouts are added so that update can switch between input
      // and result.
      openQuestionContainer.addView(mViewQuestion);

      openAnswer = LayoutInflater.from(getContext()).inflate(R.layout.open_answer, openQuestionContainer, false);
      openQuestionContainer.addView(openAnswer);

      resultOpenAnswer = LayoutInflater.from(getContext()).inflate(R.layout.answer, openQuestionContainer, false);
      openQuestionContainer.addView(resultOpenAnswer);

      setOpenQuestionView();

      getGridView().setVisibility(View.GONE);
      getList().setVisibility(View.GONE);
      openQuestion.setVisibility(View.VISIBLE);
    } else {
      if (!isImageInAnswer) {
        mAnswersAdapter = new AnswerListAdapter(getActivity(), question, result, this);

        // The list gets no empty footer and no item click listener here, unlike the test page.
        getList().addHeaderView(mViewQuestion);
        getList().setAdapter(mAnswersAdapter);

        getGridView().setVisibility(View.GONE);
        getList().setVisibility(View.VISIBLE);
        openQuestion.setVisibility(View.GONE);
      } else {
        // The fourth argument is true here and false in the test page.
        gridAnswerAdapter = new GridAnswerListAdapter(getActivity(), answers, result, true);

        getGridView().addHeaderView(mViewQuestion);
        getGridView().addFooterView(getEmptyFooter(getGridView()));
        getGridView().setAdapter(gridAnswerAdapter);

        getGridView().setVisibility(View.VISIBLE);
        getList().setVisibility(View.GONE);
        openQuestion.setVisibility(View.GONE);
      }
    }
    // Runs after the views are attached, so update finds openAnswer and resultOpenAnswer set for
    // enter-value questions.
    update();
  }

}
