/*
 * Runs a practice test. A loading layout is shown until the questions loader reports back, and
 * then a question pager is built whose pages are created and fed through the data-set callbacks
 * below, all backed by a TestController. Navigation buttons, pager drags and answer clicks all go
 * through the controller, which holds the current index and the asked, flagged and checked state.
 * setCurrentQuestion keeps the header, buttons, keyboard and voice-over in step with the pager.
 * Finishing passes through dialogs that may switch to a flagged-only review before the results
 * screen opens with the test. A tutorial walks through steps chosen by the intro interactor, while
 * text-to-speech reads questions and explanations and reports its playing state to the current
 * page fragment.
 */
package com.midenia.theorytest.ui.practicetest;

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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.midenia.refactoring.interactor.intro.IntroInteractor;
import com.midenia.refactoring.presentation.BaseActivity;
import com.midenia.refactoring.presentation.dialogs.HelpDialogFragment;
import com.midenia.refactoring.presentation.main.view.intro.IntroView;
import com.midenia.refactoring.presentation.test.voice.VoiceUtil;
import com.midenia.refactoring.utils.AndroidUtilsKt;
import com.midenia.refactoring.utils.ExtensionsKt;
import com.midenia.refactoring.utils.LocalizationUtil;
import com.midenia.theorytest.R;
import com.midenia.theorytest.TestController;
import com.midenia.theorytest.model.Question;
import com.midenia.theorytest.model.QuestionResult;
import com.midenia.theorytest.model.QuestionType;
import com.midenia.theorytest.model.QuestionsListMode;
import com.midenia.theorytest.model.Test;
import com.midenia.theorytest.questions.QuestionsLoader;
import com.midenia.theorytest.ui.FixedSpeedScroller;
import com.midenia.theorytest.ui.activities.ResultsActivity;
import com.midenia.theorytest.ui.adapters.QuestionPageAdapter;
import com.midenia.theorytest.ui.fragments.QuestionPageFragment;
import com.midenia.theorytest.ui.fragments.QuestionTestPageFragment;
import com.midenia.theorytest.ui.test.QuestionPictureFragment;
import com.midenia.theorytest.utils.Utils;

import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Serves as the data set for the question page fragments and as the loader listener. The pager
 * adapter calls back into it for counts, questions, results and new page fragments.
 */
