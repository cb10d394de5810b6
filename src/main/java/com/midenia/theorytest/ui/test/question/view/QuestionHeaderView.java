/*
 * Shows the top part of a question: its text, a line about the previous attempt, how many answers
 * to pick, and an optional picture. update reads all of these from a QuestionModel on every call,
 * so one header can be reused across questions.
 */
package com.midenia.theorytest.ui.test.question.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midenia.refactoring.utils.ImageUtilsKt;
import com.midenia.theorytest.R;
import com.midenia.theorytest.test.model.QuestionModel;
import com.facebook.drawee.view.SimpleDraweeView;

public class QuestionHeaderView extends LinearLayout {

  private TextView questionText;
  private TextView prevResultText;
  private TextView chooseCorrectAnswersTest;
  private SimpleDraweeView questionImage;

  /**
   * Share of the screen height given to the question picture.
   */
  public static final float QUESTION_IMAGE_FACTOR = 0.33f;

  public static QuestionHeaderView newInstance(final Context context) {
    return (QuestionHeaderView) LayoutInflater.from(context).inflate(R.layout.header_question, null);
  }

  public QuestionHeaderView(Context context) {
    super(context);
  }

  public QuestionHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    questionText = findViewById(R.id.question_text);
    prevResultText = findViewById(R.id.previously_result);
    chooseCorrectAnswersTest = findViewById(R.id.choose_answer);
    questionImage = findViewById(R.id.question_pic);
  }

  public void update(QuestionModel question) {
    questionText.setText(question.getQuestion().getText());
    showPrevResultText(question);
    showNumberOfCorrectAnswersText(question);
    showQuestionPicture(question);
  }

  private void showPrevResultText(QuestionModel questionModel) {
    // A negative result picks LastAttemptWasWrong, 0 picks NotPreviouslyAttempted, 1 picks
    // LastAttemptWasCorrect, and anything above 1 is formatted into LastNAttemptsWasCorrect; for
    // example, 3 fills that string with 3.
    int result = questionModel.getQuestionResult().getResult();
    if (result < 0) {
      prevResultText.setText(R.string.LastAttemptWasWrong);
    } else if (result == 0) {
      prevResultText.setText(R.string.NotPreviouslyAttempted);
    } else if (result == 1) {
      prevResultText.setText(R.string.LastAttemptWasCorrect);
    } else if (result > 1) {
      prevResultText.setText(getContext().getString(R.string.LastNAttemptsWasCorrect, result));
    }
  }

  private void showNumberOfCorrectAnswersText(QuestionModel questionModel) {
    int numberOfCorrectAnswers = questionModel.getQuestion().getNumberOfCorrectAnswers();
    // Any count other than 1, including 0, uses the plural string with the count filled in.
    if (numberOfCorrectAnswers == 1) {
      chooseCorrectAnswersTest.setText(R.string.Choose_1_answer);
    } else {
      chooseCorrectAnswersTest.setText(getContext().getString(R.string.Choose_N_answers, numberOfCorrectAnswers));
    }
  }

  private void showQuestionPicture(QuestionModel questionModel) {
    String nonFormatPicture = questionModel.getQuestion().getNonFormatPicture();
    // A null or empty picture name hides the image, so the previous question's picture is not left
    // showing.
    if (nonFormatPicture != null && !TextUtils.isEmpty(nonFormatPicture)) {
      questionImage.setVisibility(VISIBLE);
      // For example, a screen 2000 px tall gives 2000 * 0.33 = 660 px, and the cast drops any
      // fraction.
      int picHeight = (int) (getContext().getResources().getDisplayMetrics().heightPixels * QUESTION_IMAGE_FACTOR);
      questionImage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
      questionImage.getLayoutParams().height = picHeight;
      // The stored picture name is turned into a loadable URI by getPictureUri before the drawee
      // view receives it.
      Uri pictureUri = ImageUtilsKt.getPictureUri(nonFormatPicture, getContext());
      questionImage.setImageURI(pictureUri);
    } else {
      questionImage.setVisibility(GONE);
    }
  }
}
