/*
 * Shows a test's questions one per page to review results, with previous and next buttons,
 * flagging, help, a hint dialog and a problem-report mail. onCreate shows a loading layout and
 * builds a TestController from the Parcelable test in the saved state or in the launching intent,
 * then waits for QuestionsLoader. Only onLoaded inflates the real layout and sets up the pager, so
 * the view fields stay null until then. The activity is the data source for QuestionPageAdapter
 * and the result page fragments, answering their lookups through the controller. Leaving by back
 * or by the finish button returns the test under "test" with RESULT_CODE.
 */
package com.midenia.theorytest.ui.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.midenia.refactoring.presentation.BaseActivity;
import com.midenia.refactoring.presentation.dialogs.HelpDialogFragment;
import com.midenia.refactoring.utils.AndroidUtilsKt;
import com.midenia.refactoring.utils.ExtensionsKt;
import com.midenia.theorytest.R;
import com.midenia.theorytest.TestController;
import com.midenia.theorytest.model.Question;
import com.midenia.theorytest.model.QuestionResult;
import com.midenia.theorytest.model.Test;
import com.midenia.theorytest.model.TestType;
import com.midenia.theorytest.questions.QuestionsLoader;
import com.midenia.theorytest.questions.QuestionsSource;
import com.midenia.theorytest.ui.FixedSpeedScroller;
import com.midenia.theorytest.ui.adapters.QuestionPageAdapter;
import com.midenia.theorytest.ui.fragments.QuestionPageFragment;
import com.midenia.theorytest.ui.fragments.QuestionResultPageFragment;
import com.midenia.theorytest.utils.Utils;

public class ResultQuestionActivity extends BaseActivity implements QuestionPageFragment.QuestionFragmentDataSet, QuestionsLoader.Listener {
    public static int REQUEST_CODE = 1000;
    /**
     * Passed to setResult in place of RESULT_OK, so the caller has to compare against this value.
     */
    public static int RESULT_CODE = 1001;

    private QuestionPageAdapter mPagerAdapter;
    private TestController mTestController;

    private ViewPager mPager;
    private Button flagBtn;

    private LinearLayout prevButton;
    private ImageView prevButtonIcon;

