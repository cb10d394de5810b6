/*
 * Runs a practice test screen that pages through questions one at a time. The screen takes a
 * parcelable practice model from its launch intent, or from saved state after recreation, and
 * builds an interactor and presenter from it. Every button tap and page swipe is forwarded to the
 * presenter, which drives the screen back through the view methods. updateTestState redraws the
 * pager, the header and the button states for the current question. Resume and pause are passed on
 * to the presenter after the superclass has handled them.
 */
package com.midenia.theorytest.ui.practicetest;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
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
import com.midenia.theorytest.practice.PracticeTestInteractor;
import com.midenia.theorytest.practice.PracticeTestModel;
import com.midenia.theorytest.test.QuestionInteractor;
import com.midenia.theorytest.test.model.CurrentQuestionModel;
import com.midenia.theorytest.test.model.TestModel;
import com.midenia.theorytest.ui.FixedSpeedScroller;
import com.midenia.theorytest.ui.test.TestActivity;
import com.midenia.theorytest.ui.test.question.QuestionPageAdapter;
import com.midenia.theorytest.utils.Utils;

public class PracticeActivity extends TestActivity implements PracticeTestContract.View {

	/**
	 * The same key is used for the intent extra and the saved instance state, so either source
	 * restores the model.
	 */
	private static final String PRACTICE_TEST_MODEL = "practiceTestModel";

	private QuestionPageAdapter adapter;
	private PracticeTestInteractor interactor;
	private PracticeTestContract.Presenter presenter;
    private PracticeTestModel model;
	private ViewPager pager;
	private TextView header;
	private LinearLayout nextButton;
	private LinearLayout prevButton;
	private ImageView nextButtonIcon;
	private ImageView prevButtonIcon;
	private Button hintButton;
	private Button answerButton;
	private Button flagButton;
	private View progressView;
	private View testView;

	/**
	 * Callers must launch this screen through this method, because onCreate reads the extras
	 * without a null check.
	 */
	public static Intent createIntent(Context context, PracticeTestModel model) {
		Intent intent = new Intent(context, PracticeActivity.class);
		intent.putExtra(PRACTICE_TEST_MODEL, model);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Saved state is read first, so a recreated activity resumes from the model saved in
		// onSaveInstanceState rather than from the original launch extras.
		if (savedInstanceState != null) {
			model = savedInstanceState.getParcelable(PRACTICE_TEST_MODEL);
		} else {
			model = getIntent().getExtras().getParcelable(PRACTICE_TEST_MODEL);
		}
		// The interactor and presenter are built before super.onCreate, so provideTestInteractor
		// already returns a non-null value while the superclass initialises.
		interactor = Injection.providePracticeTestInteractor(this, model);

		presenter = new PracticeTestPresenter(this, interactor);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_test);

		Toolbar toolbar = findViewById(R.id.toolbar);

		View finishButtonView = toolbar.findViewById(R.id.finish_button);
		finishButtonView.setOnClickListener(v -> presenter.onFinishButtonClick());
		setSupportActionBar(toolbar);

		progressView = findViewById(R.id.progress_view);
		testView = findViewById(R.id.test_view);

		header = findViewById(R.id.header_text);

		flagButton = findViewById(R.id.flagged_button);
		flagButton.setOnClickListener(v -> presenter.onFlagClick());

		answerButton = findViewById(R.id.answer_button);
		answerButton.setOnClickListener(v -> presenter.onAnswerClick());

		hintButton = findViewById(R.id.hint_button);
		hintButton.setOnClickListener(v -> presenter.onHintClick());

		prevButton = findViewById(R.id.prev_button);
		prevButtonIcon = findViewById(R.id.prev_button_icon);
		prevButton.setOnClickListener(v -> presenter.onPrevClick());
		nextButton = findViewById(R.id.next_button);
		nextButtonIcon = findViewById(R.id.next_button_icon);
		nextButton.setOnClickListener(v -> presenter.onNextClick());

		View helpButton = findViewById(R.id.help_button);
		helpButton.setOnClickListener(v -> presenter.onHelpClick());

