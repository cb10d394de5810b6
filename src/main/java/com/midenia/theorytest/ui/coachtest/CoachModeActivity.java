/*
 * Runs the coach-mode test screen, in which a CoachModeController holds the coach mode and
 * question state and this activity draws it. A loading layout is shown until QuestionsLoader calls
 * onLoaded, which swaps in the test layout, wires the buttons and sets up the question pager.
 * Button handlers mostly ask the controller to act, while showNextQuestion and showPrevQuestion
 * move the pager and refresh the buttons and header. The activity also feeds question pages as
 * their QuestionFragmentDataSet, reading everything from the controller. Text-to-speech reads
 * questions and explanations aloud and keeps the current page's playing indicator in step with the
 * engine.
 */
package com.midenia.theorytest.ui.coachtest;

import android.app.AlertDialog;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.midenia.refactoring.presentation.BaseActivity;
import com.midenia.refactoring.presentation.dialogs.HelpDialogFragment;
import com.midenia.refactoring.presentation.main.activity.MainActivity;
import com.midenia.refactoring.presentation.test.voice.VoiceUtil;
import com.midenia.refactoring.utils.AndroidUtilsKt;
import com.midenia.refactoring.utils.ExtensionsKt;
import com.midenia.refactoring.utils.LocalizationUtil;
import com.midenia.theorytest.R;
import com.midenia.theorytest.coachmode.CoachMode;
import com.midenia.theorytest.coachmode.CoachModeController;
import com.midenia.theorytest.coachmode.Level;
import com.midenia.theorytest.hack.NonSwipeableViewPager;
import com.midenia.theorytest.model.Question;
import com.midenia.theorytest.model.QuestionResult;
import com.midenia.theorytest.model.QuestionType;
import com.midenia.theorytest.questions.QuestionsLoader;
import com.midenia.theorytest.questions.QuestionsSource;
import com.midenia.theorytest.ui.FixedSpeedScroller;
import com.midenia.theorytest.ui.adapters.QuestionPageAdapter;
import com.midenia.theorytest.ui.fragments.QuestionPageFragment;
import com.midenia.theorytest.ui.fragments.QuestionTestPageFragment;
import com.midenia.theorytest.utils.Utils;

import java.util.Locale;
import java.util.Set;

public class CoachModeActivity extends BaseActivity implements QuestionPageFragment.QuestionFragmentDataSet, QuestionsLoader.Listener, View.OnClickListener {
    /**
     * Receives this activity at construction; every question, result and flag shown here is read
     * from it.
     */
    private CoachModeController mController;
    private NonSwipeableViewPager mPager;
    private QuestionPageAdapter mPagerAdapter;
    private EditText freeQuestionField;

    private LinearLayout prevButton;
    private LinearLayout nextButton;
    private ImageView prevButtonIcon;
    private ImageView nextButtonIcon;
    private Button flagButton;
    private Button answerButton;

    //Voice
    private TextToSpeech textToSpeech;
    /**
     * Becomes true once a question is spoken and is cleared only by the stop button. While it is
     * true, each page move and explanation is spoken as well.
     */
    private Boolean isVoiceOverOn = false;
    /**
     * Id of the most recent utterance. onDone compares against it, so an earlier utterance that
     * finishes does not clear the indicator for a newer one.
     */
    private String currentSpeechId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placeholder layout; the real views and the pager exist only after onLoaded runs.
        setContentView(R.layout.loading);
        mController = new CoachModeController(
                this,
                ExtensionsKt.appModule(this).getAppPreferences(),
                ExtensionsKt.appModule(this).getQuestionsRepository(),
                ExtensionsKt.appModule(this).getAccessService());
        // Restores the mode saved in onSaveInstanceState, so onLoaded continues the session
        // instead of calling init.
        if (savedInstanceState != null) {
            CoachMode mode = savedInstanceState.getParcelable("coachMode");
            mController.setCoachMode(mode);
        }
        // The loader calls back onLoaded, which builds the test UI.
        QuestionsLoader.registerListener(getApplicationContext(), this);
        final String lang = LocalizationUtil.INSTANCE.currentLanguage(this);

