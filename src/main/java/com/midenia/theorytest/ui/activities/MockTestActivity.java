/*
 * Runs a timed mock theory test as a swipeable pager of question pages. It shows a loading layout
 * until the questions loader calls onLoaded, then builds the real screen and the timer and review
 * panels from boolean resources and app config. A MockTestController holds the test state: current
 * index, list mode, flags, review and scrolling flags. This activity copies that state into the
 * pager, header and buttons, and serves question data to page fragments through the data-set
 * callbacks. Two Timers, one for the whole test and one per question, write their remaining time
 * back into the Test, so pausing, onPause and saved state can restart them. Text-to-speech reads
 * questions or hints aloud, and finishing opens results or returns a result code.
 */
package com.midenia.theorytest.ui.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.midenia.refactoring.data.config.AppType;
import com.midenia.refactoring.data.config.Config;
import com.midenia.refactoring.data.config.ConfigImpl;
import com.midenia.refactoring.data.preferences.AppPreferences;
import com.midenia.refactoring.presentation.ActivityResults;
import com.midenia.refactoring.presentation.BaseActivity;
import com.midenia.refactoring.presentation.dialogs.HelpDialogFragment;
import com.midenia.refactoring.presentation.main.activity.MainActivity;
import com.midenia.refactoring.presentation.test.voice.VoiceUtil;
import com.midenia.refactoring.utils.AndroidUtilsKt;
import com.midenia.refactoring.utils.ExtensionsKt;
import com.midenia.refactoring.utils.LocalizationUtil;
import com.midenia.theorytest.MockTestController;
import com.midenia.theorytest.R;
import com.midenia.theorytest.TestController;
import com.midenia.theorytest.Timer;
import com.midenia.theorytest.model.Question;
import com.midenia.theorytest.model.QuestionResult;
import com.midenia.theorytest.model.QuestionType;
import com.midenia.theorytest.model.QuestionsListMode;
import com.midenia.theorytest.model.Test;
import com.midenia.theorytest.questions.QuestionsLoader;
import com.midenia.theorytest.ui.FixedSpeedScroller;
import com.midenia.theorytest.ui.adapters.QuestionPageAdapter;
import com.midenia.theorytest.ui.fragments.QuestionPageFragment;
import com.midenia.theorytest.ui.fragments.QuestionTestPageFragment;
import com.midenia.theorytest.ui.test.QuestionPictureFragment;
import com.midenia.theorytest.ui.views.TimerView;
import com.midenia.theorytest.utils.Utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

/**
 * Page fragments pull questions, results and statistics through the QuestionFragmentDataSet
 * methods below, and report answer clicks, image taps and voice buttons back to this activity.
 * Closing the help dialog resumes the question timer.
 */
