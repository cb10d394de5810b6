/*
 * Runs the coach-mode question screen: it restores or creates a CoachModeModel, wraps it in an
 * interactor, and hands every button, back press, page change and lifecycle callback to a
 * CoachTestPresenter. The presenter answers through the View methods here, chiefly
 * updateTestState, which rebuilds the header, button states and pager position from each TestModel
 * it receives. The model is the state kept across recreation: it is written into the saved-state
 * bundle and read back in onCreate, before the interactor is built from it. Dialogs here either
 * just inform or, for the end-of-cycle messages, close the activity.
 */
package com.midenia.theorytest.ui.coachtest;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.midenia.refactoring.presentation.dialogs.HelpDialogFragment;
import com.midenia.theorytest.Injection;
import com.midenia.theorytest.R;
import com.midenia.theorytest.coachmode.CoachModeInteractor;
import com.midenia.theorytest.coachmode.CoachModeModel;
import com.midenia.theorytest.hack.NonSwipeableViewPager;
import com.midenia.theorytest.test.QuestionInteractor;
import com.midenia.theorytest.test.model.CurrentQuestionModel;
import com.midenia.theorytest.test.model.TestModel;
import com.midenia.theorytest.ui.FixedSpeedScroller;
import com.midenia.theorytest.ui.test.TestActivity;
import com.midenia.theorytest.ui.test.question.QuestionPageAdapter;
import com.midenia.theorytest.utils.Utils;

public class CoachTestActivity extends TestActivity implements CoachTestContract.View {
    /**
     * Bundle key used both to save the model and to read it back, so the two calls must keep using
     * this same constant.
     */
    private static final String COACH_MODE_MODEL = "coachModeModel";

    private View progressView;
    private View testView;
    private TextView header;
    private LinearLayout prevButton;
    private LinearLayout nextButton;
    private ImageView nextButtonIcon;
    private ImageView prevButtonIcon;
    private Button answerButton;
    private Button hintButton;
    private Button flagButton;
    private NonSwipeableViewPager pager;

    private QuestionPageAdapter adapter;

    private CoachTestContract.Presenter presenter;
    private CoachModeInteractor interactor;
    private CoachModeModel model;

    /**
     * Forwards each page the pager selects to the presenter, which stores the position in the
     * interactor and sends back a fresh TestModel. It is attached only once, when the adapter is
     * first created in updateTestState.
     */
    ViewPager.SimpleOnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            presenter.onQuestionOpened(position);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A saved bundle means the activity is being recreated, so the model written in
        // onSaveInstanceState is read back and the test goes on where it was; without one a new
        // test state starts.
        if (savedInstanceState != null) {
            model = savedInstanceState.getParcelable(COACH_MODE_MODEL);
        } else {
            model = new CoachModeModel();
        }

        // The interactor and presenter are built before super.onCreate, so provideTestInteractor
        // already returns this interactor if the base class asks for it during its own onCreate.
        interactor = Injection.provideCoachModeInteractor(this, model);