        // The engine initialises asynchronously. Once it succeeds, the language is set to Dutch
        // when the app language is "nl" and to UK English otherwise.
        textToSpeech = new TextToSpeech(this,
                status -> {
                    if (status == TextToSpeech.SUCCESS) {
                        if (textToSpeech != null) {
                            if (lang.equals("nl")) {
                                textToSpeech.setLanguage(new Locale("nl"));
                            }
                            else {
                                textToSpeech.setLanguage(Locale.UK);
                            }
                        }
                    }
                });
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                QuestionTestPageFragment fragment = getCurrentTestFragment();
                if (fragment != null) fragment.setVoicePlaying(true);
            }

            @Override
            public void onDone(String utteranceId) {
                // Only the end of the latest utterance turns the indicator off.
                if (currentSpeechId.equals(utteranceId)) {
                    QuestionTestPageFragment fragment = getCurrentTestFragment();
                    if (fragment != null) fragment.setVoicePlaying(false);
                }
            }

            @Override
            public void onError(String utteranceId) {
                // An error turns the indicator off whatever the utterance id.
                QuestionTestPageFragment fragment = getCurrentTestFragment();
                if (fragment != null) fragment.setVoicePlaying(false);
            }
        });
    }

    @Override
    public void onPause() {
        if (textToSpeech != null) {
            // Stops speech when the screen leaves the foreground, without releasing the engine.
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("coachMode", mController.getCoachMode());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of closing at once.
        finishMessage();
    }

    @Override
    public void onLoaded() {
        setContentView(R.layout.coach_test);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        Button finishButton = toolbar.findViewById(R.id.finish_button);
        finishButton.setOnClickListener(this);
        setSupportActionBar(toolbar);

        findViewById(R.id.progress_view).setVisibility(View.GONE);
        prevButton = findViewById(R.id.prev_button);
        prevButton.setOnClickListener(v -> onBtnPrevClick());
        nextButton = findViewById(R.id.next_button);
        nextButton.setOnClickListener(v -> onBtnNextClick());
        nextButtonIcon = findViewById(R.id.next_button_icon);
        prevButtonIcon = findViewById(R.id.prev_button_icon);
        answerButton = findViewById(R.id.answer_button);
        answerButton.setOnClickListener(v -> onAnswerClick());
        flagButton = findViewById(R.id.flagged_button);
        flagButton.setOnClickListener(v -> onFlagClick());
        findViewById(R.id.help_button).setOnClickListener(v -> onHelpClick());

        // Initialises the controller only when no mode was restored from saved state.
        if (mController.getCoachMode() == null) {
            mController.init();
        }

        // With no questions yet, the controller is asked for the next one and the pager is not set
        // up, so mPager and mPagerAdapter stay null on this path.
        if (mController.getNumberOfQuestions() == 0) {
            mController.nextQuestion();
        }
        else {
            mPager = findViewById(R.id.pager);
            FixedSpeedScroller.applyToViewPager(mPager);

            // Pager setup comes before the button refreshes; all of them read the controller's
            // current question.
            initPager();
            updateCheckButton();
            setFlaggedView();
            updateNavigationButtonsState();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finish_button:
                onBtnFinishClick(v);
                break;
        }
    }

    /**
     * Second and third levels show a message whose OK or cancel finishes the activity; any other
     * level shows nothing.
     */
    public void levelChanged(Level level) {
        if (level == Level.SECOND) {
            showMessage(getString(R.string.CoachMessageAfterFirstCycle), "", true);
        }
        else if (level == Level.THIRD) {
            showMessage(getString(R.string.CoachMessageAfterSecondCycle), "", true);
        }
    }

    /**
     * "Unlock" finishes with the forklift paywall result code for the caller to act on; "Finish
     * test" just finishes.
     */
    public void showReachedForkliftQuestionsLimit() {
        new AlertDialog.Builder(this).setMessage(AndroidUtilsKt.fromHtml(getString(R.string.coach_reached_mcq_limit)))
                .setCancelable(true)
                .setPositiveButton(R.string.Unlock_Full_Access, (dialog, id) -> {
                    setResult(MainActivity.Companion.getFORKLIFT_PAYWALL_SCREEN());
                    finish();
                })
                .setNegativeButton(R.string.FinishTest, (dialog, id) -> finish())
                .create()
                .show();
    }

    public void showNextQuestion() {
        // Refreshes the adapter before moving, because ViewPager limits the target index to the
        // page count it last saw.
        mPagerAdapter.notifyDataSetChanged();
        // Steps one page from the pager's own position, not from the controller's index.
        mPager.setCurrentItem(mPager.getCurrentItem() + 1);

        updateCheckButton();
        setFlaggedView();
        updateNavigationButtonsState();

        Question question = mController.getQuestion();
        QuestionResult qr = mController.getQuestionResult();


        if (isVoiceOverOn) {
            speakQuestion(question, qr);
        }
    }

    public void showPrevQuestion() {
        mPagerAdapter.notifyDataSetChanged();
        mPager.setCurrentItem(mPager.getCurrentItem() - 1);

        updateCheckButton();
        setFlaggedView();
        updateNavigationButtonsState();

        Question question = mController.getQuestion();
        QuestionResult qr = mController.getQuestionResult();


        if (isVoiceOverOn) {
            speakQuestion(question, qr);
        }
    }

    /**
     * onPageSelected is called directly so the header and keyboard are set for the starting page
     * as well as for later page changes.
     */
    private void initPager() {
        mPagerAdapter = new QuestionPageAdapter(getSupportFragmentManager(), this);
        mPager.setAdapter(mPagerAdapter);
        mPager.addOnPageChangeListener(onPageChangeListener);
        mPager.setCurrentItem(mController.getCurrentQuestion());
        onPageChangeListener.onPageSelected(mController.getCurrentQuestion());
    }

    public void onBtnFinishClick(View v) {
        finishMessage();
    }

    /**
     * The first press checks the answer and shows the result. While the result is showing, further
     * presses show the hint and, with voice on, speak it.
     */
    private void onAnswerClick() {
        if (!mController.isShowingResult()) {
            mController.checkQuestion();
            showQuestionResult();
        }
        else {
            showMessage(mController.getHint(), "", false);
            if (isVoiceOverOn) {
                speakExplanation(mController.getQuestion());
            }
        }
    }

    private void showQuestionResult() {
        // Marks the page as answered, then jumps without animation to the controller's current
        // question so the pager matches it.
        getCurrentTestFragment().setResult();
        mPagerAdapter.notifyDataSetChanged();
        mPager.setCurrentItem(mController.getCurrentQuestion(), false);

        // A result of exactly 1 shows Correct; any other value shows Wrong.
        setResultInHeader(mController.getQuestionResult().getResult() == 1);
        updateCheckButton();
        updateNavigationButtonsState();
    }


    public void onBtnPrevClick() {
        mController.prevQuestion();
    }

    public void onBtnNextClick() {
        // Moving on is allowed only after the current question's result is shown.
        if (mController.isShowingResult()) {
            mController.nextQuestion();
        }
        else {
            showMessage(getString(R.string.CoachModeNextBeforeAnsweringMessage));
        }
    }

    private void onFlagClick() {
        mController.changeFlagged();
        setFlaggedView();
    }

    private void onHelpClick() {
        HelpDialogFragment.show(this, getSupportFragmentManager(),
                getResources().getStringArray(R.array.CoachModeHelpLite),
                getResources().getStringArray(R.array.CoachModeHelp),
                getResources().getStringArray(R.array.CoachModeHelpTitles), "");
    }

    private void setFlaggedView(){
        if (mController.isFlagged()) {
            flagButton.setText(R.string.Flagged);
            flagButton.setTextColor(Utils.getColor(this, R.attr.app_accent_text_color));
        }
        else {
            flagButton.setText(R.string.Flag);
            flagButton.setTextColor(Utils.getColor(this, R.attr.app_text_color));
        }
    }

    private void updateCheckButton() {
        if (mController.isShowingResult()) {
            answerButton.setText(R.string.Explain);
        } else {
            answerButton.setText(R.string.Answer);
        }
    }

    /**
     * Only the previous button changes. On the first question it is disabled and its icon is drawn
     * at alpha 100 of 255; the next button stays enabled.
     */
    private void updateNavigationButtonsState() {
        prevButton.setEnabled(!mController.isFirstQuestion());
        prevButtonIcon.setAlpha(mController.isFirstQuestion() ? 100 : 255);
    }

    private void setHeader(Question question) {

        final String lang = LocalizationUtil.INSTANCE.currentLanguage(this);
        // The topic id indexes the localised topic name array, and the header shows it one-based:
        // topic id 2 gives "3." followed by the name.
        String topicName = QuestionsSource.instance(this).getTopicNames(lang)[question.getTopicId()];
        TextView header = (TextView) findViewById(R.id.header_text);
        header.setText(String.format(Locale.getDefault(), "%d.%s", question.getTopicId() + 1, topicName));
    }

    private void setResultInHeader(boolean isResultCorrect) {
        TextView header = (TextView) findViewById(R.id.header_text);
        header.setText(isResultCorrect ? R.string.Correct : R.string.Wrong);
    }

    /**
     * When a result is showing, the header shows Correct or Wrong. Otherwise it shows the topic,
     * and the keyboard is opened for EnterValue questions. The field returned by showKeyboard is
     * kept so it can be hidden when a later page is not of that type.
     */
    ViewPager.SimpleOnPageChangeListener onPageChangeListener =  new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int i) {
            if (mController.isShowingResult()) {
                boolean isResultCorrect = mController.getQuestionResult(i).getResult() == 1;
                setResultInHeader(isResultCorrect);
            }
            else {
                setHeader(mController.getQuestion(i));

                QuestionPageFragment fragment = getCurrentTestFragment();
                if (mController.getQuestion().getQuestionType() != QuestionType.EnterValue) {
                    if (fragment != null) {
                        fragment.hideKeyboard(freeQuestionField);
                    }
                }
                else {
                    if (fragment != null) {
                        freeQuestionField = fragment.showKeyboard();
                    }
                }
            }
        }
    };

    /**
     * When isFinishAcivity is true, both OK and cancelling the dialog finish the activity. The
     * title is set only if it is not empty.
     */
    private void showMessage(String message, String title, final boolean isFinishAcivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.OK, (dialog, id) -> {
                    if (isFinishAcivity) {
                        finish();
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (isFinishAcivity) {
                        finish();
                    }
                });

        if (title.length() != 0) {
            builder.setTitle(title);
        }

        builder.create().show();
    }

    /**
     * Plain notice whose OK only closes the dialog.
     */
    private void showMessage(String message) {
        new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton(R.string.OK, (dialog, id) -> { })
                .create().show();
    }

    /**
     * Yes finishes the activity; No just closes the dialog.
     */
    public void finishMessage() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.FinishTest03)
                .setCancelable(true)
                .setPositiveButton(getString(R.string.Yes), (dialog, id) -> finish())
                .setNegativeButton(getString(R.string.No), (dialog, id) -> { })
                .show();
    }

    /**
     * Looks up the fragment registered for the pager's current page. The cast holds because
     * createPageFragment makes each page a QuestionTestPageFragment.
     */
    private QuestionTestPageFragment getCurrentTestFragment() {
        return (QuestionTestPageFragment) mPagerAdapter.getRegisteredFragment(mPager.getCurrentItem());
    }

    //QuestionPageFragment.QuestionFragmentDataSet
    @Override
    public Question getQuestion(int position) {
        return mController.getQuestion(position);
    }

    @Override
    public QuestionResult getQuestionResult(int i) {
        return mController.getQuestionResult(i);
    }

    @Override
    public int getPreviouslyStatistics(int i) {
        return mController.getPreviouslyStatistics(i);
    }

    @Override
    public void closeQuestionImageFragment() {

    }

    @Override
    public void onQuestionImageClick(String url) {

    }

    @Override
    public void clickAnswer(int position) {
        // The controller returns a set of actions, so an answer click can both show the result and
        // show the deselect message.
        Set<CoachModeController.Action> actions = mController.clickAnswer(position);
        mPagerAdapter.notifyDataSetChanged();
        if (actions.contains(CoachModeController.Action.SHOW_RESULT)) {
            showQuestionResult();
        }
        if (actions.contains(CoachModeController.Action.SHOW_MESSAGE)) {
            // The message title states how many answers to pick: 1 gives Choose_1_answer, and 2
            // gives Choose_N_answers formatted with 2.
            int numOfCorrectAnswers = mController.getQuestion().getNumberOfCorrectAnswers();
            String answerText = numOfCorrectAnswers == 1 ?
                    getString(R.string.Choose_1_answer) :
                    getString(R.string.Choose_N_answers, numOfCorrectAnswers);
            showMessage(getString(R.string.YouNeedToDeselect), answerText,false);
        }
    }

    @Override
    public int getQuestionPosition(Question question) {
        return mController.getQuestionPosition(question);
    }

    @Override
    public int getCount() {
        return mController.getCount();
    }

    @Override
    public QuestionPageFragment createPageFragment(int pageNumber) {
        // Pages read their position from "page" and whether to show the report button from
        // "reportProblemButton".
        QuestionPageFragment fragment = new QuestionTestPageFragment();
        Bundle args = new Bundle();
        args.putInt("page", pageNumber);
        args.putBoolean("reportProblemButton", getAppModule().getConfig().getReportProblemButtonInTest());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isVoiceAvailable() {
        return true;
    }

    @Override
    public void onVoiceButtonClick(Question question, QuestionResult result) {
        speakQuestion(question, result);
    }


    @Override
    public void onVoiceStopButtonClick() {
        // Clearing the flag first stops page moves and explanations from speaking again.
        isVoiceOverOn = false;
        textToSpeech.stop();
        getCurrentTestFragment().setVoicePlaying(false);
    }

    /**
     * Opens a mail to the configured support address with the question identifier in both subject
     * and body.
     */
    @Override
    public void onReportButtonClick(Question question) {
        AndroidUtilsKt.sendMail(
                this,
                getAppModule().getConfig().getSupportMail(),
                getString(R.string.Problem_with_QID, question.getIdentifier()),
                getString(R.string.Describe_problem_with_QID, question.getIdentifier()),
                null);
    }

    /*
    * Voice
     */
    private void speakQuestion(Question question, QuestionResult result) {
        // Turns voice over on and records the utterance id from VoiceUtil, so onDone can match it.
        isVoiceOverOn = true;
        currentSpeechId = VoiceUtil.INSTANCE.speakQuestion(textToSpeech, this, question, result);
        getCurrentTestFragment().setVoicePlaying(true);
    }

    private void speakExplanation(Question question) {
        // The question identifier becomes the utterance id for onDone to match. QUEUE_FLUSH drops
        // any speech still playing.
        currentSpeechId = question.getIdentifier();
        textToSpeech.speak(
                question.getHint(),
                TextToSpeech.QUEUE_FLUSH,
                null,
                currentSpeechId
        );
    }
}
