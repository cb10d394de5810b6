/*
 * Builds the interactive answer area for a question under test and handles taps on answers.
 * showAnswers stores the chosen adapter in the base field and registers this fragment as the item
 * click listener, so each tap goes to the host's clickAnswer and then redraws the rows. Other
 * helpers find the first correct answer by walking the result's answer order: getCorrectAnswerView
 * returns that answer's row view, scrolling it into view first if needed, and onCorrectAnswerClick
 * sends a click on it to the host. clearResult and setResult both just re-run update.
 */
package com.midenia.theorytest.ui.fragments;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;

import com.midenia.theorytest.R;
import com.midenia.theorytest.model.Answer;
import com.midenia.theorytest.model.Question;
import com.midenia.theorytest.model.QuestionResult;
import com.midenia.theorytest.model.QuestionType;
import com.midenia.theorytest.ui.adapters.AnswerListAdapter;
import com.midenia.theorytest.ui.adapters.GridAnswerListAdapter;

import java.util.List;

@SuppressWarnings("unused")
public class QuestionTestPageFragment extends QuestionPageFragment implements AdapterView.OnItemClickListener {

  @Override
  protected void showAnswers(Question question, QuestionResult result) {
    List<Answer> answers = question.getAnswers();
    // An empty answer list returns before anything is attached, so the header stays detached and
    // update is not called.
    if (answers.size() == 0) {
      return;
    }
    isImageInAnswer = !TextUtils.isEmpty(answers.get(0).getPicture());

    if (question.getQuestionType() == QuestionType.EnterValue) {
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
        adapter = getListAdapter(getActivity(), question, result);

        getList().addHeaderView(mViewQuestion);
        // The list adds an empty footer, which shifts no answer positions because it comes after
        // every answer row.
        getList().addFooterView(getEmptyFooter(getList()));
        getList().setAdapter(adapter);
        getList().setOnItemClickListener(this);

        getGridView().setVisibility(View.GONE);
        getList().setVisibility(View.VISIBLE);
        openQuestion.setVisibility(View.GONE);
      } else {
        adapter = new GridAnswerListAdapter(getActivity(), answers, result, false);

        getGridView().addHeaderView(mViewQuestion);
        getGridView().addFooterView(getEmptyFooter(getGridView()));
        getGridView().setAdapter(adapter);
        getGridView().setOnItemClickListener(this);

        getGridView().setVisibility(View.VISIBLE);
        getList().setVisibility(View.GONE);
        openQuestion.setVisibility(View.GONE);
      }
    }

    update();
  }

  /**
   * In the list, position 0 is the header, so a tap on position 3 sends clickAnswer(2) and header
   * taps are ignored. In the image grid, the increment and decrement cancel out, so a tap on
   * position 0 sends clickAnswer(0).
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (isImageInAnswer) {
      position++;
    }
    if (position > 0) {
      position--;
      getDataSet().clickAnswer(position);
      adapter.notifyDataSetChanged();
    }
  }

  public void clearResult() {
    update();
  }

  public void setResult() {
    update();
  }

  @Override
  public void scrollToExplanation() {
    super.scrollToExplanation();
    // Always scrolls the list, even when the grid is showing; with 4 answers it scrolls to
    // position 5, past the header and every answer row.
    getList().smoothScrollToPosition(getQuestion().getAnswers().size() + 1);
  }

  public View getCorrectAnswerView() {
    ViewGroup adapterView;
    if (!isImageInAnswer) {
      adapterView = getList();
    } else {
      adapterView = getGridView();
    }
    //  +1 for header
    // gridView  may contains extra empty view as footer
    int correctPosition = getCorrectPosition() + 1;
    AdapterView<?> positions = (AdapterView<?>) adapterView;

    // If the row is off-screen, it is selected and the view is measured and laid out at once, so
    // its child views exist before getChildAt below.
    if (correctPosition < positions.getFirstVisiblePosition() || correctPosition > positions.getLastVisiblePosition()) {
      if (adapterView instanceof ListView) {
        ((ListView) adapterView).setSelection(correctPosition);
      } else {
        ((GridView) adapterView).setSelection(correctPosition);
      }
      adapterView.measure(View.MeasureSpec.makeMeasureSpec(adapterView.getWidth(), View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(adapterView.getHeight(), View.MeasureSpec.EXACTLY));
      adapterView.layout(adapterView.getLeft(), adapterView.getTop(), adapterView.getRight(), adapterView.getBottom());
    }
    // Child views are indexed from the first visible position; e.g. position 3 with first visible
    // 1 gives child 2.
    return adapterView.getChildAt(correctPosition - positions.getFirstVisiblePosition());
  }

  /**
   * Sends a click on the first correct answer to the host, as if the user had tapped it, and then
   * redraws the rows.
   */
  public void onCorrectAnswerClick() {
    int correctPosition = getCorrectPosition();
    getDataSet().clickAnswer(correctPosition);
    adapter.notifyDataSetChanged();
  }

  /**
   * getAnswerId maps a display index to an index in the question's answer list. For example, with
   * ids [2, 0, 1] and only answer 0 correct, the loop returns 1. It returns 0 when no answer is
   * correct.
   */
  private int getCorrectPosition() {
    // looking for the first correct answer
    int position = 0;
    for (int i = position; i < getQuestion().getAnswers().size(); i++) {
      int pos = getQuestionResult().getAnswerId(i);
      if (getQuestion().getAnswers().get(pos).isCorrect()) {
        return position;
      }
      position++;
    }
    return 0;
  }

  private BaseAdapter getListAdapter(final Context context, final Question question, final QuestionResult result) {
    return new AnswerListAdapter(context, question, result, this);
  }

}
