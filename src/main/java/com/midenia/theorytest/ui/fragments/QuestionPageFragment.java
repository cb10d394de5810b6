/*
 * Shows one question page: it fills a shared header with the question text, an optional picture,
 * the previous-attempt line and the voice buttons, and leaves subclasses to lay out the answers in
 * showAnswers. onCreate must run first, because it reads the page index and flags from the
 * arguments and resolves the host that implements QuestionFragmentDataSet; onCreateView uses that
 * host to fetch the question and its result, then calls askQuestion. askQuestion fills the header,
 * hands off to showAnswers, and then tells the host the question was asked. For enter-value
 * questions the fragment is also the TextWatcher on the input field, copying typed text into the
 * shared QuestionResult, and update switches between the input view and the result view.
 */
package com.midenia.theorytest.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.midenia.refactoring.data.config.AppType;
import com.midenia.refactoring.data.config.ConfigImpl;
import com.midenia.refactoring.utils.ImageUtilsKt;
import com.midenia.theorytest.R;
import com.midenia.theorytest.model.Answer;
import com.midenia.theorytest.model.Question;
import com.midenia.theorytest.model.QuestionResult;
import com.midenia.theorytest.model.QuestionType;
import com.midenia.theorytest.questions.QuestionsSource;
import com.midenia.theorytest.utils.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

/**
 * A subclass's showAnswers must attach mViewQuestion somewhere; for enter-value questions it must
 * also assign openAnswer and resultOpenAnswer before update runs, because update dereferences
 * both.
 */
public abstract class QuestionPageFragment extends Fragment implements TextWatcher {

  /**
   * Page index handed to the host to fetch this page's question, result and statistics; getInt
   * returns 0 when the key is absent.
   */
  public static final String ARG_PAGE = "page";
  /**
   * When true, the parent fragment must implement QuestionFragmentDataSet, otherwise the cast in
   * onCreate throws ClassCastException.
   */
  public static final String IS_NESTED_FRAGMENT = "isNestedFragment";
  /**
   * Treated as true when the key is absent.
   */
  public static final String SHOW_LAST_ATTEMPT = "showLastAttempt";
  public static final String IS_MOCK_TEST = "isMockTest";
  /**
   * Has no effect when IS_MOCK_TEST is true.
   */
  public static final String REPORT_PROBLEM_BUTTON = "reportProblemButton";
  /**
   * Fraction of the display height given to the question picture, e.g. a 2000-pixel-high display
   * gives an image 660 pixels high after truncation to int.
   */
  public static final float QUESTION_IMAGE_FACTOR = 0.33f;

  protected TextView mReportButton;

  /**
   * Set by subclasses in showAnswers from the first answer's picture; it chooses the grid over the
   * list, and the test page uses it to adjust click positions.
   */
  protected boolean isImageInAnswer;

  /**
   * Host contract: the fragment pulls its page data through it and pushes answer, image, report
   * and voice events back to it.
   */
  public interface QuestionFragmentDataSet {

    int getCount();

    Question getQuestion(int pos);

    QuestionResult getQuestionResult(int pos);

    QuestionPageFragment createPageFragment(int position);

    /**
     * askQuestion reads this as 0 for never attempted, a positive count of correct recent
     * attempts, and a negative value for a wrong last attempt.
     */
    int getPreviouslyStatistics(int pos);

    int getQuestionPosition(Question question);

    /**
     * Receives the answer's index with the list header already subtracted.
     */
    void clickAnswer(int answerPos);

    void onQuestionImageClick(String questionImage);

    void closeQuestionImageFragment();

    @SuppressWarnings("unused")
    default void onVoiceButtonClick(Question question, QuestionResult questionResult) {
    }

    @SuppressWarnings("unused")
    default void onReportButtonClick(Question question) {
    }

    default void onVoiceStopButtonClick() {
    }

    default void onQuestionAsked(int index) {
    }