        presenter  = new CoachTestPresenter(this, interactor);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.coach_test);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        View finishButton = toolbar.findViewById(R.id.finish_button);
        finishButton.setOnClickListener(view -> presenter.onFinishButtonClick());
        setSupportActionBar(toolbar);

        progressView = findViewById(R.id.progress_view);
        testView = findViewById(R.id.test_view);

        header = (TextView) findViewById(R.id.header_text);

        prevButton = (LinearLayout) findViewById(R.id.prev_button);
        prevButton.setOnClickListener(view -> presenter.onPrevClick());

        nextButton = (LinearLayout) findViewById(R.id.next_button);
        nextButton.setOnClickListener(view -> presenter.onNextClick());
        nextButtonIcon = (ImageView) findViewById(R.id.next_button_icon);
        prevButtonIcon = (ImageView) findViewById(R.id.prev_button_icon);

        answerButton = (Button) findViewById(R.id.answer_button);
        answerButton.setOnClickListener(view -> presenter.onAnswerClick());
        hintButton = (Button) findViewById(R.id.hint_button);
        hintButton.setOnClickListener(view -> presenter.onHintClick());
        flagButton = (Button) findViewById(R.id.flagged_button);
        flagButton.setOnClickListener(view -> presenter.onFlagClick());
        View helpButton = findViewById(R.id.help_button);
        helpButton.setOnClickListener(view -> presenter.onHelpClick());

        pager = (NonSwipeableViewPager) findViewById(R.id.pager);

        FixedSpeedScroller.applyToViewPager(pager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume makes the presenter show the progress view and reload the TestModel, so the
        // screen is rebuilt from interactor state.
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public QuestionInteractor provideTestInteractor() {
        return interactor;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Storing the model here is what lets onCreate restore the same test after the activity is
        // recreated.
        outState.putParcelable(COACH_MODE_MODEL, model);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; the presenter shows the
        // exit confirmation and only its Yes button ends the test.
        presenter.onBackButtonClick();
    }

    @Override
    public void showProgressIndicator(boolean enabled) {
        // The two views are always set opposite: showing progress hides the test view, and the
        // reverse.
        testView.setVisibility(enabled ? View.GONE : View.VISIBLE);
        progressView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateTestState(TestModel model) {
        showProgressIndicator(false);

        // The adapter is made on the first state because its page count comes from the model; the
        // null check also keeps the page listener from being added more than once.
        if (adapter == null) {
            adapter = new QuestionPageAdapter(getSupportFragmentManager(), model.getNumberOfQuestions());
            pager.setAdapter(adapter);
            pager.addOnPageChangeListener(onPageChangeListener);
        }

        CurrentQuestionModel currentQuestionModel = model.getCurrentQuestionModel();
        // The count is set on every update so the pager follows any change in the number of
        // questions.
        adapter.setCount(model.getNumberOfQuestions());
        pager.setCurrentItem(currentQuestionModel.getPosition());

        // Example: at position 0 the previous button is disabled and its icon dimmed; at position
        // 1 or more it is enabled.
        setPrevButtonEnabled(currentQuestionModel.getPosition() > 0);

        // Once the question is answered the header shows Correct or Wrong in place of the topic
        // name.
        if (currentQuestionModel.isAnswered()) {
            this.header.setText(currentQuestionModel.isCorrect() ? R.string.Correct : R.string.Wrong);
        } else {
            this.header.setText(currentQuestionModel.getTopicName());
        }

        // The answer and hint buttons swap: answer shows only before the question is answered,
        // hint only after.
        answerButton.setVisibility(currentQuestionModel.isAnswered() ? View.GONE : View.VISIBLE);
        hintButton.setVisibility(currentQuestionModel.isAnswered() ? View.VISIBLE : View.GONE);

        // A flagged question gets the accent text colour and the Flagged label, an unflagged one
        // the normal colour and Flag.
        if (currentQuestionModel.isFlagged()) {
            flagButton.setText(R.string.Flagged);
            flagButton.setTextColor(Utils.getColor(CoachTestActivity.this, R.attr.app_accent_text_color));
        } else {
            flagButton.setText(R.string.Flag);
            flagButton.setTextColor(Utils.getColor(CoachTestActivity.this, R.attr.app_text_color));
        }
    }

    @Override
    public void showHint(String hint) {
        showMessage(hint);
    }

    @Override
    public void showQuestionNotAnsweredMessage() {
        showMessage(getString(R.string.CoachModeNextBeforeAnsweringMessage));
    }

    @Override
    public void showAllQuestionsAnsweredCorrectlyMessage() {
        // Passing true makes the dialog finish the activity however it is dismissed, ending the
        // test after the cycle.
        showMessage(getString(R.string.CoachMessageAfterFirstCycle), "", true);
    }

    @Override
    public void showAllQuestionsAnsweredCorrectlyTwiceMessage() {
        showMessage(getString(R.string.CoachMessageAfterSecondCycle), "", true);
    }

    @Override
    public void showExitConfirmMessage() {
        // Only Yes reaches the presenter; No or cancelling leaves the test running.
        new AlertDialog.Builder(this)
                .setMessage(R.string.FinishTest03)
                .setCancelable(true)
                .setPositiveButton(getString(R.string.Yes), (dialog, which) -> presenter.onExitConfirmed())
                .setNegativeButton(getString(R.string.No), null)
                .show();
    }

    @Override
    public void closeTest() {
        finish();
    }

    @Override
    public void showHelp() {
        HelpDialogFragment.show(this, getSupportFragmentManager(),
                getResources().getStringArray(R.array.CoachModeHelpLite),
                getResources().getStringArray(R.array.CoachModeHelp),
                getResources().getStringArray(R.array.CoachModeHelpTitles),
                "");
    }

    /**
     * Alpha is on a 0 to 255 scale, so a disabled icon is drawn at 100 of 255, about 39 percent
     * opacity.
     */
    private void setPrevButtonEnabled(boolean enabled) {
        prevButton.setEnabled(enabled);
        prevButtonIcon.setAlpha(enabled ? 255 : 100);
    }

    /**
     * When close is true both OK and cancelling finish the activity, so the message cannot be
     * dismissed while staying in the test. An empty title leaves the dialog without one.
     */
    private void showMessage(String msg, String title, boolean close) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg)
                .setCancelable(true).setPositiveButton(R.string.OK, (dialogInterface, i) -> {
                    if (close) {
                        finish();
                    }
                })
                .setOnCancelListener(dialogInterface -> {
                    if (close) {
                        finish();
                    }
                });

        if (title.length() != 0) {
            builder.setTitle(title);
        }

        builder.create().show();
    }

    /**
     * Dialog with no title whose OK button only closes it, leaving the test where it was.
     */
    private void showMessage(String msg) {
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton(R.string.OK, (dialogInterface, i) -> {
                }).create().show();
    }
}