    private LinearLayout nextButton;
    private ImageView nextButtonIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);

        // Saved state takes priority, so a recreated activity resumes with the test as saved,
        // including flags changed here. On a first launch, the intent must carry extras with a
        // "test" Parcelable.
        Test test = (savedInstanceState != null) ?
                (Test) savedInstanceState.getParcelable("test") :
                (Test) getIntent().getExtras().getParcelable("test");

        mTestController = new TestController(this, test, ExtensionsKt.appModule(this).getAppPreferences());

        // The layout and pager are set up only in onLoaded, once QuestionsLoader calls this
        // listener back.
        QuestionsLoader.registerListener(getApplicationContext(), this);
    }

    @Override
    public void onLoaded() {
        setContentView(R.layout.activity_test);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        Button finishButton = (Button) toolbar.findViewById(R.id.finish_button);
        // Reuses the test screen layout but relabels the finish button as Back and, below, the
        // answer button as Explain.
        finishButton.setText(R.string.Back);

        setSupportActionBar(toolbar);

        prevButton = (LinearLayout) findViewById(R.id.prev_button);
        prevButtonIcon = (ImageView) findViewById(R.id.prev_button_icon);

        nextButton = (LinearLayout) findViewById(R.id.next_button);
        nextButtonIcon = (ImageView) findViewById(R.id.next_button_icon);

        prevButton.setOnClickListener(v -> onBtnPrevClick());
        nextButton.setOnClickListener(v -> onBtnNextClick());

        finishButton.setOnClickListener(v -> onBtnFinish());

        flagBtn = (Button) findViewById(R.id.flagged_button);
        flagBtn.setOnClickListener(arg0 -> onFlagClick());

        findViewById(R.id.help_button).setOnClickListener(arg0 -> onHelpClick());

        Button answerButton = (Button) findViewById(R.id.answer_button);
        answerButton.setText(R.string.Explain);
        answerButton.setOnClickListener(arg0 -> onAnswerClick());

        mPager = (ViewPager) findViewById(R.id.pager);
        // Applies FixedSpeedScroller to the pager before initPager attaches the adapter.
        FixedSpeedScroller.applyToViewPager(mPager);

        initPager();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putParcelable("test", mTestController.getTest());
        super.onSaveInstanceState(savedInstanceState);
    }

    private void initPager() {
        mPagerAdapter = new QuestionPageAdapter(getSupportFragmentManager(), this);

        mPager.setAdapter(mPagerAdapter);
        mPager.addOnPageChangeListener(onPageChangeListener);
        // The listener is called by hand because setCurrentItem does not report a selection when
        // the target is already current (index 0 on a fresh pager). This sets up the header, flag
        // and buttons for any starting question.
        onPageChangeListener.onPageSelected(mTestController.getCurrentQuestionIndex());
        mPager.setCurrentItem(mTestController.getCurrentQuestionIndex());
    }

    ViewPager.SimpleOnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        public void onPageSelected(int position) {

            // Keeps the controller's current question in step with the pager before the header,
            // flag and button updates read it.
            mTestController.setCurrentQuestion(position);

            // Search tests get no header with question number and verdict.
            if (mTestController.getTest().getType() != TestType.Search)
                setHeader();

            setFlaggedView();
            updateNavigationButtonsState();
        }
    };

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    public void onBtnFinish() {
        // Back and the finish button share finishWithResult, so either way returns the test with
        // its flag changes.
        finishWithResult();
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("test", (Parcelable) mTestController.getTest());
        setResult(RESULT_CODE, intent);
        // The test is put into the result intent before finish, so the caller receives it along
        // with RESULT_CODE.
        finish();
    }

    public void onBtnPrevClick() {
        // Stops at the first page; the animated move triggers onPageSelected, which updates
        // everything else.
        if (mPager.getCurrentItem() > 0)
            mPager.setCurrentItem(mPager.getCurrentItem() - 1, true);
    }

    public void onBtnNextClick() {
        // Stops at the last page, whose index is the adapter's count minus one.
        if (mPager.getCurrentItem() < mPagerAdapter.getCount() - 1)
            mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
    }

    private void onHelpClick() {
        // Only Practice and Mock tests have help; for other types the tap does nothing.
        if (mTestController.getTest().getType() == TestType.Practice) {
            HelpDialogFragment.show(this, getSupportFragmentManager(), getResources().getStringArray(R.array.PracticeHelpLite),
                    getResources().getStringArray(R.array.PracticeHelp),
                    getResources().getStringArray(R.array.PracticeHelpTitles),
                    "");
        } else if (mTestController.getTest().getType() == TestType.Mock) {
            HelpDialogFragment.show(this, getSupportFragmentManager(), getResources().getStringArray(R.array.MockHelpLite),
                    getResources().getStringArray(R.array.MockHelp),
                    getResources().getStringArray(R.array.MockHelpTitles),
                    "");
        }
    }

    private void onFlagClick() {
        // While isFlaggedReview is true, taps are ignored and the button only shows the current
        // state.
        if (mTestController.isFlaggedReview())
            return;

        mTestController.changeFlagged();
        setFlaggedView();
    }

    private void onAnswerClick() {
        // The question's hint is resolved through QuestionsSource into display text and shown in
        // an untitled dialog.
        showMessage(QuestionsSource.instance(this).getString(mTestController.getCurrentQuestion().getHint(), this), "");
    }

    private void setFlaggedView() {
        if (mTestController.isFlagged()) {
            flagBtn.setText(R.string.Flagged);
            flagBtn.setTextColor(Utils.getColor(this, R.attr.app_accent_text_color));
        } else {
            flagBtn.setText(R.string.Flag);
            flagBtn.setTextColor(Utils.getColor(this, R.attr.app_text_color));
        }
    }

    private void setHeader() {
        // The header counts from 1: index 0 reads as question 1.
        String text = getString(R.string.QUESTION_N, mTestController.getCurrentQuestionIndex() + 1);

        QuestionResult qr = mTestController.getQuestionResult();

        int result = qr.getResult();

        // Order decides the text: 0 shows Not Answered first, then a used hint shows Wrong even
        // when the result is 1, and only after that does 1 read as Correct.
        if (result == 0) {
            text = text + "\n" + getString(R.string.NotAnswered);
        }
        else if(qr.isHintUsed()) {
            text = text + "\n" + getString(R.string.Wrong) + " (" + getString(R.string.HintUsed) + ")";
        }
        else if (result == 1) {
            text = text + "\n" + getString(R.string.CORRECT);
        }
        else {
            text = text + "\n" + getString(R.string.Wrong);
        }

        ((TextView) findViewById(R.id.header_text)).setText(text.toUpperCase());
    }

    private void updateNavigationButtonsState() {
        prevButton.setEnabled(!mTestController.isFirstQuestion());
        // Disabled arrows are dimmed to alpha 100 of 255 rather than hidden.
        prevButtonIcon.setAlpha((!mTestController.isFirstQuestion()) ? 255 : 100);

        nextButton.setEnabled(!mTestController.isLastQuestion());
        nextButtonIcon.setAlpha((mTestController.isLastQuestion()) ? 100 : 255);
    }

    private void showMessage(String errorMessage, String title) {
        // create alert dialog builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // display a message on alert dialog
        builder.setMessage(errorMessage)
                .setCancelable(true)
                .setPositiveButton(getString(R.string.OK), (dialog, which) -> {
                    // do nothing
                });

        // set alert dialog title
        if (title.length() != 0) builder.setTitle(title);

        // create and show alert dialog
        AlertDialog alertDialog = builder.create();
        // An empty title is skipped above, so hint dialogs appear without a title.
        alertDialog.show();
    }

    @Override
    public Question getQuestion(int index) {
        // This and the lookups below serve the adapter and page fragments by delegating to the
        // controller.
        return mTestController.getQuestion(index);
    }

    @Override
    public QuestionResult getQuestionResult(int position) {
        return mTestController.getQuestionResult(position);
    }

    @Override
    public int getPreviouslyStatistics(int position) {
        // Gives the result stored in earlier statistics for the question at this position.
        return mTestController.getQuestionStatistics(position);
    }

    @Override
    public int getQuestionPosition(Question question) {
        return mTestController.getQuestionPosition(question);
    }

    @Override
    public int getCount() {
        // The page count equals the controller's question count, which also bounds onBtnNextClick.
        return mTestController.getNumberOfQuestions();
    }

    @Override
    public QuestionPageFragment createPageFragment(int position) {
        // create a QuestionResultPageFragment
        QuestionPageFragment pageFragment = new QuestionResultPageFragment();

        // pass the page number to the fragment
        Bundle arguments = new Bundle();
        // The fragment reads its position back from the "page" argument.
        arguments.putInt("page", position);

        // Only Practice tests pass the report-problem setting; for other types the argument is
        // left out.
        if (mTestController.getTest().getType() == TestType.Practice)
            arguments.putBoolean("reportProblemButton", getAppModule().getConfig().getReportProblemButtonInTest());

        pageFragment.setArguments(arguments);
        return pageFragment;
    }

    /**
     * Answer taps are ignored here, so selections on result pages cannot change.
     */
    @Override
    public void clickAnswer(int answerNum) {}

    @Override
    public void onReportButtonClick(Question question) {
        // Opens a mail to the configured support address with the question identifier in both
        // subject and body; the last argument is passed as null.
        AndroidUtilsKt.sendMail(this, getAppModule().getConfig().getSupportMail(),
                getString(R.string.Problem_with_QID, question.getIdentifier()),
                getString(R.string.Describe_problem_with_QID, question.getIdentifier()),
                null);
    }

    /**
     * Image taps and the image fragment's close callback are no-ops on this screen.
     */
    @Override
    public void onQuestionImageClick(String imageName) {}

    @Override
    public void closeQuestionImageFragment() {}
}