		pager = findViewById(R.id.pager);
		// Replaces the pager's scroller so that page changes animate at a fixed speed.
		FixedSpeedScroller.applyToViewPager(pager);
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		presenter.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putParcelable(PRACTICE_TEST_MODEL, model);
		super.onSaveInstanceState(outState);
	}

	@Override
	public QuestionInteractor provideTestInteractor() {
		return interactor;
	}

	@Override
	public void showProgressIndicator(boolean show) {
		// Exactly one of the two views is visible at any time: the spinner while loading, the test
		// afterwards.
		testView.setVisibility(show ? View.GONE : View.VISIBLE);
		progressView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void updateTestState(TestModel testModel) {
		showProgressIndicator(false);
		// The adapter and the page listener are attached only on the first update; later updates
		// just change the count. This keeps one listener registered instead of adding another on
		// every refresh.
		if (adapter == null) {
			adapter = new QuestionPageAdapter(getSupportFragmentManager(), testModel.getNumberOfQuestions());
			pager.setAdapter(adapter);

			pager.addOnPageChangeListener(onPageChangeListener);
		}
		CurrentQuestionModel currentQuestionModel = testModel.getCurrentQuestionModel();

		adapter.setCount(testModel.getNumberOfQuestions());
		// When this moves to a different page, ViewPager also fires onPageSelected, so the
		// presenter is told the question has opened.
		pager.setCurrentItem(currentQuestionModel.getPosition());
		setPrevButtonEnabled(currentQuestionModel.getPosition() > 0);
		if (currentQuestionModel.isAnswered()) {
			header.setText(currentQuestionModel.isCorrect() ? R.string.Correct : R.string.Wrong);
		} else {
			// The position is zero-based, so the first of 20 questions shows as 1 of 20.
			header.setText(getString(R.string.n_of_n, currentQuestionModel.getPosition() + 1, testModel.getNumberOfQuestions()));
		}
		// Answer and hint are never shown together: answer only before the question is answered,
		// hint only after.
		answerButton.setVisibility(currentQuestionModel.isAnswered() ? View.GONE : View.VISIBLE);
		hintButton.setVisibility(currentQuestionModel.isAnswered() ? View.VISIBLE : View.GONE);

		// A flagged question gets the accent text colour from the theme, so its state shows at a
		// glance.
		if (currentQuestionModel.isFlagged()) {
			flagButton.setText(R.string.Flagged);
			flagButton.setTextColor(Utils.getColor(this, R.attr.app_accent_text_color));
		} else {
			flagButton.setText(R.string.Flag);
			flagButton.setTextColor(Utils.getColor(this, R.attr.app_text_color));
		}
	}

	@Override
	public void showHint(String hint) {
		showMessage(hint);
	}

	@Override
	public void closeTest() {

	}

	@Override
	public void showFinishConfirmationMessage() {

	}

	/**
	 * Previous is disabled only at the first question. The icon alpha drops from fully opaque
	 * (255) to 100 so the disabled state is visible.
	 */
	private void setPrevButtonEnabled(boolean enable) {
		prevButton.setEnabled(enable);
		prevButtonIcon.setAlpha(enable ? 255 : 100);
	}

	/**
	 * Reports each page the user swipes to, so the presenter can load that question.
	 */
	ViewPager.SimpleOnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageSelected(int index) {
			presenter.onQuestionOpened(index);
		}
	};

	@Override
	public void showHelp() {
		// Passes the short help text, the full help text and the section titles as three separate
		// string arrays.
		HelpDialogFragment.show(this, getSupportFragmentManager(),
				getResources().getStringArray(R.array.PracticeHelpLite),
				getResources().getStringArray(R.array.PracticeHelp),
				getResources().getStringArray(R.array.PracticeHelpTitles),
				"");
	}

	private void showMessage(String message) {
		// The OK button has an empty handler, so a tap just dismisses the dialog.
		new AlertDialog.Builder(PracticeActivity.this)
				.setMessage(message)
				.setPositiveButton(R.string.OK, (dialog, which) -> {})
				.create()
				.show();
	}
}
