/*
 * List form of a question page. It is inflated from view_normal_question, and then onFinishInflate
 * adds the question header as a header row along with the answer adapter. update pushes a
 * QuestionModel into both. Taps on answer rows reach the AnswerListener with the header offset
 * removed. Answers are only picked from the list, never typed, so setKeyboard only hides the
 * keyboard.
 */
package com.midenia.theorytest.ui.test.question.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.ListView;

import com.midenia.theorytest.R;
import com.midenia.theorytest.test.model.QuestionModel;
import com.midenia.theorytest.ui.adapters.AnswerListAdapter;
import com.midenia.theorytest.utils.AndroidUtils;

/**
 * Shows the answers as a list, with the question header as the list's header row.
 */
public class NormalQuestionView extends ListView implements QuestionView, AdapterView.OnItemClickListener {

  private QuestionHeaderView questionHeaderView;
  private AnswerListAdapter adapter;
  private AnswerListener listener;

  /**
   * Use this rather than a constructor. Inflating runs onFinishInflate, which builds the header
   * and adapter, and the listener is set afterwards; a view built by a constructor alone leaves
   * all three unset.
   */
  public static NormalQuestionView newInstance(final Context context, final AnswerListener listener) {
    // Inflated with a null parent, so layout params from the layout's root tag are not applied
    // here; the caller's container supplies them.
    NormalQuestionView normalQuestionView = (NormalQuestionView) LayoutInflater.from(context).inflate(R.layout.view_normal_question, null);
    normalQuestionView.listener = listener;
    return normalQuestionView;
  }

  public NormalQuestionView(Context context) {
    super(context);
  }

  public NormalQuestionView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NormalQuestionView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    questionHeaderView = QuestionHeaderView.newInstance(getContext());
    adapter = new AnswerListAdapter(getContext());
    // The header is added before setAdapter, so ListView wraps the adapter with the header at row
    // 0 and the answers from row 1 on.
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
    // The flag is ignored: there is no text input here, so the keyboard is hidden either way.
    AndroidUtils.hideKeyboard(getContext());
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, android.view.View view, int position, long l) {
    // Position 0 is the header row.
    if (position > 0) {
      // With one header, list row 3 becomes answer 2; the row-0 guard keeps a header tap from
      // becoming answer -1.
      listener.onAnswerClick(position - getHeaderViewsCount());
    }
  }
}