    /**
     * onCreateView makes the play button visible only when this returns true; otherwise it keeps
     * its visibility from the layout.
     */
    default boolean isVoiceAvailable() {
      return false;
    }

  }

  private ListView mList;
  protected NestedScrollView openQuestion;
  protected ViewGroup openQuestionContainer;
  private GridViewWithHeaderAndFooter gridView;
  protected View mViewQuestion;
  protected View resultOpenAnswer;
  protected View openAnswer;
  protected TextView mTxtQuestion;
  protected TextView mTxtPreviouslyResult;
  protected TextView mTxtChooseAnswers;
  protected BaseAdapter adapter;
  protected SimpleDraweeView mImgQuestion;
  protected EditText field;
  private int mPosition;
  protected QuestionsSource source;
  private int displayHeight;
  private QuestionFragmentDataSet mDataSet;
  /**
   * Fetched once in onCreateView; typing in the open-answer field writes into this object.
   */
  private QuestionResult questionResult;
  private boolean mShowLastAttempt;
  protected boolean isMockTest;
  private boolean isReportProblemButton;
  private Question mQuestion;

  protected ImageView playBtn;
  protected ImageView soundBtn;

  @Override
  public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.question, container, false);
    mList = rootView.findViewById(R.id.AnswerListView);

    openQuestion = rootView.findViewById(R.id.open_question);
    openQuestionContainer = rootView.findViewById(R.id.open_question_container);
    // Inflated without a parent so each subclass can attach it as a list or grid header, or add it
    // to the open-question container.
    mViewQuestion = inflater.inflate(R.layout.header_question, null);
    mTxtQuestion = mViewQuestion.findViewById(R.id.question_text);
    mTxtPreviouslyResult = mViewQuestion.findViewById(R.id.previously_result);
    mTxtChooseAnswers = mViewQuestion.findViewById(R.id.choose_answer);
    mReportButton = mViewQuestion.findViewById(R.id.report_problem);
    mImgQuestion = mViewQuestion.findViewById(R.id.question_pic);
    playBtn = mViewQuestion.findViewById(R.id.play_button);
    soundBtn = mViewQuestion.findViewById(R.id.sound_button);
    if (mDataSet.isVoiceAvailable()) {
      playBtn.setVisibility(View.VISIBLE);
    }

    Drawable drawable = playBtn.getDrawable();
    drawable = DrawableCompat.wrap(drawable);
    // The wrapped drawable lets the tint apply consistently across API levels.
    DrawableCompat.setTint(drawable, Utils.getColor(requireContext(), R.attr.app_accent_text_color));

    drawable = soundBtn.getDrawable();
    drawable = DrawableCompat.wrap(drawable);
    DrawableCompat.setTint(drawable, Utils.getColor(requireContext(), R.attr.app_accent_text_color));

    gridView = rootView.findViewById(R.id.grid_view);

    // The height must be measured before askQuestion runs below, because the picture height is
    // derived from it.
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    displayHeight = displayMetrics.heightPixels;

    // mDataSet is only assigned in onCreate, so this depends on onCreate having run first.
    mQuestion = mDataSet.getQuestion(mPosition);
    questionResult = mDataSet.getQuestionResult(mPosition);

    // mQuestion is read when the click happens; the image is only visible when the question has a
    // picture, which getQuestionImageUri relies on.
    mImgQuestion.setOnClickListener(view -> mDataSet.onQuestionImageClick(getQuestionImageUri(mQuestion)));
    mReportButton.setOnClickListener(view -> mDataSet.onReportButtonClick(mQuestion));

    // With a null question the header stays empty and showAnswers never runs, so no answer view is
    // set up.
    if (mQuestion != null) {
      askQuestion();
    }

    playBtn.setOnClickListener(view -> {
      if (mQuestion != null) {
        getDataSet().onVoiceButtonClick(mQuestion, questionResult);
      }
    });


    soundBtn.setOnClickListener(view -> {
      if (mQuestion != null) {
        getDataSet().onVoiceStopButtonClick();
      }
    });

    return rootView;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    // Arguments must be present, because a null bundle throws here.
    mPosition = args.getInt(ARG_PAGE);
    source = QuestionsSource.instance(getActivity());

    // Without the key, the activity is the host.
    boolean isNestedFragment = args.containsKey(IS_NESTED_FRAGMENT) && args.getBoolean(IS_NESTED_FRAGMENT);
    if (isNestedFragment) {
      mDataSet = (QuestionFragmentDataSet) getParentFragment();
    } else {
      mDataSet = (QuestionFragmentDataSet) getActivity();
    }

    if (args.containsKey(SHOW_LAST_ATTEMPT)) {
      mShowLastAttempt = args.getBoolean(SHOW_LAST_ATTEMPT);
    } else {
      mShowLastAttempt = true;
    }

    isMockTest = args.containsKey(IS_MOCK_TEST) && args.getBoolean(IS_MOCK_TEST);
    // Mock tests always hide the report button, whatever the argument says.
    isReportProblemButton = args.containsKey(REPORT_PROBLEM_BUTTON) && args.getBoolean(REPORT_PROBLEM_BUTTON) && !isMockTest;
  }

  protected void askQuestion() {
    // Reads the result from the host again instead of using the field cached in onCreateView.
    askQuestion(mQuestion, mDataSet.getQuestionResult(mPosition));
  }

  @SuppressLint("SetTextI18n")
  private void askQuestion(Question question, QuestionResult result) {
    // Both a null picture name and an empty one hide the image view.
    String picName = question.getNonFormatPicture();
    if (picName != null && !TextUtils.isEmpty(picName)) {
      mImgQuestion.setVisibility(View.VISIBLE);

      int questionImageHeight = (int) (displayHeight * QUESTION_IMAGE_FACTOR);
      mImgQuestion.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
      mImgQuestion.getLayoutParams().height = questionImageHeight;
      final Uri loadedFrom = ImageUtilsKt.getPictureUri(picName, requireContext());
      // Animated images play automatically once loaded.
      AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
              .setUri(loadedFrom)
              .setAutoPlayAnimations(true)
              .build();
      mImgQuestion.setController(controller);
    } else {
      mImgQuestion.setVisibility(View.GONE);
    }

    mTxtQuestion.setText(source.getString(question.getText(), getActivity()));
    showAnswers(question, result);

    // For example, a statData of 3 shows the "last N attempts" string formatted with 3, and -1
    // shows the wrong-attempt text.
    if (mShowLastAttempt) {
      final int statData = mDataSet.getPreviouslyStatistics(mPosition);
      if (statData == 0) {
        mTxtPreviouslyResult.setText(R.string.NotPreviouslyAttempted);
      } else if (statData > 0) {
        if (statData == 1)
          mTxtPreviouslyResult.setText(R.string.LastAttemptWasCorrect);
        else
          mTxtPreviouslyResult.setText(getString(R.string.LastNAttemptsWasCorrect, statData));
      } else {
        mTxtPreviouslyResult.setText(R.string.LastAttemptWasWrong);
      }
    }

    final int correctNumber = question.getNumberOfCorrectAnswers();

    // When the report button is shown, the choose-answers hint is hidden. For the Cbr app type
    // without a report button, neither view is touched and both keep their layout visibility.
    if (isReportProblemButton) {
      mReportButton.setVisibility(View.VISIBLE);
      mTxtChooseAnswers.setVisibility(View.GONE);
    } else if (ConfigImpl.INSTANCE.getAppType() != AppType.Cbr) {
      mReportButton.setVisibility(View.GONE);
      mTxtChooseAnswers.setVisibility(View.VISIBLE);
      // For example, 2 correct answers produce the N-answers string formatted with 2.
      mTxtChooseAnswers.setText(correctNumber == 1 ?
              getString(R.string.Choose_1_answer) : getString(R.string.Choose_N_answers, correctNumber));
    }

    // The host is notified only after the header and answers are fully set up.
    getDataSet().onQuestionAsked(mPosition);
  }

  @NonNull
  private String getQuestionImageUri(@NonNull Question question) {
    // The question must have a picture; this is only reached from the image's click listener, and
    // the image is visible only in that case.
    return ImageUtilsKt.getPictureUri(question.getNonFormatPicture(), requireContext()).toString();
  }

  protected abstract void showAnswers(Question question, QuestionResult result);

  /**
   * Returns a blank view sized by getEmptyFooterHeight, used as the last row of a list or grid.
   */
  protected View getEmptyFooter(ViewGroup list) {
    LayoutInflater inflater = LayoutInflater.from(getActivity());
    View emptyView = inflater.inflate(R.layout.empty_footer, list, false);
    ViewGroup.LayoutParams params = emptyView.getLayoutParams();
    params.height = getEmptyFooterHeight();
    emptyView.setLayoutParams(params);
    return emptyView;
  }

  protected int getEmptyFooterHeight() {
    // Mock tests reserve the timer's height; every other page gets a zero-height footer.
    return isMockTest ? getResources().getDimensionPixelSize(R.dimen.mock_test_timer_height) : 0;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Each change stores the whole current text, so the result always holds the latest input; the
    // listener is only attached in setOpenQuestionView.
    getQuestionResult().setOpenAnswer(s.toString());
  }

  @Override
  public void afterTextChanged(Editable s) {
  }

  /**
   * Re-renders after the answer state changes. Enter-value questions show exactly one of the input
   * view or the result view, and the keyboard is dismissed once the question is answered.
   */
  public void update() {
    boolean openQuestionType = getQuestion().getQuestionType() == QuestionType.EnterValue;
    boolean answered = getQuestionResult().isAnswered();

    if (openQuestionType) {
      if (answered) {
        setOpenQuestionResultView();
        hideKeyboard();
      } else {
        setOpenQuestionView();
      }

      openAnswer.setVisibility(answered ? View.GONE : View.VISIBLE);
      resultOpenAnswer.setVisibility(!answered ? View.GONE : View.VISIBLE);
    }

    // QuestionResultPageFragment keeps its adapters in its own fields and never sets this one, so
    // nothing is refreshed there.
    if (adapter != null)
      adapter.notifyDataSetChanged();
  }

  /**
   * Returns the focused field, or null when the page has no open-answer field or the question is
   * already answered, in which case the keyboard is hidden instead.
   */
  public EditText showKeyboard() {
    // Check if question contains open answer.
    if (field == null)
      return null;
    // Check if question has been answered.
    QuestionResult result = getQuestionResult();
    if (result != null && result.isAnswered()) {
      hideKeyboard();
      return null;
    }
    // The keyboard is requested only if the field actually took focus; the field is returned
    // either way.
    if (field.requestFocus()) {
      InputMethodManager imm1 = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
      imm1.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
    }
    return field;
  }

  public void hideKeyboard() {
    // Uses whatever view currently has focus in the activity, and does nothing when no view is
    // focused.
    View view = getActivity().getCurrentFocus();
    if (view != null) {
      InputMethodManager imm1 = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
      imm1.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  /**
   * With a null field this falls back to hiding the keyboard for the activity's focused view.
   */
  public void hideKeyboard(EditText field) {
    if (field != null) {
      InputMethodManager imm1 = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
      imm1.hideSoftInputFromWindow(field.getWindowToken(), 0);
    } else {
      hideKeyboard();
    }
  }

  public ListView getList() {
    return mList;
  }

  public GridViewWithHeaderAndFooter getGridView() {
    return gridView;
  }

  protected QuestionFragmentDataSet getDataSet() {
    return mDataSet;
  }

  protected Question getQuestion() {
    return mQuestion;
  }

  protected QuestionResult getQuestionResult() {
    return questionResult;
  }

  public int getActualPosition() {
    return mDataSet.getQuestionPosition(mQuestion);
  }

  public int getPosition() {
    return mPosition;
  }

  public View getQuestionView() {
    return mViewQuestion;
  }

  public View getVoiceOverView() {
    return playBtn;
  }

  public void hideVoiceButtons() {
    // Posted to the UI thread so it can be called from any thread.
    requireActivity().runOnUiThread(() -> {
      playBtn.setVisibility(View.GONE);
      soundBtn.setVisibility(View.GONE);
    });
  }

  /**
   * While playing, only the stop (sound) button shows, and its click calls onVoiceStopButtonClick;
   * otherwise only the play button shows.
   */
  public void setVoicePlaying(boolean isPlaying) {
    requireActivity().runOnUiThread(() -> {
      playBtn.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
      soundBtn.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
    });
  }

  /**
   * Fills the inflated answer layout for an answered enter-value question, always showing the
   * expected answer in the correct colour.
   */
  protected void setOpenQuestionResultView() {
    View view = resultOpenAnswer;
    RelativeLayout answerContainer = view.findViewById(R.id.answer);
    View correctLabel = view.findViewById(R.id.correct_label);
    View correctLabelTriangle = view.findViewById(R.id.correct_label_triangle);
    // Adjust the answer label.
    correctLabel.setVisibility(View.GONE);
    correctLabelTriangle.setVisibility(View.GONE);

    answerContainer.setBackgroundColor(Utils.getColor(getContext(), R.attr.answer_selected));

    TextView answerTextView = view.findViewById(R.id.answer_txt_1);
    TextView questionResultText = view.findViewById(R.id.answer_txt_2);
    questionResultText.setVisibility(View.GONE);

    final Question question = getQuestion();
    final QuestionResult result = getQuestionResult();
    // We have only one answer.
    Answer theAnswer = question.getAnswers().get(0);
    // A result of 1 shows only the expected answer. Any other value shows the expected answer in
    // bold, followed by the user's entry struck through in parentheses, e.g. "(12)".
    if (result.getResult() == 1) {
      // Only correct answer in answerTextView
      answerTextView.setVisibility(View.VISIBLE);
      questionResultText.setVisibility(View.GONE);
      answerTextView.setText(source.getString(theAnswer.getText(), getContext()));
      answerTextView.setTextColor(Utils.getColor(getContext(), R.attr.answer_correct));
    } else {
      // Correct answer in answerTextView
      // Wrong answer in questionResultText
      answerTextView.setVisibility(View.VISIBLE);
      answerTextView.setText(source.getString(theAnswer.getText(), getContext()));
      questionResultText.setText(String.format("(%s)", result.getOpenAnswer()));
      // An empty entry keeps the struck-through text hidden, so only the expected answer shows.
      if (!result.getOpenAnswer().isEmpty())
        questionResultText.setVisibility(View.VISIBLE);

      questionResultText.setPaintFlags(questionResultText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      answerTextView.setTextColor(Utils.getColor(getContext(), R.attr.answer_correct));
      answerTextView.setTypeface(null, Typeface.BOLD);
    }
  }

  protected void setOpenQuestionView() {
    field = openAnswer.findViewById(R.id.field);
    final String s = getQuestionResult().getOpenAnswer();
    // The listener is removed before setText so that restoring the saved text does not fire
    // onTextChanged. Because update can call this repeatedly, the removal also keeps the listener
    // from being attached twice.
    field.removeTextChangedListener(this);
    field.setText(s);
    field.setEnabled(true);
    field.addTextChangedListener(this);
  }

  /**
   * Does nothing here; a subclass can override it.
   */
  public void scrollToExplanation() {
  }
}