public class PracticeTestActivity extends BaseActivity implements QuestionPageFragment.QuestionFragmentDataSet,
        QuestionsLoader.Listener {

    private ViewPager mPager;
    private Button finishButton;
    private Button flagBtn;
    private Button answerBtn;
    /**
     * Built in initPager and replaced whenever the pager is rebuilt. Its getRegisteredFragment is
     * how the fragment of the current page is found.
     */
    private QuestionPageAdapter mPagerAdapter;
    private Toolbar toolbar;

    private LinearLayout nextButton;
    private LinearLayout prevButton;
    private ImageView nextButtonIcon;
    private ImageView prevButtonIcon;

    /**
     * Holds the test and all per-question state. setCurrentQuestion copies the pager position into
     * it, and if the two disagree the controller's index wins.
     */
    private TestController mTestController;

    private IntroInteractor introInteractor;

    /**
     * Set by speakQuestion from the voice helper's return value and by speakExplanation from the
     * question identifier. onDone compares finished utterances against it.
     */
    private String currentSpeechId;

    /**
     * Whether voice-over is active; while on, each newly shown question is spoken.
     */
    private Boolean isVoiceOverOn = false;

    /**
     * Set while the user drags the pager, so the newly reached question can be marked as asked.
     */
    private AtomicBoolean isUserScrolled = new AtomicBoolean();

    /**
     * Created in onCreate, stopped in onPause and shut down in onDestroy.
     */
    private TextToSpeech textToSpeech;

    /**
     * Only the loading layout is set here. The real layout, the view fields and the pager are
     * built in onLoaded, so those fields stay null until the loader calls back.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.loading);

        Test test;
        // A saved bundle takes precedence, so a recreated activity resumes with the test state
        // written by onSaveInstanceState rather than the original intent extra.
        if (savedInstanceState != null) {
            test = savedInstanceState.getParcelable("test");
        } else {
            // A fresh start requires the intent to carry the test under the "test" key.
            test = getIntent().getExtras().getParcelable("test");
        }
        mTestController = new TestController(this, test, ExtensionsKt.appModule(this).getAppPreferences());

        introInteractor = getAppModule().getIntroInteractor();

        // Registering with the application context is what leads to onLoaded being called on this
        // activity.
        QuestionsLoader.registerListener(getApplicationContext(), this);

        // The language is read once here and captured by the engine's init callback below.
        String language = LocalizationUtil.INSTANCE.currentLanguage(this);

        // text-to-speech for voice-over
        textToSpeech = new TextToSpeech(this, status -> {
            if (status == TextToSpeech.SUCCESS) {
                if (textToSpeech != null) {
                    if (language.equals("nl")) {
                        textToSpeech.setLanguage(new Locale("nl"));
                    } else {
                        textToSpeech.setLanguage(Locale.UK);
                    }
                }
            }
        });

        // Each callback looks up the page shown at the time it runs, so after a page change the
        // playing state lands on the new page, not the one that started speaking.
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {

            @Override
            public void onStart(String utteranceId) {
                QuestionTestPageFragment fragment = getCurrentTestFragment();
                if (fragment != null) fragment.setVoicePlaying(true);
            }

            @Override
            public void onDone(String utteranceId) {
                if (currentSpeechId.equals(utteranceId)) {
                    // only the latest utterance ends the playing state
                    QuestionTestPageFragment fragment = getCurrentTestFragment();
                    if (fragment != null) fragment.setVoicePlaying(false);
                }
            }

            @Override
            public void onError(String utteranceId) {
                QuestionTestPageFragment fragment = getCurrentTestFragment();
                if (fragment != null) fragment.setVoicePlaying(false);
            }
        });
    }

    /**
     * Stores the test under the same key that onCreate reads back on recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle b) {
        b.putParcelable("test", mTestController.getTest());
        super.onSaveInstanceState(b);
    }

    @Override
    public void onPause() {

        // Only the speech stops; isVoiceOverOn is left unchanged, so the next question made
        // current after returning is read aloud again.
        if (textToSpeech != null) {
            textToSpeech.stop();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the text-to-speech engine and its service connection.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }

        super.onDestroy();
    }

    /**
     * Swaps in the test layout and wires every button before building the pager, because initPager
     * and setCurrentQuestion use those button fields.
     */
    @Override
    public void onLoaded() {

        setContentView(R.layout.activity_test);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        finishButton = toolbar.findViewById(R.id.finish_button);
        finishButton.setOnClickListener(view -> onBtnFinish());

        setSupportActionBar(toolbar);

        flagBtn = (Button) findViewById(R.id.flagged_button);
        flagBtn.setOnClickListener(view -> onFlagClick());

        answerBtn = (Button) findViewById(R.id.answer_button);
        answerBtn.setOnClickListener(view -> onAnswerClick());

        prevButton = (LinearLayout) findViewById(R.id.prev_button);
        prevButtonIcon = (ImageView) findViewById(R.id.prev_button_icon);
        prevButton.setOnClickListener(view -> onBtnPrevClick());

        nextButton = (LinearLayout) findViewById(R.id.next_button);
        nextButtonIcon = (ImageView) findViewById(R.id.next_button_icon);
        nextButton.setOnClickListener(view -> onBtnNextClick());

        findViewById(R.id.help_button).setOnClickListener(view -> onHelpClick());

        mPager = (ViewPager) findViewById(R.id.pager);
        FixedSpeedScroller.applyToViewPager(mPager);
        initPager();
    }

    /**
     * Each showIntro method anchors a tutorial bubble to one view with one tutorial string, and
     * calls onIntroClosed when the bubble closes so the interactor can pick the next step. The
     * ones that use the current page fragment need that fragment to exist.
     */
    private void showIntroQuestion() {
        IntroView.Companion.showIntroView(this, getCurrentTestFragment().getQuestionView(),
                R.string.tutorial_practice_test_0, false, () -> {
                    onIntroClosed();
                    return null;
                });
    }

    private void showIntroVoiceOver() {
        IntroView.Companion.showIntroView(this, getCurrentTestFragment().getVoiceOverView(),
                R.string.tutorial_practice_test_1, false, () -> {
                    onIntroClosed();
                    return null;
                });
    }


    private void showIntroShowAnswer() {
        IntroView.Companion.showIntroView(this, answerBtn, R.string.tutorial_practice_test_2, false, () -> {
            onIntroClosed();
            return null;
        });
    }

    /**
     * If the correct-answer view already exists, it is used after 50 ms. If not, the task is
     * posted with no delay and looks the view up again when it runs. Closing this step performs
     * the correct-answer click on the page before the tutorial advances.
     */
    private void showIntroCorrectAnswer() {
        View correctAnswerView = getCurrentTestFragment().getCorrectAnswerView();
        long delay = correctAnswerView == null ? 0 : 50;
        mPager.postDelayed(() -> {
            View view = correctAnswerView;
            if (view == null) {
                view = getCurrentTestFragment().getCorrectAnswerView();
            }
            IntroView.Companion.showIntroView(PracticeTestActivity.this, view,
                    R.string.tutorial_practice_test_3, true, () -> {
                        getCurrentTestFragment().onCorrectAnswerClick();
                        onIntroClosed();
                        return null;
                    });
        }, delay);
    }

    /**
     * Clears the current question's flag and refreshes the button, so the flag toggle done when
     * this step closes starts from the unflagged state.
     */
    private void showIntroFlag() {
        mTestController.getQuestionResult().setFlagged(false);
        setFlaggedView();
        IntroView.Companion.showIntroView(this, flagBtn, R.string.tutorial_practice_test_4, true, () -> {
            onFlagClick();
            onIntroClosed();
            return null;
        });
    }

    private void showIntroExplain() {
        IntroView.Companion.showIntroView(this, answerBtn, R.string.tutorial_practice_test_5, false, () -> {
            onIntroClosed();
            return null;
        });
    }

    /**
     * Closing this step moves forward exactly as the next button does, before the tutorial
     * advances.
     */
    private void showIntroNext() {
        IntroView.Companion.showIntroView(this, nextButton, R.string.tutorial_practice_test_6, true, () -> {
            onBtnNextClick();
            onIntroClosed();
            return null;
        });
    }

    private void showIntroHeader() {
        IntroView.Companion.showIntroView(this, toolbar, R.string.tutorial_practice_test_7, false, () -> {
            onIntroClosed();
            return null;
        });
    }

    /**
     * The interactor is advanced before finishTest, which starts the results screen and closes
     * this activity.
     */
    private void showIntroFinish() {
        IntroView.Companion.showIntroView(this, finishButton, R.string.tutorial_practice_test_8, true, () -> {
            onIntroClosed();
            finishTest();
            return null;
        });
    }

    /**
     * Runs both at load and after a list-mode change. A new adapter replaces the old one, the
     * pager is placed at the controller's current index, and setCurrentQuestion then brings the
     * views in line.
     */
    private void initPager() {
        mPagerAdapter = new QuestionPageAdapter(getSupportFragmentManager(), this);
        mPager.setAdapter(mPagerAdapter);
        mPager.addOnPageChangeListener(onPageChangeListener);
        mPager.setCurrentItem(mTestController.getCurrentQuestionIndex());
        setCurrentQuestion();
        // Position 0 is marked asked on every rebuild, whatever position the pager was placed at.
        mTestController.setQuestionAsked(0);
    }


    /**
     * Page selection is ignored. Question changes are handled when scrolling starts settling or
     * goes idle, so both drags and button moves pass through setCurrentQuestion.
     */
    private final ViewPager.SimpleOnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {}

        @Override
        public void onPageScrollStateChanged(int state) {
                // A drag sets the controller's scrolling flag, which blocks the prev and next
                // buttons, and records that the user is moving the page.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mTestController.setQuestionScrolling(true);
                    isUserScrolled.set(true);
                }
                // Settling and idle both end the scroll. The drag flag is read and reset together,
                // so one drag marks at most one question as asked. Button moves, which already
                // marked their target, are never marked a second time.
                if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_SETTLING) {
                    mTestController.setQuestionScrolling(false);
                    boolean isUserScrolledSnapshot = isUserScrolled.get();
                    isUserScrolled.set(false);

                    // A drag from page 2 to page 3 reaches SETTLING with current item 3 while the
                    // controller still holds 2, so question 3 is marked asked and made current.
                    // The following IDLE finds both at 3 and does nothing. A drag that springs
                    // back also does nothing.
                    if (mPager.getCurrentItem() != mTestController.getCurrentQuestionIndex()) {

                        if (isUserScrolledSnapshot) {
                            mTestController.setQuestionAsked(mPager.getCurrentItem());
                        }
                        setCurrentQuestion();
                    }


                }
        }
    };


    /**
     * Back never leaves directly. Unless locked, it opens the same finish dialogs as the finish
     * button.
     */
    @Override
    public void onBackPressed() {
        if (isBackPressedLocked()) {
            return;
        }
        onBtnFinish();
    }

    public void onBtnExit() {
        exitTestDialog();
    }

    /**
     * During flagged review a plain yes/no end dialog is shown. Otherwise the finish dialog may
     * lead into flagged review.
     */
    private void onBtnFinish() {
        if (mTestController.isFlaggedReview()) {
            finishDialogInFlaggedReview(getString(R.string.FinishTestTitle));
        } else {
            finishTestDialog(getString(R.string.PracticeFinishTestMessage));
        }
    }

    /**
     * Ignored on the first page or while a scroll is in progress. The scrolling flag is set before
     * the move and cleared by the page listener when the pager settles, so repeated taps cannot
     * skip pages.
     */
    public void onBtnPrevClick() {
        if (mPager.getCurrentItem() > 0 && !mTestController.isQuestionScrolling()) {
            mTestController.setQuestionScrolling(true);
            mTestController.setQuestionAsked(mPager.getCurrentItem() - 1);
            mPager.setCurrentItem(mPager.getCurrentItem() - 1, true);
        }
    }

    /**
     * On the last question this opens the end-of-test flow instead of moving. Otherwise it uses
     * the same guard as the previous button, plus a bound on the adapter count.
     */
    private void onBtnNextClick() {
        if (mTestController.isLastQuestion()) {
            lastQuestionWasAnswered();
        } else if (mPager.getCurrentItem() < mPagerAdapter.getCount() - 1 && !mTestController.isQuestionScrolling()) {
            mTestController.setQuestionScrolling(true);
            mTestController.setQuestionAsked(mPager.getCurrentItem() + 1);
            mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
        }
    }

    private void onHelpClick() {
        String[] helpsLite = getResources().getStringArray(R.array.PracticeHelpLite);
        String[] helpsPro = getResources().getStringArray(R.array.PracticeHelp);
        String[] helpsTitles = getResources().getStringArray(R.array.PracticeHelpTitles);
        HelpDialogFragment.show(this, getSupportFragmentManager(), helpsLite, helpsPro, helpsTitles, "");
    }

    /**
     * The same button first checks the question. Before that, a tap checks it, redraws the page
     * result, refreshes the adapter, relabels the button to Explain and updates the header. Once
     * checked, a tap shows the text from hintUsed in an untitled dialog and reads the hint aloud
     * if voice-over is on.
     */
    private void onAnswerClick() {
        if (mTestController.isQuestionChecked()) {
            showMessage(mTestController.hintUsed(), "");
            if (isVoiceOverOn) {
                    speakExplanation(mTestController.getCurrentQuestion());
            }
        } else {
            mTestController.checkQuestion();
            getCurrentTestFragment().setResult();
            mPagerAdapter.notifyDataSetChanged();
            updateCheckButton();
            setHeader();
        }
    }

    /**
     * While in flagged review the flag button does nothing.
     */
    private void onFlagClick() {
        if (!mTestController.isFlaggedReview()) {
            mTestController.changeFlagged();
            setFlaggedView();
        }
    }

    public void onBtnAll(View v) {
        setMode(QuestionsListMode.All);
    }

    public void onBtnUnattempted(View v) {
        setMode(QuestionsListMode.Unattempted);
    }

    public void onBtnFlagged(View v) {
        setMode(QuestionsListMode.Flagged);
    }

    /**
     * The pager is rebuilt only when the controller reports that the mode was accepted.
     */
    private void setMode(QuestionsListMode mode) {
        if (mTestController.setQuestionsListMode(mode)) {
            initPager();
        }
    }

    /**
     * An unchecked question shows its position out of the total. For example, index 4 of 40 shows
     * as 5 of 40 through the n_of_n string.
     */
    private void setHeader() {
        if (mTestController.isQuestionChecked()) {
            setResultHeader();
        } else {
            TextView tv = (TextView) findViewById(R.id.header_text);
            tv.setText(getString(R.string.n_of_n, mTestController.getCurrentQuestionIndex() + 1, mTestController.getTotalNumberOfQuestions()));
        }
    }

    /**
     * Builds a two-line header, the question number then the verdict, and upper-cases it all. For
     * index 2 answered correctly without a hint, the text is the QUESTION_N string for 3, a
     * newline, then the CORRECT string.
     */
    private void setResultHeader() {
        String text = getString(R.string.QUESTION_N,
                mTestController.getCurrentQuestionIndex() + 1);

        QuestionResult result = mTestController.getQuestionResult();
        int resultValue = result.getResult();

        // 0 = not answered, 1 = correct; a used hint always counts as wrong
        if (resultValue == 0) {
            text += "\n" + getString(R.string.NotAnswered);
        } else if (result.isHintUsed()) {
            text += "\n" + getString(R.string.Wrong) + " (" + getString(R.string.HintUsed) + ")";
        } else if (resultValue == 1) {
            text += "\n" + getString(R.string.CORRECT);
        } else {
            text += "\n" + getString(R.string.Wrong);
        }
        TextView tv = (TextView) findViewById(R.id.header_text);
        tv.setText(text.toUpperCase());
    }


    /**
     * Only the previous button depends on position. The next button stays enabled, and on the last
     * question it opens the finish flow. An alpha of 100 out of 255 dims the icon on the first
     * question.
     */
    private void updateNavigationButtonsState() {
        prevButton.setEnabled(!mTestController.isFirstQuestion());
        prevButtonIcon.setAlpha(((!mTestController.isFirstQuestion() ? 255 : 100)));
    }

    /**
     * Text colours come from theme attributes, so the flagged state follows the active theme.
     */
    private void setFlaggedView() {
        if (mTestController.isFlagged()) {
            flagBtn.setText(R.string.Flagged);
            flagBtn.setTextColor(Utils.getColor(this, R.attr.app_accent_text_color));
        } else {
            flagBtn.setText(R.string.Flag);
            flagBtn.setTextColor(Utils.getColor(this, R.attr.app_text_color));
        }
    }

    /**
     * The button is enabled in both states; only its label switches between Answer and Explain.
     */
    private void updateCheckButton() {
        if (mTestController.isQuestionChecked()) {
            answerBtn.setText(R.string.Explain);
            answerBtn.setEnabled(true);
        } else {
            answerBtn.setText(R.string.Answer);
            answerBtn.setEnabled(true);
        }
    }

    /**
     * An empty title leaves the dialog untitled, which is what the hint explanation passes.
     */
    private void showMessage(String msg, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(msg).setCancelable(true).setPositiveButton(getString(R.string.OK),
                (dialog, id) -> {
                });
        if (title.length() != 0) {
            builder.setTitle(title);
        }
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Exit closes the activity without checking the test or opening results.
     */
    private void exitTestDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.ExitTestTxt)).setCancelable(true)
                .setTitle(getString(R.string.ExitTest))
                .setPositiveButton(getString(R.string.Exit),
                        (dialog, id) -> finish())
                .setNegativeButton(getString(R.string.Cancel),
                        (dialog, id) -> {
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Confirming leads to flagged review when any question is flagged, or finishes straight away
     * when none are. Continuing just closes the dialog.
     */
    private void finishTestDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message).setCancelable(true).setPositiveButton(getString(R.string.FinishTest),
                (dialog, id) -> {
                    if (mTestController.getNumberOfFlaggedQuestions() > 0) {
                        reviewFlaggedDialog();
                    } else {
                        finishTest();
                    }
                }).setNegativeButton(getString(R.string.ContinueTest),
                (dialog, id) -> {
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Yes switches to a flagged-only list and enters review mode. In that mode flag changes are
     * ignored, and both finish and next-on-last use the shorter end dialog. No finishes the test.
     */
    private void reviewFlaggedDialog() {
        int flaggeds = mTestController.getNumberOfFlaggedQuestions();
        String message;
        // One flagged question gets its own singular text. Any other count uses the formatted
        // string; for example, 3 fills ReviewFlaggedTxt_N with 3.
        if (flaggeds == 1) {
            message = getString(R.string.ReviewFlaggedTxt_1);
        } else {
            message = getString(R.string.ReviewFlaggedTxt_N, flaggeds);
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message).setTitle(getString(R.string.FinishTest))
                .setCancelable(true)
                .setPositiveButton(getString(R.string.Yes),
                        (dialog, id) -> {
                            // The mode is set before initPager so the new adapter sees only
                            // flagged questions; its return value is not checked here. Review mode
                            // is switched on afterwards, and then the flag button, header and
                            // navigation are refreshed for it.
                            mTestController.setQuestionsListMode(QuestionsListMode.Flagged);
                            PracticeTestActivity.this.initPager();
                            mTestController.setFlaggedReview(true);
                            setFlaggedView();
                            PracticeTestActivity.this.setHeader();
                            updateNavigationButtonsState();
                        }
                )
                .setNegativeButton(getString(R.string.No),
                        (dialog, id) -> PracticeTestActivity.this.finishTest())
        .show();
    }

    /**
     * In review, yes ends the test and no leaves the user on the current question.
     */
    private void finishDialogInFlaggedReview(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message).setTitle(R.string.EndOfTheTest)
                .setCancelable(true)
                .setPositiveButton(getString(R.string.Yes),
                        (dialog, id) -> finishTest()
                )
                .setNegativeButton(getString(R.string.No),
                        (dialog, id) -> {
                        })
                .show();
    }

    /**
     * Outside review, the message states how many questions are unattempted through a plural
     * resource; for example, 2 picks the plural form filled with 2. With none unattempted, a fixed
     * text is used. Either way, the finish dialog follows.
     */
    private void lastQuestionWasAnswered() {

        if (mTestController.isFlaggedReview()) {
            finishDialogInFlaggedReview(getString(R.string.LastFlaggedQuestionAnsweredTxt01));
        } else {

            String message;
            int unaswered = mTestController.getNumberOfUnattemptedQuestions();
            if (unaswered == 0) {
                message = getString(R.string.LastQuestionAnsweredTxt01);
            } else {
                message = getResources().getQuantityString(R.plurals.LastQuestionAnsweredTxt02,
                        unaswered, unaswered);
            }
            finishTestDialog(message);
        }
    }

    /**
     * Scores the test in the controller before putting it into the results intent. The adapter is
     * then detached from the pager before the activity finishes.
     */
    private void finishTest() {
        mTestController.checkTest();
        Intent intent = new Intent(this, ResultsActivity.class);
        intent.putExtra("test", (Parcelable) mTestController.getTest());
        startActivity(intent);
        mPager.setAdapter(null);
        finish();
    }

    /**
     * Copies the pager position into the controller, then refreshes every view tied to the current
     * question. It also speaks the question when voice-over is on and shows the keyboard only for
     * enter-value questions.
     */
    private void setCurrentQuestion() {
        int currentItem = mPager.getCurrentItem();

        mTestController.setCurrentQuestion(currentItem);

        mPagerAdapter.notifyDataSetChanged();
        setHeader();
        updateNavigationButtonsState();
        setFlaggedView();
        updateCheckButton();

        Question question = mTestController.getCurrentQuestion();
        QuestionResult questionResult = mTestController.getQuestionResult();

        if (isVoiceOverOn) {
            speakQuestion(question, questionResult);
        }

        // The fragment may not exist yet for this position; in that case the keyboard is left as
        // it is.
        QuestionPageFragment fragment = mPagerAdapter.getRegisteredFragment(mPager.getCurrentItem());
        if (mTestController.getCurrentQuestion().getQuestionType() != QuestionType.EnterValue) {
            if (fragment != null) {
                fragment.hideKeyboard();
            }
        } else {
            if (fragment != null) {
                fragment.showKeyboard();
            }
        }

        // If the controller holds a different index than the pager position, the pager jumps there
        // without animation and this method runs again for that index. It returns without
        // recursing once both agree.
        if (mTestController.getCurrentQuestionIndex() != currentItem) {
            mPager.setCurrentItem(mTestController.getCurrentQuestionIndex(), false);
            setCurrentQuestion();
        }
    }

    /**
     * These data-set methods delegate straight to the controller, using the pager position.
     */
    @Override
    public Question getQuestion(int position) {
        return mTestController.getQuestion(position);
    }

    @Override
    public QuestionResult getQuestionResult(int position) {
        return mTestController.getQuestionResult(position);
    }

    @Override
    public int getPreviouslyStatistics(int position) {
        return mTestController.getQuestionStatistics(position);
    }

    /**
     * Acts on the set of actions the controller returns for answer index i. SHOW_RESULT redraws
     * the page result and header, and the button and adapter are refreshed in every case. The
     * remaining actions are handled in priority order: move to the next question, warn that
     * answers must be deselected, or open the end-of-test flow.
     */
    @Override
    public void clickAnswer(int i) {
        Set<TestController.Action> actions = mTestController.clickAnswer(i);
        if (actions.contains(TestController.Action.SHOW_RESULT)) {
            getCurrentTestFragment().setResult();
            setHeader();
        }
        updateCheckButton();
        mPagerAdapter.notifyDataSetChanged();
        if (actions.contains(TestController.Action.SHOW_QUESTION)) {
            showNextQuestionAfterDelay();
        } else if (actions.contains(TestController.Action.SHOW_MESSAGE)) {
            Question question = mTestController.getCurrentQuestion();
            int answers = question.getNumberOfCorrectAnswers();
            // The title states how many answers are correct; for example, 1 uses the singular
            // string and 2 fills the N string with 2.
            String title = answers == 1 ? getString(R.string.Choose_1_answer) : getString(R.string.Choose_N_answers, answers);
            showMessage(getString(R.string.YouNeedToDeselect), title);
        } else if (actions.contains(TestController.Action.LAST_QUESTION_WAS_ANSWERED)) {
            lastQuestionWasAnswered();
        }
    }

    /**
     * Every page is a QuestionTestPageFragment, since createPageFragment makes only those. Callers
     * that can run before the page exists check the result for null.
     */
    private QuestionTestPageFragment getCurrentTestFragment() {
        return (QuestionTestPageFragment) mPagerAdapter.getRegisteredFragment(mPager.getCurrentItem());
    }

    /**
     * Created while the activity is constructed, so its posted tasks run on the main thread.
     */
    private Handler handler = new Handler();

    /**
     * Moves one page forward with animation after 300 ms. It neither sets the scrolling flag nor
     * marks the target asked; the page listener still makes the new page current when it settles.
     */
    private void showNextQuestionAfterDelay() {

        handler.postDelayed(
                () -> mPager.setCurrentItem(mPager.getCurrentItem() + 1, true), 300);
    }


    @Override
    public int getQuestionPosition(Question question) {
        return mTestController.getQuestionPosition(question);
    }


    @Override
    public int getCount() {
        return mTestController.getNumberOfQuestions();
    }

    /**
     * Each page receives its position and, from the app config, whether to show the report-problem
     * button.
     */
    @Override
    public QuestionPageFragment createPageFragment(int position) {

        QuestionPageFragment fragment = new QuestionTestPageFragment();
        Bundle args = new Bundle();

        args.putInt("page", position);
        args.putBoolean("reportProblemButton", getAppModule().getConfig().getReportProblemButtonInTest());

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds the enlarged picture into fragment_container above the pager.
     * closeQuestionImageFragment removes whatever fragment sits in that container.
     */
    @Override
    public void onQuestionImageClick(String imgName) {
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, QuestionPictureFragment.newInstance(imgName))
                .commit();
    }

    @Override
    public void closeQuestionImageFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);
        if (fragment != null) {
            fm.beginTransaction().remove(fragment).commit();
        }
    }

    /**
     * Only position 0 starts the tutorial. Posting it to the next button's queue runs it later on
     * the main thread rather than inside the caller.
     */
    @Override
    public void onQuestionAsked(int position) {
        if (position == 0) {
            nextButton.post(this::showIntro);
        }
    }

    @Override
    public boolean isVoiceAvailable() {
        return true;
    }

    @Override
    public void onVoiceButtonClick(Question question, QuestionResult result) {
        speakQuestion(question, result);
    }

    /**
     * Turns voice-over off as well as stopping speech, so later questions are no longer read.
     * Using the voice button again turns it back on.
     */
    @Override
    public void onVoiceStopButtonClick() {
        isVoiceOverOn = false;
        textToSpeech.stop();
        getCurrentTestFragment().setVoicePlaying(false);
    }

    /**
     * Opens a mail to the configured support address, with a subject and body that both name the
     * question identifier.
     */
    @Override
    public void onReportButtonClick(Question question) {
        AndroidUtilsKt.sendMail(this, getAppModule().getConfig().getSupportMail(),
                getString(R.string.Problem_with_QID,question.getIdentifier()),
                getString(R.string.Describe_problem_with_QID,question.getIdentifier()),
                null);
    }

    /**
     * Speaks only when the current page fragment exists. Speaking also switches voice-over on, so
     * every question made current afterwards is read automatically.
     */
    private void speakQuestion(Question question, QuestionResult questionResult) {

        QuestionTestPageFragment fragment = getCurrentTestFragment();
        if (fragment != null) {
            isVoiceOverOn = true;
            currentSpeechId = VoiceUtil.INSTANCE.speakQuestion(textToSpeech, this, question, questionResult);

            fragment.setVoicePlaying(true);
        }

    }

    /**
     * The question identifier serves as the utterance id so that onDone recognises this utterance
     * as the latest. QUEUE_FLUSH cuts off any question still being read. No playing state is set
     * here; onStart sets it.
     */
    private void speakExplanation(Question question) {
        String utteranceId = question.getIdentifier();
        currentSpeechId = utteranceId;
        textToSpeech.speak(question.getHint(), TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }


    /**
     * Resumes the tutorial at the interactor's current item.
     */
    private void showIntro() {
        handleIntroId(introInteractor.getCurrentIntroItem().getIntroId());
    }

    /**
     * Reports the closed step to the interactor and shows whatever step it returns next.
     */
    private void onIntroClosed() {
        handleIntroId(introInteractor.onIntroClosed().getIntroId());
    }

    /**
     * Maps each step id to its method. An id not listed shows nothing, which ends the chain of
     * steps.
     */
    private void handleIntroId(String id) {
        switch (id) {
            case "testQuestion":
                showIntroQuestion();
                break;
            case "testVoiceOver":
                showIntroVoiceOver();
                break;
            case "testShowAnswers":
                showIntroShowAnswer();
                break;
            case "testCorrectAnswer":
                showIntroCorrectAnswer();
                break;
            case "testFlag":
                showIntroFlag();
                break;
            case "testExplain":
                showIntroExplain();
                break;
            case "testNext":
                showIntroNext();
                break;
            case "testHeader":
                showIntroHeader();
                break;
            case "testFinish":
                showIntroFinish();
                break;
        }
    }
}
