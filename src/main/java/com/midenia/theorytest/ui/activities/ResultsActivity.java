/*
 * Shows the outcome of a finished theory test as a score header above a filterable list of
 * per-question results, with a guided intro over it. onCreate gets the Test from saved state or
 * the launching intent, uploads a CSV of Mock and Practice results on a fresh launch only, builds
 * the TestController and registers with QuestionsLoader. The results layout is built only when
 * that loader calls onLoaded. The TestController is the shared state: the adapter, the mode
 * buttons, the question-page data methods and the detail screen all read it, and onActivityResult
 * rebuilds it from the Test sent back.
 */
package com.midenia.theorytest.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.midenia.refactoring.data.config.AppType;
import com.midenia.refactoring.data.config.Config;
import com.midenia.refactoring.data.config.ConfigImpl;
import com.midenia.refactoring.interactor.intro.IntroInteractor;
import com.midenia.refactoring.presentation.ActivityResults;
import com.midenia.refactoring.presentation.BaseActivity;
import com.midenia.refactoring.presentation.main.view.intro.IntroView;
import com.midenia.refactoring.utils.CsvUtils;
import com.midenia.refactoring.utils.ExtensionsKt;
import com.midenia.theorytest.R;
import com.midenia.theorytest.TestController;
import com.midenia.theorytest.mock.Mock;
import com.midenia.theorytest.mock.MockTestResult;
import com.midenia.theorytest.model.Question;
import com.midenia.theorytest.model.QuestionResult;
import com.midenia.theorytest.model.QuestionsListMode;
import com.midenia.theorytest.model.Test;
import com.midenia.theorytest.model.TestResult;
import com.midenia.theorytest.model.TestType;
import com.midenia.theorytest.questions.QuestionsLoader;
import com.midenia.theorytest.ui.adapters.ResultListAdapter;
import com.midenia.theorytest.ui.fragments.QuestionPageFragment;
import com.midenia.theorytest.ui.fragments.QuestionResultPageFragment;
import com.midenia.theorytest.ui.views.TestResultView;
import com.midenia.theorytest.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class ResultsActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        QuestionPageFragment.QuestionFragmentDataSet, QuestionsLoader.Listener {
    /**
     * Stays null until onLoaded runs setQuestionsList, so onResume and onActivityResult check it
     * before touching the list.
     */
    private ResultListAdapter mQuestionsAdapter;

    private ListView questionsList;
    private View resultViewContainer;
    private View buttonsContainer;
    private Button btnAll;
    private Button btnCorrect;
    private Button btnWrong;
    private Button btnFlagged;
    private Button exitButton;
    private TestController mTestController;
    /**
     * Pass threshold in percent, from Mock.getCorrectPercent; it drives the result diagram and the
     * TestResult built in onLoaded.
     */
    private int needCorrectPercent;
    private TestResult mTestResult;
    /**
     * Set only for a Mock test whose config asks for a per-topic minimum and when the access
     * service reports no locked topics; it gates the failed-topics text.
     */
    private boolean showFailedTopics;
    private IntroInteractor introInteractor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading layout stays up until onLoaded swaps in the results layout.
        setContentView(R.layout.loading);
        Test test = null;
        // A recreated activity takes the Test from saved state and skips the upload, so results
        // are sent once per fresh launch.
        if (savedInstanceState != null) {
            test = savedInstanceState.getParcelable("test");
        } else {
            Bundle b = getIntent().getExtras();
            // The class loader is set so the Test parcelable can be unmarshalled from the extras.
            b.setClassLoader(Test.class.getClassLoader());
            test = b.getParcelable("test");
            if (test.getType() == TestType.Mock || test.getType() == TestType.Practice) {
                sendTestResults(test);
            }
        }
        mTestController = new TestController(this, test, ExtensionsKt.appModule(this).getAppPreferences());
        introInteractor = getAppModule().getIntroInteractor();
        // onLoaded arrives through this listener; every view field and mTestResult stays null
        // until then.
        QuestionsLoader.registerListener(getApplicationContext(), this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The controller's Test is saved, so the list mode and any state changed in the detail
        // screen survive recreation.
        outState.putParcelable("test", mTestController.getTest());
        super.onSaveInstanceState(outState);
    }



    @Override
    public void onResume() {
        super.onResume();
        // The first onResume comes before onLoaded, when no adapter exists; later resumes reapply
        // the controller's list mode.
        if (mQuestionsAdapter != null) {
            setMode(mTestController.getQuestionsListMode());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The controller is rebuilt on the Test returned by the detail screen, and the adapter
        // gets that controller's question results.
        mTestController = new TestController(this, (Test) data.getParcelableExtra("test"), ExtensionsKt.appModule(this).getAppPreferences());
        if (mQuestionsAdapter != null) {
            mQuestionsAdapter.setQuestionResults(mTestController.getQuestionResults());
            setMode(mTestController.getQuestionsListMode());
        }
    }

    @Override
    public void onLoaded() {
        setContentView(R.layout.result_page_phone);
        Config config = ConfigImpl.INSTANCE;
        needCorrectPercent = Mock.getCorrectPercent(config, getAppModule().getAppPreferences());
        // Per-topic scoring also needs the minimum score per topic and the question count per
        // topic, both passed to MockTestResult.
        if (mTestController.getTest().getType() == TestType.Mock && config.getHasMinScorePerTopicInMock() && !getAppModule().getAccessService().hasLockedTopics()) {
            showFailedTopics = true;
            mTestResult = new MockTestResult(config.getMinScorePerTopic(), config.getMockTestNumberOfQuestionsForTopic(), mTestController.getTest(), needCorrectPercent);
        } else {
            mTestResult = new TestResult(mTestController.getTest(), needCorrectPercent, config.isScoreForMock(), config.getScoreForCorrectMock());
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        exitButton = toolbar.findViewById(R.id.exit_button);
        exitButton.setOnClickListener(view -> onBtnExit());
        setSupportActionBar(toolbar);
        questionsList = (ListView) findViewById(R.id.ResultListView);
        buttonsContainer = findViewById(R.id.buttons_container);
        btnAll = (Button) findViewById(R.id.btn_all);
        btnCorrect = (Button) findViewById(R.id.btn_correct);
        btnWrong = (Button) findViewById(R.id.btn_wrong);
        btnFlagged = (Button) findViewById(R.id.btn_flagged);
        btnAll.setOnClickListener(view -> onBtnAll());
        btnCorrect.setOnClickListener(view -> onBtnCorrect());
        btnWrong.setOnClickListener(view -> onBtnWrong());
        btnFlagged.setOnClickListener(view -> onBtnFlagged());
        // The order matters: setQuestionsList creates resultViewContainer and fills the list that
        // the intro views anchor to, and setBtnMode needs the buttons bound above.
        setQuestionsList();
        setBtnMode();
        showIntro();
    }


    private void sendTestResults(Test test) {
        // A true value from hasLockedTopics puts "free" into the upload path; false puts "paid".
        boolean showDatePaid = getAppModule().getAccessService().hasLockedTopics();
        String str = CsvUtils.INSTANCE.createCsvTheoryResultStr(test);
        // An empty CSV string means nothing is uploaded.
        if (str.equals("")) return;
        String currentDate;
        String startDate;
        // A fixed locale keeps the date text in the path the same whatever the device language.
        Locale locale = Locale.forLanguageTag("en-GB");
        currentDate = new SimpleDateFormat("yyyy-MM-dd_HH-mm", locale).format(new Date());
        startDate = new SimpleDateFormat("yyyy-MM-dd", locale).format(new Date(getAppModule().getUserRepo().firstTimeAppLaunched()));
        // Format indexes are out of order: the folder is the package name, then the installation
        // id joined to the first-launch day (%5), and the file name is the current time (%3)
        // joined to the free or paid label (%4).
        String path = String.format("android/%1$s/theory/%2$s_%5$s/%3$s_%4$s.csv",
                getAppModule().getConfig().getAppType().getPackageName(),
                getAppModule().getUserRepo().firebaseInstallationId(),
                currentDate,
                showDatePaid ? "free" : "paid",
                startDate);
        // The upload runs asynchronously; failure and success are only logged, and the screen does
        // not wait for either.
        getAppModule().getStorage().getReference().child(path).putBytes(str.getBytes())
                .addOnFailureListener(exception -> Log.v("Development","failure send file "+ String.valueOf(exception)))
                .addOnSuccessListener(taskSnapshot -> Log.v("Development","success send file "));
    }

    private void showIntroOverall() {
        // The intro text is filled in with the same pass percentage used for needCorrectPercent.
        String text = getString(R.string.tutorial_practice_test_results_0, Mock.getCorrectPercent(ConfigImpl.INSTANCE, getAppModule().getAppPreferences()));
        IntroView.Companion.showIntroView(this, resultViewContainer, text, false, () -> {
            onIntroClosed();
            return null;
        });
    }

    private void showIntroButtons() {
        IntroView.Companion.showIntroView(this, buttonsContainer, R.string.tutorial_practice_test_results_1, false, () -> {
            onIntroClosed();
            return null;
        });
    }

    private void showIntroAnswer() {
        // Child 0 is the results header when the list is at the top, so child 1 is the first
        // question row the tip points at.
        IntroView.Companion.showIntroView(this, questionsList.getChildAt(1), R.string.tutorial_practice_test_results_2, false,
                () -> {
                    onIntroClosed();
                    return null;
                });
    }
    private void showIntroExit() {
        // This is the last step: it passes true, and closing it also leaves the screen through
        // onBtnExit.
        IntroView.Companion.showIntroView(this, exitButton, R.string.tutorial_practice_test_results_3, true, () -> {
            onIntroClosed();
            onBtnExit();
            return null;
        });
    }

    private void setQuestionsList() {
        // The adapter shows the controller's question results; which of them are visible follows
        // the controller's list mode.
        mQuestionsAdapter = new ResultListAdapter(this, mTestController.getQuestionResults());

        TextView resText, resPercent, resNumber, failedTopics;
        boolean is_mock = mTestController.getTest().getType() == TestType.Mock;

        LayoutInflater inflater = LayoutInflater.from(this);
        resultViewContainer = inflater.inflate(R.layout.results_view, null);
        TestResultView mTestResultView = (TestResultView) resultViewContainer.findViewById(R.id.result_diagram);
        resText = (TextView) resultViewContainer.findViewById(R.id.result);
        resPercent = (TextView) resultViewContainer.findViewById(R.id.result_percent);
        resNumber = (TextView) resultViewContainer.findViewById(R.id.result_number);
        failedTopics = (TextView) resultViewContainer.findViewById(R.id.failed_topics);
        // A mock scored by points draws the diagram with the score for a correct mock; all other
        // tests draw a plain percent against the threshold.
        if (is_mock && ConfigImpl.INSTANCE.isScoreForMock())
            mTestResultView.setMinScoreResult(mTestResult.getPercentOfCorrectAnswers(), needCorrectPercent, mTestResult.getScoreForCorrectMock(), true);
        else
            mTestResultView.setResult(mTestResult.getPercentOfCorrectAnswers(), needCorrectPercent, true);

        mTestResultView.setVisibility(View.VISIBLE);

        // The failed-topics text is built only when the test failed and the result is a
        // MockTestResult.
        if (showFailedTopics && !mTestResult.isPassed() && mTestResult instanceof MockTestResult) {
            failedTopics.setVisibility(View.VISIBLE);
            MockTestResult mockTestResult = (MockTestResult) mTestResult;
            StringBuilder failed = new StringBuilder();
            boolean separatorNeeded = false;
            // Topic numbers are shown 1-based, so with topic results [true, false, false] the text
            // lists topics 2 and 3, each with its percent, on separate lines.
            for (int i = 0; i < mockTestResult.getTopicResults().length; i++) {
                boolean isTopicPassed = mockTestResult.getTopicResults()[i];
                if (!isTopicPassed) {
                    if (separatorNeeded) failed.append("\n");
                    failed.append(getString(R.string.Failed_topic_result, i + 1, mockTestResult.getTopicPercents()[i]));
                    separatorNeeded = true;
                }

            }
            failedTopics.setText(failed.toString());
        }

        // The Passed or Failed label appears only for Mock tests; Practice and other types hide
        // it.
        if (is_mock) {
            if (mTestResult.isPassed()) {
                resText.setText(getString(R.string.Passed));
            } else {
                resText.setText(getString(R.string.Failed));
            }
        } else {
            resText.setVisibility(View.GONE);
        }

        // Score mode shows the number of correct answers; otherwise the percent of correct answers
        // is shown.
        if (is_mock && mTestResult.isScoreForMock()) {
            resPercent.setText(getString(R.string.N_score_correct, mTestResult.getNumberOfCorrectAnswers()));
        } else {
            resPercent.setText(getString(R.string.N_correct, mTestResult.getPercentOfCorrectAnswers()));
        }
        resNumber.setText(getString(R.string.questions_answered_N, mTestResult.getTotalNumberOfQuestions()));
        questionsList.addHeaderView(resultViewContainer);
        // The footer is given the bottom bar's height, adding that much blank space at the end of
        // the list.
        View footerView = inflater.inflate(R.layout.empty_footer, questionsList, false);
        ViewGroup.LayoutParams layoutParams = footerView.getLayoutParams();
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.test_bottom_bar_height);
        footerView.setLayoutParams(layoutParams);
        questionsList.addFooterView(footerView);
        // The header and footer are added before the adapter is set, which puts the header at list
        // position 0.
        questionsList.setAdapter(mQuestionsAdapter);
        questionsList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        // Position 0 is the results header
        i--;
        // Footer clicks fall out of range: with 10 questions the footer is position 11, i becomes
        // 10 and is rejected, as is i of -1 from the header.
        if (mTestController.getNumberOfQuestions() <= i || i < 0) {
            return;
        }
        // The chosen index is set on the controller before its Test is sent, and the reply comes
        // back through onActivityResult.
        mTestController.setCurrentQuestion(i);
        Intent intent = new Intent(this, ResultQuestionActivity.class);
        intent.putExtra("test", (Parcelable) mTestController.getTest());
        startActivityForResult(intent, ResultQuestionActivity.REQUEST_CODE);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while BaseActivity reports it locked.
        if (isBackPressedLocked()) return;
        exitResults();
    }

    private void exitResults() {
        // Only the CiecaDemo app type reports a result code to the caller; other types just
        // finish.
        if (ConfigImpl.INSTANCE.getAppType() == AppType.CiecaDemo) {
            setResult(ActivityResults.COURIER_APP_MULTIPLE_CHOICE_TEST_FINISHED);
        }
        finish();
    }

    public void onBtnExit() {
        exitResults();
    }

    public void onBtnAll() {
        setMode(QuestionsListMode.All);
    }

    public void onBtnCorrect() {
        setMode(QuestionsListMode.Correct);
    }

    public void onBtnWrong() {
        setMode(QuestionsListMode.Wrong);
    }

    public void onBtnFlagged() {
        setMode(QuestionsListMode.Flagged);
    }

    /**
     * setQuestionsListMode returns whether the mode was applied; only then are the list and the
     * button states refreshed.
     */
    private void setMode(QuestionsListMode mode) {
        if (mTestController.setQuestionsListMode(mode)) {
            mQuestionsAdapter.notifyDataSetChanged();
            setBtnMode();
        }
    }

    private void setBtnMode() {
        // The highlighted button follows the mode stored in the Test, which setMode writes through
        // the controller.
        QuestionsListMode mode = mTestController.getTest().getQuestionsListMode();
        btnAll.setTextColor(Utils.getColor(this, mode == QuestionsListMode.All ? R.attr.results_mode_button_selected_text_color : R.attr.results_mode_button_text_color));
        btnCorrect.setTextColor(Utils.getColor(this, mode == QuestionsListMode.Correct ? R.attr.results_mode_button_selected_text_color : R.attr.results_mode_button_text_color));
        btnWrong.setTextColor(Utils.getColor(this, mode == QuestionsListMode.Wrong ? R.attr.results_mode_button_selected_text_color : R.attr.results_mode_button_text_color));
        btnFlagged.setTextColor(Utils.getColor(this, mode == QuestionsListMode.Flagged ? R.attr.results_mode_button_selected_text_color : R.attr.results_mode_button_text_color));

        // Only the keys of the available-modes map are used here; a button is enabled when its
        // mode is a key.
        HashMap<QuestionsListMode, Integer> modes = mTestController.getAvailableModes();
        // The All button is enabled or disabled like the others but never dimmed.
        btnAll.setEnabled(modes.containsKey(QuestionsListMode.All));

        btnCorrect.setEnabled(modes.containsKey(QuestionsListMode.Correct));
        // Alpha 255 draws the button fully opaque; 100 dims it while it is disabled.
        Utils.setButtonAlpha(btnCorrect, modes.containsKey(QuestionsListMode.Correct) ? 255 : 100);

        btnWrong.setEnabled(modes.containsKey(QuestionsListMode.Wrong));
        Utils.setButtonAlpha(btnWrong, modes.containsKey(QuestionsListMode.Wrong) ? 255 : 100);

        btnFlagged.setEnabled(modes.containsKey(QuestionsListMode.Flagged));
        Utils.setButtonAlpha(btnFlagged, modes.containsKey(QuestionsListMode.Flagged) ? 255 : 100);
    }

    @Override
    public Question getQuestion(int pos) {
        return mTestController.getQuestion(pos);
    }

    @Override
    public QuestionResult getQuestionResult(int pos) {
        return mTestController.getQuestionResult(pos);
    }

    @Override
    public int getPreviouslyStatistics(int i) {
        return mTestController.getQuestionStatistics(i);
    }

    @Override
    public void clickAnswer(int i) {
    }

    @Override
    public void closeQuestionImageFragment() {
    }

    @Override
    public void onQuestionImageClick(String imageHref) {
    }

    @Override
    public int getQuestionPosition(Question question) {
        return mTestController.getQuestionPosition(question);
    }

    @Override
    public int getCount() {
        return mTestController.getNumberOfQuestions();
    }

    @Override
    public QuestionPageFragment createPageFragment(int position) {
        // The page position is passed in the "page" argument for the fragment to look its question
        // up through this data set.
        QuestionResultPageFragment fragment = new QuestionResultPageFragment();
        Bundle args = new Bundle();
        args.putInt("page", position);
        fragment.setArguments(args);
        return fragment;
    }

    private void showIntro() {
        // The interactor's current item picks the first intro step; onIntroClosed then moves to
        // the next one.
        handleIntroId(introInteractor.getCurrentIntroItem().getIntroId());
    }

    private void onIntroClosed() {
        handleIntroId(introInteractor.onIntroClosed().getIntroId());
    }

    private void handleIntroId(String introId) {
        // An id not listed here shows nothing, which ends the intro chain on this screen.
        switch (introId) {
            case "testResultOverall":
                showIntroOverall();
                break;
            case "testResultButtons":
                showIntroButtons();
                break;
            case "testResultAnswer":
                showIntroAnswer();
                break;
            case "testResultExit":
                showIntroExit();
                break;
        }
    }
}