public class MockTestActivity extends BaseActivity implements QuestionPageFragment.QuestionFragmentDataSet,
        QuestionsLoader.Listener, HelpDialogFragment.OnHelpClosedListener {

    /**
     * Bundle key that keeps the "last question answered" flag across recreation, so that message
     * is not shown a second time after a rotation.
     */
    private static final String LAST_QUESTION_ANSWERED_MESSAGE_WAS_SHOWED = "lastQuestionAnsweredMessageWasShowed";

    /**
     * Intent extra key; a true value marks a demo test, which is registered with the test service
     * and saved on every pause.
     */
    public static String isDemoTestKey = "isDemoTestKey";
    /**
     * Intent extra key; a true value makes finishing return a result code instead of opening
     * ResultsActivity.
     */
    public static String mockTestSkipResultsKey = "mockTestSkipResults";

    /**
     * Created in onCreate from the parcelled Test and used by almost every method; it is the
     * single holder of test progress.
     */
    private MockTestController testController;

    private ViewPager mPager;
    private QuestionPageAdapter mPagerAdapter;
    private LinearLayout prevButton, nextButton;
    private ImageView prevButtonIcon, nextButtonIcon;
    private RelativeLayout resumeContainer;
    private TextView timerText;
    private Button btnResume, flagBtn;
    private TimerView questionTimerView, totalTimerView;

    private RelativeLayout reviewContainer;

    private TextView numberOfAllQuestionsValue;
    private TextView numberOfCompleteQuestionsValue;
    private TextView numberOfIncompleteQuestionsValue;
    private TextView numberOfFlaggedQuestionsValue;

    private TextView timeRemainingText;

    private Button btnReviewAll, btnUnanswered, btnFlagged;

    /**
     * These five flags come from boolean resources in onLoaded and stay false until then.
     */
    private boolean hasTestTimeLimit, hasQuestionTimeLimit;
    private boolean isTestTimerWithPause;
    private boolean isReviewInMock;
    private boolean canGoNextWithoutAnswering;
    /**
     * Limit of the current question, taken from the controller each time a question timer starts.
     * It is the divisor for the question progress bar and stays 0 until the first timed question.
     */
    private int questionTimeLimit;

    private TextToSpeech textToSpeech;

    private Timer testTimer;
    private Timer questionTimer;

    /**
     * Utterance id of the most recent speech request; onDone compares against it so an older
     * utterance finishing does not clear the playing state.
     */
    private String currentSpeechId;

    private AppPreferences preferences;
    private Config config;

    /**
     * True after speakQuestion starts and false after the stop button; while true, every question
     * change and hint is read aloud automatically.
     */
    private Boolean isVoiceOverOn = false;

    private boolean lastQuestionAnsweredMessageWasShowed;

    /**
     * Taken from the intent extra or the config; decides whether finishTest opens ResultsActivity
     * or just returns a result code.
     */
    public Boolean mockTestSkipResults = false;
    public Boolean isDemoTest = false;

    /**
     * Always returns true, reporting to the base activity that voice playback is offered on this
     * screen.
     */
    @Override
    public boolean isVoiceAvailable() {
        return true;
    }

    /**
     * Requires the launching intent to carry extras with a "test" parcelable. The view setup waits
     * for onLoaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Placeholder until onLoaded swaps in the test layout; every view field stays null until
        // then.
        setContentView(R.layout.loading);

        preferences = ExtensionsKt.appModule(this).getAppPreferences();
        config = ExtensionsKt.appModule(this).getConfig();

        // Either source is enough to skip results: the intent extra true or the config flag true.
        mockTestSkipResults = getIntent().getExtras().getBoolean(mockTestSkipResultsKey, false) || config.getMockTestSkipResults();

        isDemoTest = getIntent().getExtras().getBoolean(isDemoTestKey, false);

        Test test;

        // On recreation the saved Test wins over the intent's copy, so answers, flags and
        // remaining time survive a rotation.
        if (savedInstanceState != null) {
            test = savedInstanceState.getParcelable("test");
            lastQuestionAnsweredMessageWasShowed = savedInstanceState.getBoolean(LAST_QUESTION_ANSWERED_MESSAGE_WAS_SHOWED);
        } else {
            test = getIntent().getExtras().getParcelable("test");
        }

        test.testStarted = true;


        // A demo test is handed to the test service so onPause can persist its state through
        // saveTestState.
        if (isDemoTest) {
            this.getAppModule().getTestService().setMockTest(test);
        }

        testController = new MockTestController(this, test, ExtensionsKt.appModule(this).getAppPreferences());


        // Speech uses a Dutch locale when the app language code is "nl" and UK English otherwise.
        // The null check skips setup if onDestroy has already shut the engine down and cleared the
        // field.
        String currentLanguage = LocalizationUtil.INSTANCE.currentLanguage(this);
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS && textToSpeech != null) {
                    if (currentLanguage.equals("nl"))
                        textToSpeech.setLanguage(new Locale("nl"));
                    else
                        textToSpeech.setLanguage(Locale.UK);
                }
            }
        });

        // Keeps the current page's voice button in step with speech: on at start, off when the
        // latest utterance ends or any error occurs.
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {

            @Override
            public void onStart(String s) {
                setVoicePlayingInFragment(true);
            }

            @Override
            public void onDone(String s) {
                // Only the latest utterance ends the playing state
                if (currentSpeechId.equals(s))
                    setVoicePlayingInFragment(false);
            }

            @Override
            public void onError(String s) {
                setVoicePlayingInFragment(false);
            }
        });
    }

    /**
     * Registers this activity with the questions loader on every resume; the loader's onLoaded
     * callback is what builds the test screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        QuestionsLoader.registerListener(getApplicationContext(), this);
    }

    /**
     * Builds the full test screen after questions are available. It applies timer and review
     * options, builds the pager, then restores the paused, timed-out or review-open state kept in
     * the Test and controller.
     */
    @Override
    public void onLoaded() {

        setContentView(R.layout.mock_test_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.findViewById(R.id.finish_button).setOnClickListener(v -> onBtnFinish());

        setSupportActionBar(toolbar);

        if (getAppModule().getConfig().getHideHelpInMock()) {
            toolbar.findViewById(R.id.help_button).setVisibility(View.GONE);
        }

        resumeContainer = findViewById(R.id.resume_container);
        // 204 of 255 gives the resume overlay's background about 80% opacity.
        resumeContainer.getBackground().setAlpha(204);

        hasTestTimeLimit = getResources().getBoolean(R.bool.mock_has_test_time_limit);
        hasQuestionTimeLimit = getResources().getBoolean(R.bool.mock_has_question_time_limit);
        isTestTimerWithPause = getResources().getBoolean(R.bool.mock_timer_with_pause);
        isReviewInMock = getResources().getBoolean(R.bool.is_review_in_mock);
        canGoNextWithoutAnswering = getResources().getBoolean(R.bool.mock_can_go_next_without_answering);

        RelativeLayout timerContainer = findViewById(R.id.timer_container);

        ImageView pauseButton = findViewById(R.id.pause_button);

        timerText = findViewById(R.id.timer_text);
        RelativeLayout.LayoutParams timerTextLayoutParams = (RelativeLayout.LayoutParams) timerText.getLayoutParams();
        // With pausing allowed, tapping the timer pauses the test and the text sits right-aligned
        // beside the pause icon. Otherwise the icon is hidden and the text is centred. A rule
        // value of -1 is RelativeLayout.TRUE.
        if (getAppModule().getConfig().getAllowToPauseMock()) {
            timerContainer.setOnClickListener(v -> onBtnPauseClick());
            timerTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        } else {
            pauseButton.setVisibility(View.GONE);
            timerTextLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        }

        timerText.setLayoutParams(timerTextLayoutParams);

        // The text countdown is used only in pausable-timer mode; the other mode shows
        // totalTimerView as a progress bar instead.
        timerContainer.setVisibility(isTestTimerWithPause ? View.VISIBLE : View.GONE);

        btnResume = findViewById(R.id.resume_button);
        btnResume.setOnClickListener(v -> onBtnResumeClick());

        flagBtn = findViewById(R.id.flagged_button);
        flagBtn.setOnClickListener(v -> onFlagClick());
        // With review enabled, the flag button is placed to the left of the next button.
        if (isReviewInMock) {
            RelativeLayout.LayoutParams flaggedBtnLayoutParams = (RelativeLayout.LayoutParams) flagBtn.getLayoutParams();
            flaggedBtnLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.next_button);
        }

        Button reviewButton = findViewById(R.id.review_button);
        reviewButton.setOnClickListener(v -> {
            // The review help message appears only on the first tap and only if the config asks
            // for it. The review panel opens either way, with the message shown on top.
            if (!preferences.isMockTestReviewShowed() && config.getShowReviewMockHelp()) {
                preferences.mockTestReviewInfoShowed();
                showMessage(getString(R.string.MockReviewInfoMessage), "", getString(R.string.OK));
            }
            showReview();
        });
        reviewButton.setVisibility(isReviewInMock ? View.VISIBLE : View.GONE);

        findViewById(R.id.back_button).setOnClickListener(v -> hideReview());
        findViewById(R.id.end_test_button).setOnClickListener(v -> onBtnFinish());

        reviewContainer = findViewById(R.id.review_container);

        numberOfAllQuestionsValue = findViewById(R.id.number_of_questions);
        numberOfCompleteQuestionsValue = findViewById(R.id.number_of_complete_questions);
        numberOfIncompleteQuestionsValue = findViewById(R.id.number_of_incomplete_questions);
        numberOfFlaggedQuestionsValue = findViewById(R.id.number_of_flagged_questions);

        timeRemainingText = findViewById(R.id.time_remaining_text);
        // Remaining time in the review panel is shown only when both review and a test time limit
        // are on.
        timeRemainingText.setVisibility(isReviewInMock && hasTestTimeLimit ? View.VISIBLE : View.GONE);

        btnReviewAll = findViewById(R.id.btn_review_all);
        btnUnanswered = findViewById(R.id.btn_unanswered);
        btnFlagged = findViewById(R.id.btn_flagged);

        btnReviewAll.setOnClickListener(v -> onBtnReviewAll());
        btnUnanswered.setOnClickListener(v -> onBtnUnattempted());
        btnFlagged.setOnClickListener(v -> onBtnFlagged());

        nextButton = findViewById(R.id.next_button);
        nextButtonIcon = findViewById(R.id.next_button_icon);
        nextButton.setOnClickListener(v -> onBtnNextClick());

        prevButton = findViewById(R.id.prev_button);
        prevButtonIcon = findViewById(R.id.prev_button_icon);
        prevButton.setOnClickListener(v -> onBtnPrevClick());

        findViewById(R.id.help_button).setOnClickListener(v -> onHelpClick());

        questionTimerView = findViewById(R.id.timer_view);
        totalTimerView = findViewById(R.id.total_timer_view);

        questionTimerView.setVisibility(hasQuestionTimeLimit ? View.VISIBLE : View.GONE);
        totalTimerView.setVisibility(hasTestTimeLimit && !isTestTimerWithPause ? View.VISIBLE : View.GONE);

        mPager = findViewById(R.id.pager);
        // The pager is built here, so setCurrentQuestion also starts the first question timer
        // before the checks below run.
        FixedSpeedScroller.applyToViewPager(mPager);
        initPager();

        // A restored test with no time left goes straight to finishing; the return skips starting
        // any timer and reopening the review.
        if (hasTestTimeLimit && testController.getTest().getTimeUntilFinished() == 0) {
            finishTest();
            return;
        }

        // A test saved while paused shows the resume overlay and starts no timer until the resume
        // button is tapped. Otherwise the countdown restarts from the stored remaining time.
        if (hasTestTimeLimit && isTestTimerWithPause && testController.getTest().isTestPaused()) {
            setPauseTestUI(true);
        } else if (hasTestTimeLimit) {
            setPauseTestUI(false);
            startTestTimer(testController.getTest().getTimeUntilFinished());
        }

        // Restores the question bar as a fraction: for example, 15000 ms left of a 30000 ms limit
        // gives 0.5. The zero check avoids dividing by an unset limit.
        if (hasQuestionTimeLimit && questionTimeLimit > 0) {
            questionTimerView.setProgress((float) testController.getTest().getTimeUntilQuestionFinished() / questionTimeLimit);
        }

        // Review-open state lives in the controller, so a recreated activity reopens the panel.
        if (testController.isReviewOpened()) {
            showReview();
        }
    }

    /**
     * Saves both countdowns into the Test before cancelling them, so onSaveInstanceState and later
     * timer starts use the exact remaining time. Speech is stopped so it does not continue in the
     * background.
     */
    @Override
    public void onPause() {
        if (testTimer != null) {
            testController.getTest().setTimeUntilFinished(testTimer.getTimeUntilFinished());
            testTimer.cancel();
        }

        if (questionTimer != null) {
            testController.getTest().setTimeUntilQuestionFinished(questionTimer.getTimeUntilFinished());
            questionTimer.cancel();
        }

        if (textToSpeech != null) {
            textToSpeech.stop();
        }

        if (isDemoTest) {
            getAppModule().getTestService().saveTestState();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the speech engine. Clearing the field makes the onInit and stop paths skip it
        // afterwards.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate; the Test carries answers, flags, pause state and both remaining
        // times.
        outState.putParcelable("test", testController.getTest());
        outState.putBoolean(LAST_QUESTION_ANSWERED_MESSAGE_WAS_SHOWED, lastQuestionAnsweredMessageWasShowed);
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds a fresh adapter for the controller's current question list; it is called again
     * whenever the list mode changes. It moves the pager to the controller's index and then syncs
     * controls, timer and voice through setCurrentQuestion.
     */
    private void initPager() {
        mPagerAdapter = new QuestionPageAdapter(getSupportFragmentManager(), this);

        mPager.setAdapter(mPagerAdapter);

        mPager.addOnPageChangeListener(onPageChangeListener);

        mPager.setCurrentItem(testController.getCurrentQuestionIndex());

        setCurrentQuestion();
    }

    /**
     * Back never leaves directly; the user must confirm in the exit dialog.
     */
    @Override
    public void onBackPressed() {
        exitTestDialog();
    }

    public void onBtnExit() {
        exitTestDialog();
    }

    /**
     * A flagged review always ends through a yes/no confirmation. On the last question the normal
     * finish checks run. Elsewhere the user is warned how many questions are still unanswered.
     */
    public void onBtnFinish() {
        if (testController.isFlaggedReview()) {
            finishDialogInFlaggedReview();
            return;
        }

        if (testController.isLastQuestion()) {
            tryFinish();
        } else {
            int numberOfIncompleteTestQuestion = testController.getNumberOfUnattemptedQuestions();

            // For example, 3 unanswered questions fill FinishMockText02 with 3 and the plural
            // word; exactly 1 uses the singular, and 0 uses FinishMockText01.
            String text = numberOfIncompleteTestQuestion == 0 ?
                    getString(R.string.FinishMockText01) :
                    getString(R.string.FinishMockText02, numberOfIncompleteTestQuestion, getString(numberOfIncompleteTestQuestion == 1 ? R.string.question : R.string.questions));

            finishTestDialog(text);
        }
    }

    public void onBtnPrevClick() {
        if (!testController.getTest().isTestPaused()) {
            // The scrolling flag is set before moving so a quick second tap is ignored. The page
            // listener clears it when the pager comes to rest.
            if (mPager.getCurrentItem() > 0 && !testController.isQuestionScrolling()) {
                testController.setQuestionScrolling(true);
                mPager.setCurrentItem(mPager.getCurrentItem() - 1, true);
            }
        }
    }

    public void onBtnNextClick() {
        if (!testController.getTest().isTestPaused()) {
            // Moving on is allowed when the current question has an answer that can be checked, is
            // flagged, or the resource allows skipping. Otherwise a message explains why the user
            // cannot continue.
            if (testController.isCheckEnabled(mPager.getCurrentItem()) || testController.isFlagged() || canGoNextWithoutAnswering) {


                // On the last question, next starts the end-of-test flow instead of moving the
                // pager.
                if (testController.isLastQuestion()) {
                    lastQuestionWasAnswered();
                } else {
                    if (mPager.getCurrentItem() < mPagerAdapter.getCount() - 1 && !testController.isQuestionScrolling()) {
                        testController.setQuestionScrolling(true);
                        mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
                    }
                }

            } else {

                String text = getString(R.string.MockTextNextBeforeAnsweringMessage);

                // ForkFit apps use their own wording for the unanswered warning.
                showMessage(ConfigImpl.INSTANCE.getAppType() == AppType.ForkFitApp ? getString(R.string.mock_unanswered) : text, "", getString(R.string.OK));
            }
        }
    }


    /**
     * The question timer stops while help is open; onHelpClosed restarts it from the stored
     * remaining time.
     */
    private void onHelpClick() {
        pauseQuestionTimer();
        HelpDialogFragment.show(this, getSupportFragmentManager(), getResources().getStringArray(R.array.MockHelpLite),
                getResources().getStringArray(R.array.MockHelp), getResources().getStringArray(R.array.MockHelpTitles), "");
    }

    /**
     * The controller records the hint use and returns its text. The page is refreshed so it can
     * show the used hint, and with voice-over on the hint is read aloud as well.
     */
    public void onBtnHintClick(View v) {
        if (!testController.getTest().isTestPaused()) {
            String hint = testController.hintUsed();
            QuestionPageFragment fragment = getCurrentTestFragment();
            if (fragment != null) {
                fragment.update();
            }
            showMessage(hint, "", getString(R.string.OK));

            if (isVoiceOverOn) {
                speakExplanation(testController.getCurrentQuestion());
            }
        }
    }

    public void onFlagClick() {
        // Flags cannot change during a flagged review, so the set of questions under review stays
        // fixed.
        if (!testController.getTest().isTestPaused() && !testController.isFlaggedReview()) {
            testController.changeFlagged();
            setFlaggedView(mPager.getCurrentItem());
        }
    }

    /**
     * Each review button switches the question list, jumps to its first question and closes the
     * review panel. Unanswered and Flagged follow the same steps with their own mode.
     */
    public void onBtnReviewAll() {
        setMode(QuestionsListMode.All);
        mPager.setCurrentItem(0);
        setCurrentQuestion();
        hideReview();
    }

    public void onBtnUnattempted() {
        setMode(QuestionsListMode.Unattempted);
        mPager.setCurrentItem(0);
        setCurrentQuestion();
        hideReview();
    }

    public void onBtnFlagged() {
        setMode(QuestionsListMode.Flagged);
        mPager.setCurrentItem(0);
        setCurrentQuestion();
        hideReview();
    }

    /**
     * Stops only the whole-test countdown; the remaining time is already in the Test from the last
     * tick.
     */
    private void onBtnPauseClick() {
        testController.getTest().pauseTest();
        testTimer.cancel();
        setPauseTestUI(true);
    }

    /**
     * Resume has an effect only in pausable timed mode; it restarts the countdown from the
     * remaining time stored at pause.
     */
    private void onBtnResumeClick() {
        if (hasTestTimeLimit && isTestTimerWithPause) {
            testController.getTest().resumeTest();
            startTestTimer(testController.getTest().getTimeUntilFinished());
            setPauseTestUI(false);
        }
    }

    /**
     * Both the toolbar timer and the review panel show the Test's stored remaining time, refreshed
     * whenever the overlay is shown or hidden.
     */
    public void setPauseTestUI(boolean isPaused) {
        resumeContainer.setVisibility(isPaused ? View.VISIBLE : View.GONE);
        timerText.setText(Timer.millsToString(testController.getTest().getTimeUntilFinished()));
        timeRemainingText.setText(Timer.millsToString(testController.getTest().getTimeUntilFinished()));
    }

    /**
     * Ignored while paused. The pager is rebuilt only when the controller reports that the mode
     * actually changed.
     */
    private void setMode(QuestionsListMode questionsListMode) {
        if (!testController.getTest().isTestPaused()) {
            if (testController.setQuestionsListMode(questionsListMode)) {
                initPager();
            }
        }
    }

    /**
     * The text comes from the controller's current index, not the argument: index 0 of 50 shows
     * n_of_n filled with 1 and 50, with a Flagged or Unanswered suffix in those modes.
     */
    private void setHeader(int i) {
        TextView headerText = findViewById(R.id.header_text);
        headerText.setAllCaps(false);
        QuestionsListMode mode = testController.getQuestionsListMode();

        String numberOfQuestion = getString(R.string.n_of_n, testController.getCurrentQuestionIndex() + 1, testController.getNumberOfQuestions());
        if (mode == QuestionsListMode.Flagged) {
            numberOfQuestion += " " + getString(R.string.Flagged);
        } else if (mode == QuestionsListMode.Unattempted) {
            numberOfQuestion += " " + getString(R.string.Unanswered);
        }

        ((TextView) findViewById(R.id.header_text)).setText(numberOfQuestion);
    }

    /**
     * The controller decides whether the previous button appears at all. On the first question it
     * is disabled and its icon dimmed to alpha 100 of 255.
     */
    private void updateNavigationButtonsState(int i) {
        prevButton.setVisibility(testController.needToShowPrevButtonInMock() ? View.VISIBLE : View.GONE);
        prevButton.setEnabled(!testController.isFirstQuestion(i));
        prevButtonIcon.setAlpha(testController.isFirstQuestion() ? 100 : 255);

    }

    /**
     * Hidden when the controller disallows flagging. Otherwise the label and accent colour show
     * the flag state of page i.
     */
    private void setFlaggedView(int i) {
        flagBtn.setVisibility(testController.canFlagQuestion() ? View.VISIBLE : View.GONE);
        if (testController.isFlagged(i)) {
            flagBtn.setText(R.string.Flagged);
            flagBtn.setTextColor(Utils.getColor(this, R.attr.app_accent_text_color));
        } else {
            flagBtn.setText(R.string.Flag);
            flagBtn.setTextColor(Utils.getColor(this, R.attr.app_text_color));
        }
    }

    /**
     * An empty title leaves the dialog untitled; the OK button only dismisses it.
     */
    private void showMessage(String text, String title, String okWord) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(text).setCancelable(true).setPositiveButton(okWord, (dialogInterface, i1) -> {
        });
        if (!title.isEmpty()) {
            builder.setTitle(title);
        }
        builder.create().show();
    }

    /**
     * Exit closes the activity without grading and without opening results.
     */
    private void exitTestDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.ExitTestTxt)).setCancelable(true).setTitle(getString(R.string.ExitTest))
                .setPositiveButton(getString(R.string.Exit), (dialog, id) -> finish())
                .setNegativeButton(getString(R.string.Cancel), (dialogInterface, i) -> {
                });
        builder.create().show();
    }

    /**
     * Yes finishes and grades the test at once; No just closes the dialog.
     */
    private void finishDialogInFlaggedReview() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.FinishTestTitle).setTitle(R.string.EndOfTheTest).setCancelable(true)
                .setPositiveButton(getString(R.string.Yes), (dialog, id) -> finishTest()).setNegativeButton(getString(R.string.No), (dialog, id) -> {
        });
        builder.show();
    }

    /**
     * Finish goes through tryFinish, so lite and flagged checks still apply. Continue returns to
     * the full list at its first question with review closed.
     */
    private void finishTestDialog(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(text)
                .setTitle(getString(R.string.FinishTest))
                .setCancelable(true).setPositiveButton(getString(R.string.FinishTest), (dialog, id) -> tryFinish())
                .setNegativeButton(getString(R.string.ContinueTest), (dialog, id) -> onBtnReviewAll());
        builder.create().show();
    }

    /**
     * Offered before finishing when the controller asks for it. For example, 1 flagged question
     * uses ReviewFlaggedTxt_1 and 4 uses ReviewFlaggedTxt_N with 4. No finishes immediately.
     */
    private void reviewFlaggedDialog() {
        int numberOfFlaggedQuestions = testController.getNumberOfFlaggedQuestions();
        String text = numberOfFlaggedQuestions == 1 ? getString(R.string.ReviewFlaggedTxt_1) : getString(R.string.ReviewFlaggedTxt_N, numberOfFlaggedQuestions);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(text).setTitle(getString(R.string.FinishTest)).setCancelable(true).setPositiveButton(getString(R.string.Yes),
                (dialog, id) -> {
                    // The flagged list is built before flaggedReview is set, so this initPager
                    // runs in normal mode. setQuestionControls then redraws the buttons under the
                    // new flag.
                    testController.setQuestionsListMode(QuestionsListMode.Flagged);
                    initPager();
                    testController.setFlaggedReview(true);
                    setQuestionControls(mPager.getCurrentItem());
                }).setNegativeButton(getString(R.string.No), (dialog, id) -> finishTest());
        builder.show();
    }

    /**
     * Shown at most once per activity, recreation included, because the flag is saved in the
     * instance state.
     */
    private void lastQuestionAnsweredMessage() {
        if (lastQuestionAnsweredMessageWasShowed) {
            return;
        }
        lastQuestionAnsweredMessageWasShowed = true;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.MockTestLastQuestionAnsweredMessage)
                .setCancelable(true)
                .setPositiveButton(R.string.OK, (dialog, id) -> {
                });
        builder.create().show();
    }

    /**
     * ForkFit lite version: Unlock closes the test with the paywall result code, while Finish
     * grades the test and goes on to results.
     */
    private void finishForkLiftLiteVersionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(AndroidUtilsKt.fromHtml(getString(R.string.mock_reached_mcq_limit)))
                .setCancelable(true)
                .setPositiveButton(R.string.Unlock_Full_Access, (dialog, id) -> {
                    setResult(MainActivity.Companion.getFORKLIFT_PAYWALL_SCREEN());
                    finish();
                })
                .setNegativeButton(R.string.FinishTest, (dialog, id) -> finishTest())
                .create().show();
    }


    /**
     * Opens the review summary from the controller's per-mode counts and records it as open, so
     * onLoaded can restore it. Any speech is stopped.
     */
    private void showReview() {
        reviewContainer.setVisibility(View.VISIBLE);

        HashMap<QuestionsListMode, Integer> numberOfQuestions = testController.getAvailableModes();

        // A mode missing from the map counts as 0 questions.
        int numberOfAllQuestions = numberOfQuestions.containsKey(QuestionsListMode.All) ? numberOfQuestions.get(QuestionsListMode.All) : 0;
        int numberOfUnattemptedQuestions = numberOfQuestions.containsKey(QuestionsListMode.Unattempted) ? numberOfQuestions.get(QuestionsListMode.Unattempted) : 0;
        // For example, 40 questions with 5 unattempted gives 35 complete.
        int numberOfCompleteQuestions = numberOfAllQuestions - numberOfUnattemptedQuestions;
        int numberOfFlaggedQuestions = numberOfQuestions.containsKey(QuestionsListMode.Flagged) ? numberOfQuestions.get(QuestionsListMode.Flagged) : 0;

        numberOfAllQuestionsValue.setText(String.valueOf(numberOfAllQuestions));
        numberOfCompleteQuestionsValue.setText(String.valueOf(numberOfCompleteQuestions));
        numberOfIncompleteQuestionsValue.setText(String.valueOf(numberOfUnattemptedQuestions));
        numberOfFlaggedQuestionsValue.setText(String.valueOf(numberOfFlaggedQuestions));
        // INVISIBLE rather than GONE keeps the panel layout steady when a list is empty.
        btnUnanswered.setVisibility(numberOfUnattemptedQuestions > 0 ? View.VISIBLE : View.INVISIBLE);
        btnFlagged.setVisibility(numberOfFlaggedQuestions > 0 ? View.VISIBLE : View.INVISIBLE);

        testController.onReviewOpened();

        onVoiceStopButtonClick();
    }

    private void hideReview() {
        reviewContainer.setVisibility(View.GONE);
        testController.onReviewClosed();
    }

    /**
     * Without review the test moves on to finishing. With review the summary opens, plus a
     * one-time notice unless the user is already reviewing flagged questions.
     */
    private void lastQuestionWasAnswered() {
        if (!isReviewInMock) {
            tryFinish();
        } else {
            showReview();

            if (testController.getQuestionsListMode() != QuestionsListMode.Flagged) {
                lastQuestionAnsweredMessage();
            }
        }
    }

    /**
     * Checks run in order: ForkFit with locked topics shows the lite dialog first, a flagged
     * review asks for confirmation, and a pending flagged review is offered next. Only then does
     * the test finish directly.
     */
    private void tryFinish() {

        if (getAppModule().getConfig().getAppType() == AppType.ForkFitApp && getAppModule().getAccessService().hasLockedTopics()) {
            finishForkLiftLiteVersionDialog();
            return;
        }

        if (testController.isFlaggedReview()) {
            finishDialogInFlaggedReview();
        } else if (testController.needToAskAboutFlaggedReviewBeforeFinish()) {
            reviewFlaggedDialog();
        } else {
            finishTest();
        }
    }

    /**
     * Grades the test through the controller before anything reads its results.
     */
    private void finishTest() {
        testController.checkTest();

        if (!mockTestSkipResults) {
            Intent intent = new Intent(this, ResultsActivity.class);

            intent.putExtra("test", (Parcelable) testController.getTest());

            // For CiecaDemo the result ResultsActivity sets is forwarded to whoever started this
            // activity, because FLAG_ACTIVITY_FORWARD_RESULT passes the result target on.
            if (ConfigImpl.INSTANCE.getAppType() == AppType.CiecaDemo)
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);

            startActivity(intent);

            // Detaches the pager from its adapter before the activity closes.
            mPager.setAdapter(null);

            finish();
        } else {
            mPager.setAdapter(null);

            // Skip mode returns this code to the caller and never opens results.
            setResult(ActivityResults.COURIER_APP_MULTIPLE_CHOICE_TEST_FINISHED);
            finish();
        }
    }

    /**
     * Refreshes header, navigation buttons and flag button for page i.
     */
    private void setQuestionControls(int i) {
        setHeader(i);
        updateNavigationButtonsState(i);
        setFlaggedView(i);
    }

    /**
     * Makes the pager's page the controller's current question and redraws pages. It then starts
     * the question timer, reads aloud if voice-over is on and sets the keyboard for the question
     * type.
     */
    private void setCurrentQuestion() {
        int currentQuestionIndex = mPager.getCurrentItem();
        testController.setCurrentQuestion(currentQuestionIndex);
        mPagerAdapter.notifyDataSetChanged();

        // The check skips control updates when the index is outside the current list.
        if (currentQuestionIndex < testController.getNumberOfQuestions()) {
            setQuestionControls(currentQuestionIndex);
        }

        // Each newly shown question restarts its own countdown from the full limit.
        startQuestionTimer();

        Question currentQuestion = testController.getCurrentQuestion();

        QuestionResult currentQuestionResult = testController.getQuestionResult();

        if (isVoiceOverOn) {
            speakQuestion(currentQuestion, currentQuestionResult);
        }

        // Only EnterValue questions get the soft keyboard; it is hidden for all other types.
        QuestionPageFragment currentFragment = getCurrentTestFragment();
        if (testController.getCurrentQuestion().getQuestionType() != QuestionType.EnterValue) {
            if (currentFragment != null) {
                currentFragment.hideKeyboard();
            }
        } else {
            if (currentFragment != null) {
                currentFragment.showKeyboard();
            }
        }

        // The controller may have moved to another question; keep the pager in sync
        if (testController.getCurrentQuestionIndex() != currentQuestionIndex) {
            mPager.setCurrentItem(testController.getCurrentQuestionIndex(), false);
            setCurrentQuestion();
        }
    }

    /**
     * These delegates let page fragments read question data from the controller by page index.
     */
    @Override
    public Question getQuestion(int i) {
        return testController.getQuestion(i);
    }

    @Override
    public QuestionResult getQuestionResult(int i) {
        return testController.getQuestionResult(i);
    }

    @Override
    public int getPreviouslyStatistics(int i) {
        return testController.getQuestionStatistics(i);
    }

    /**
     * Applies an answer tap through the controller and redraws pages, then acts on the returned
     * actions in this order of priority.
     */
    @Override
    public void clickAnswer(int index) {

        Set<TestController.Action> actions = testController.clickAnswer(index);

        mPagerAdapter.notifyDataSetChanged();

        // SHOW_QUESTION auto-advances after a short delay.
        if (actions.contains(TestController.Action.SHOW_QUESTION)) {
            showNextQuestionAfterDelay();
        } else if (actions.contains(TestController.Action.SHOW_MESSAGE)) {

            // SHOW_MESSAGE asks the user to deselect first and states the required count: 1 gives
            // Choose_1_answer, and 2 fills Choose_N_answers with 2.
            int correctAnswers = testController.getCurrentQuestion().getNumberOfCorrectAnswers();
            String messageForTwoAnswerMessage = correctAnswers == 1 ? getString(R.string.Choose_1_answer) : getString(R.string.Choose_N_answers, correctAnswers);

            showMessage(getString(R.string.YouNeedToDeselect), messageForTwoAnswerMessage, getString(R.string.OK));
        } else if (actions.contains(TestController.Action.LAST_QUESTION_WAS_ANSWERED)) {
            lastQuestionWasAnswered();
        }
    }

    ViewPager.SimpleOnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            // Block button navigation while the pager is moving
            if (state == ViewPager.SCROLL_STATE_DRAGGING || state == ViewPager.SCROLL_STATE_SETTLING) {
                testController.setQuestionScrolling(true);
            }
            // Controls are redrawn as soon as the pager starts settling, except in Unattempted
            // mode, where onPageSelected and setCurrentQuestion redraw them.
            if (state == ViewPager.SCROLL_STATE_SETTLING && testController.getQuestionsListMode() != QuestionsListMode.Unattempted) {
                setQuestionControls(mPager.getCurrentItem());
            }
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                testController.setQuestionScrolling(false);
            }
        }

        @Override
        public void onPageSelected(final int i) {
            // The pager moved by setCurrentQuestion's resync already matches the controller, so
            // this check stops that page from being processed twice.
            if (i != testController.getCurrentQuestionIndex()) {
                setCurrentQuestion();
            }
        }
    };

    /**
     * Pages come from createPageFragment, so a registered page is always a
     * QuestionTestPageFragment. Callers check for null.
     */
    private QuestionTestPageFragment getCurrentTestFragment() {
        return (QuestionTestPageFragment) mPagerAdapter.getRegisteredFragment(mPager.getCurrentItem());
    }

    private void setVoicePlayingInFragment(boolean isVoicePlay) {
        QuestionTestPageFragment currentFragment = getCurrentTestFragment();
        if (currentFragment != null) {
            currentFragment.setVoicePlaying(isVoicePlay);
        }
    }


    /**
     * Created with the activity on the main thread, so posted steps run on the UI thread.
     */
    private Handler handler = new Handler();

    /**
     * Waits 300 ms, then moves one page past whatever page is current at that moment.
     */
    private void showNextQuestionAfterDelay() {
        handler.postDelayed(() -> mPager.setCurrentItem(mPager.getCurrentItem() + 1, true), 300);
    }

    @Override
    public int getQuestionPosition(Question question) {
        return testController.getQuestionPosition(question);
    }

    @Override
    public int getCount() {
        return testController.getNumberOfQuestions();
    }

    /**
     * Each page gets its index, whether to show the previous attempt from config, and the
     * mock-test marker as arguments.
     */
    @Override
    public QuestionPageFragment createPageFragment(int i) {
        QuestionPageFragment question = new QuestionTestPageFragment();
        Bundle b = new Bundle();
        b.putInt("page", i);
        b.putBoolean("showLastAttempt", config.getShowPrevAttemptInQuestion());
        b.putBoolean("isMockTest", true);

        question.setArguments(b);
        return question;
    }


    /**
     * The question timer is paused while the picture overlay covers the question.
     */
    @Override
    public void onQuestionImageClick(String url) {
        pauseQuestionTimer();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, QuestionPictureFragment.newInstance(url)).commit();
    }

    /**
     * Resumes the timer only if an overlay was really present, so a stray close does not restart
     * it.
     */
    @Override
    public void closeQuestionImageFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
        if (fragment != null) {

            resumeQuestionTimer();

            fragmentManager.beginTransaction()
                    .remove(fragment)
                    .commit();
        }
    }

    @Override
    public void onVoiceButtonClick(Question question, QuestionResult result) {
        speakQuestion(question, result);
    }

    /**
     * Turning voice off also stops automatic reading on later question changes.
     */
    @Override
    public void onVoiceStopButtonClick() {
        isVoiceOverOn = false;
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
        setVoicePlayingInFragment(false);
    }

    /**
     * Starts voice-over only when a page fragment exists. The id returned by VoiceUtil is kept for
     * the onDone check.
     */
    private void speakQuestion(Question question, QuestionResult questionResult) {
        QuestionTestPageFragment currentFragment = getCurrentTestFragment();

        if (currentFragment != null) {
            isVoiceOverOn = true;
            currentSpeechId = VoiceUtil.INSTANCE.speakQuestion(textToSpeech, this, question, questionResult);
            currentFragment.setVoicePlaying(true);
        }
    }

    /**
     * The question identifier is the utterance id, and QUEUE_FLUSH cuts off any speech already
     * playing.
     */
    private void speakExplanation(Question question) {
        currentSpeechId = question.getIdentifier();
        String textToSpeak = question.getHint();
        textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, currentSpeechId);
    }

    @Override
    public void onHelpClosed() {
        resumeQuestionTimer();
    }

    /**
     * Starts a fresh countdown for the current question. Nothing happens while the feature is off
     * or the test is paused, and the bar is hidden for questions without a limit.
     */
    private void startQuestionTimer() {
        if (!hasQuestionTimeLimit) {
            return;
        }

        if (testController.getTest().isTestPaused()) {
            return;
        }

        if (questionTimer != null) {
            questionTimer.cancel();
        }

        if (testController.hasQuestionTimeLimit()) {
            questionTimeLimit = testController.getQuestionTimeLimit();
            startQuestionTimer(questionTimeLimit);

            questionTimerView.setVisibility(View.VISIBLE);
        } else {
            questionTimerView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the Test's paused state, then restarts from the remaining time stored at the last
     * tick.
     */
    private void resumeQuestionTimer() {
        if (!hasQuestionTimeLimit) {
            return;
        }

        testController.getTest().resumeTest();
        startQuestionTimer(testController.getTest().getTimeUntilQuestionFinished());
    }

    /**
     * Uses the Test's shared pause flag. While help or a picture is open, prev, next, flag, hint
     * and mode changes are ignored as well; the whole-test timer keeps running.
     */
    private void pauseQuestionTimer() {
        if (hasQuestionTimeLimit) {
            testController.getTest().pauseTest();
            if (questionTimer != null) {
                questionTimer.cancel();
            }
        }
    }

    /**
     * Counts down the whole test. Each tick stores the remaining time in the Test, which onPause,
     * pause and resume all rely on.
     */
    private void startTestTimer(long timeUntilFinish) {
        testTimer = new Timer(timeUntilFinish, new Timer.Listener() {
            @Override
            public void timeIsUp() {
                // At zero, the question timer stops and both displays read 00:00. The dialog
                // cannot be dismissed by back or an outside tap, so finishing follows from its OK
                // button.
                pauseQuestionTimer();
                testController.getTest().setTimeUntilFinished(0);

                timerText.setText("00:00");
                timeRemainingText.setText("00:00");

                AlertDialog.Builder builder = new AlertDialog.Builder(MockTestActivity.this);
                builder.setMessage(R.string.TimeIsFinished).setCancelable(false).setTitle(R.string.TimeElapsed).setPositiveButton(R.string.OK,
                        (dialog, id) -> finishTest()).setOnCancelListener(dialog -> finishTest());
                builder.create().show();
            }

            @Override
            public void timeTick(long milliseconds) {
                testController.getTest().setTimeUntilFinished(milliseconds);

                // Pausable mode shows a clock text; the local variable shadows the field, hence
                // the qualified name. Otherwise a bar shows the fraction left: 600000 ms of an
                // 1800000 ms limit gives 0.333.
                if (isTestTimerWithPause) {
                    String timerText = Timer.millsToString(milliseconds);
                    MockTestActivity.this.timerText.setText(timerText);
                    timeRemainingText.setText(timerText);
                } else {
                    totalTimerView.setProgress((float) milliseconds / testController.getTestTimeLimit());
                }
            }

        });
        testTimer.start();
    }

    /**
     * Counts down the current question. On expiry the controller decides whether to show the next
     * question or end the test.
     */
    private void startQuestionTimer(long timeUntilFinish) {
        questionTimer = new Timer(timeUntilFinish, new Timer.Listener() {
            @Override
            public void timeIsUp() {
                TestController.Action action = testController.questionTimeIsUp();
                if (action == TestController.Action.SHOW_QUESTION) {
                    // No advance is queued if the pager is already moving, which avoids skipping
                    // two questions.
                    if (!testController.isQuestionScrolling()) {
                        showNextQuestionAfterDelay();
                    }
                } else if (action == TestController.Action.LAST_QUESTION_WAS_ANSWERED) {
                    lastQuestionWasAnswered();
                }
            }

            @Override
            public void timeTick(long milliseconds) {
                // Stored on every tick so pauses resume from here. The bar shows the fraction
                // left: 10000 ms of 20000 ms gives 0.5.
                testController.getTest().setTimeUntilQuestionFinished(milliseconds);
                questionTimerView.setProgress((float) milliseconds / questionTimeLimit);
            }

        });

        questionTimer.start();
    }


}
