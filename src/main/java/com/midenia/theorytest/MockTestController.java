/*
 * Runs one theory test session for the UI. It keeps a filtered view of the test's questions and
 * records answer clicks, hints, flags and timeouts on the test's per-question results. It scores
 * each answer, and on finish it writes scores and statistics. The view is two parallel lists that
 * updateQuestionsList rebuilds from the Test's list mode. mCurrentQuestion indexes that view,
 * while the Test stores the matching position in its full list, and updateCurrentQuestionIndex
 * keeps the two in step. Question objects come from the QuestionsSource singleton through
 * getQuestionIndex, and calls that read the current question expect a non-empty view.
 */
package com.midenia.theorytest;

import android.content.Context;

import com.midenia.dutch.DutchMock;
import com.midenia.refactoring.data.config.ConfigImpl;
import com.midenia.refactoring.data.preferences.AppPreferences;
import com.midenia.theorytest.TestController.Action;
import com.midenia.theorytest.model.Answer;
import com.midenia.theorytest.model.Question;
import com.midenia.theorytest.model.QuestionResult;
import com.midenia.theorytest.model.QuestionType;
import com.midenia.theorytest.model.QuestionsListMode;
import com.midenia.theorytest.model.Test;
import com.midenia.theorytest.model.TestType;
import com.midenia.theorytest.questions.QuestionsSource;
import com.midenia.theorytest.statistics.Statistics;
import com.midenia.theorytest.statistics.db.StatisticsItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MockTestController {

    private boolean mIsQuestionScrolling;

    private Context mContext;
    private Test mTest;

    /**
     * Read once from a boolean resource; it alone decides whether flagged questions may be
     * reviewed before finishing.
     */
    private boolean isDutchMock;
    /**
     * Whether a complete answer moves on to the next question; Mock tests read a separate
     * preference from other test types.
     */
    private boolean isAutoMove;

    /**
     * True only in Practice without auto-move, where a complete answer is shown and locked at
     * once.
     */
    private boolean showResultAfterAnswerClick;

    /**
     * Position within the filtered view, not within the full test; after construction it is -1
     * only if the test has no questions.
     */
    private int mCurrentQuestion;

    /**
     * Positions in mTest.getQuestions(), not question-source indices, that pass the current list
     * mode, in test order; for example, mode Correct over results [1, -1, 1] gives [0, 2].
     */
    private List<Integer> mQuestions;
    /**
     * The QuestionResult for each entry of mQuestions at the same index; the two lists are only
     * ever rebuilt together.
     */
    protected List<QuestionResult> mQuestionResults;

    /**
     * Shared statistics store that receives per-question results, stars and mock summaries.
     */
    private Statistics statistics;

    /**
     * Builds the view from the stored list mode and restores the stored question; preferences are
     * read only here.
     */
    public MockTestController(Context context, Test test, AppPreferences preferences) {
        mTest = test;
        mContext = context;

        // Sized for the full test because the All view holds every question.
        mQuestions = new ArrayList<>(mTest.getQuestions().size());
        mQuestionResults = new ArrayList<>(mTest.getQuestions().size());

        statistics = Statistics.instance(mContext);

        updateQuestionsList();

        // If the stored position is not in the filtered view, the first question of the view is
        // used; an empty view falls back to All, as setQuestionsListMode does.
        mCurrentQuestion = mQuestions.indexOf(mTest.getCurrentQuestion());
        if (mCurrentQuestion < 0 && mQuestions.isEmpty()) {
            mTest.setQuestionsListMode(QuestionsListMode.All);
            updateQuestionsList();
        }
        if (mCurrentQuestion < 0 && !mQuestions.isEmpty()) {
            updateCurrentQuestionIndex();
        }

        isAutoMove = mTest.getType() == TestType.Mock ? preferences.getAutoMoveMock() : preferences.getAutoMove();

        showResultAfterAnswerClick = (mTest.getType() == TestType.Practice && !isAutoMove);

        isDutchMock = context.getResources().getBoolean(R.bool.is_dutch_mock);

    }

    public Test getTest() {
        return mTest;
    }

    /**
     * Called after user finished test
     */
    public void checkTest() {
        // Only the Test is reset here, so the result screen starts at question 0 of the full list;
        // mQuestions keeps its current filter until the view is rebuilt.
        mTest.setFlaggedReview(false);
        mTest.setQuestionsListMode(QuestionsListMode.All);
        mTest.setCurrentQuestion(0);
        mTest.testFinished = true;

        QuestionsSource questionsSource = QuestionsSource.instance(mContext);

        // Layout: [0] time remaining from the test, [1] overall percent, [2 + t] percent correct
        // in topic t.
        int[] result = new int[2 + questionsSource.getNumberOfTopics()];
        int[] topicsNumberOfQuestions = new int[questionsSource.getNumberOfTopics()];

        int resultPerc;
        int numberOfCorrectAnswers = 0;

        // Practice drops untouched questions first, so they count neither in the percent nor in
        // the statistics.
        if (mTest.getType() == TestType.Practice) {
            removeUnaskedQuestions();
        }

        /** Calculate test result and save statistics */
        List<StatisticsItem> statisticsItems = new ArrayList<>();

        for (QuestionResult questionResult : mTest.getQuestionResults()) {
            Question question = questionsSource.getQuestion(questionResult.getId());

            // Each result is re-scored from its stored answers, so the final score does not depend
            // on which questions were checked earlier.
            checkQuestion(question, questionResult);

            questionResult.setAnswered(true);

            // checkResult keeps the score before the 0 to -1 rewrite; an incomplete answer is
            // stored as wrong and is not counted as correct.
            int checkResult = questionResult.getResult();
            if (checkResult == 0) {
                questionResult.setResult(-1);
            }

            if (checkResult == 1) {
                numberOfCorrectAnswers++;
                result[question.getTopicId() + 2]++;
            }

            String questionIdentifier = question.getIdentifier();
            // Each item carries the final score, which is -1 for unattempted questions, together
            // with the current bookmark state.
            StatisticsItem item = new StatisticsItem(questionIdentifier,
                    questionResult.getResult(),
                    statistics.isBookmarked(questionIdentifier));
            statisticsItems.add(item);

            topicsNumberOfQuestions[question.getTopicId()]++;
        }

        statistics.setQuestionsStatistics(statisticsItems);

        // Uses the list size after any Practice removal; for example, 7 correct of 9 gives 700 / 9
        // = 77.78, rounded to 78. With no questions, 0 / 0f is NaN and Math.round gives 0.
        resultPerc = Math.round(numberOfCorrectAnswers * 100 / (float) mTest.getQuestions().size());

        result[0] = (int) mTest.getTimeUntilFinished();
        result[1] = resultPerc;

        for (int i = 2; i < result.length; i++) {
            // Same rounding per topic; a topic with no questions in this test gives 0 / 0f = NaN,
            // which Math.round turns into 0.
            result[i] = Math.round(result[i] * 100f / (float) topicsNumberOfQuestions[i - 2]);
        }

        // Only Mock tests add a mock history entry, stamped with the current wall-clock time.
        if (mTest.getType() == TestType.Mock) {
            statistics.addMockStatisticsItem(result, System.currentTimeMillis());
        }

        // Runs after the re-scoring above, so topic scores use the final results.
        calculateTopicScores();
    }

    private void removeUnaskedQuestions() {
        ArrayList<Integer> questionsToRemove = new ArrayList<>();
        ArrayList<QuestionResult> questionResultsToRemove = new ArrayList<>();
        // Assumes the question and result lists have the same length and order. A question is
        // untouched only when it was not asked, has no hint, no selection and no entered value.
        for (int i = 0; i < mTest.getQuestions().size(); i++) {
            QuestionResult questionResult = mTest.getQuestionResults().get(i);

            if (!questionResult.isAsked() && !questionResult.isHintUsed() && questionResult.getAnswers().isEmpty()
                    && questionResult.getOpenAnswer().isEmpty()) {
                questionsToRemove.add(mTest.getQuestions().get(i));
                questionResultsToRemove.add(questionResult);
            }
        }

        // Candidates are collected first and removed afterwards so the index loop is not
        // disturbed; removeAll drops every element equal to a collected one.
        mTest.getQuestions().removeAll(questionsToRemove);
        mTest.getQuestionResults().removeAll(questionResultsToRemove);
    }

    /**
     * Sums per topic only for correct answers; wrong and unattempted questions add nothing.
     */
    private void calculateTopicScores() {
        QuestionsSource questionsSource = QuestionsSource.instance(mContext);
        int[] topicScores = new int[questionsSource.getNumberOfTopics()];

        for (QuestionResult questionResult : mTest.getQuestionResults()) {
            int result = questionResult.getResult();

            Question question = questionsSource.getQuestion(questionResult.getId());

            if (result == 1) {
                int pointsToAdd = 1;
                if (ConfigImpl.INSTANCE.isPointedMock()) {
                    // In a pointed mock a question worth 3 points adds 3; one with 0 or negative
                    // points still adds 1.
                    pointsToAdd = question.getPoints() > 0 ? question.getPoints() : 1;
                }
                topicScores[question.getTopicId()] += pointsToAdd;
            }
        }

        mTest.setTopicScores(topicScores);
    }

    public int getNumberOfQuestions() {
        // Size of the filtered view, which can be smaller than getTotalNumberOfQuestions.
        return mQuestions.size();
    }

    public Question getCurrentQuestion() {
        return QuestionsSource.instance(mContext).getQuestion(getQuestionIndex(mCurrentQuestion));
    }

    public Question getQuestion(int questionNumber) {
        return QuestionsSource.instance(mContext).getQuestion(getQuestionIndex(questionNumber));
    }

    /**
     * Returns question position within test
     */
    public int getQuestionPosition(Question question) {
        // Maps the global id to its full-test position, then to its view position; the result is
        // -1 if the question is not in the test or is filtered out of the view.
        return mQuestions.indexOf(mTest.getQuestions().indexOf(question.getGlobalId()));
    }

    public QuestionResult getQuestionResult(int questionNumber) {
        return mQuestionResults.get(questionNumber);
    }

    public QuestionResult getQuestionResult() {
        return mQuestionResults.get(mCurrentQuestion);
    }

    public void setCurrentQuestion(int index) {
        // index is a view position; the Test receives the matching full-test position, which
        // updateCurrentQuestionIndex then finds again.
        mCurrentQuestion = index;

        mTest.setCurrentQuestion(mQuestions.get(mCurrentQuestion));
        updateCurrentQuestionIndex();
    }

    public int getCurrentQuestionIndex() {
        return mCurrentQuestion;
    }

    public int getTotalNumberOfQuestions() {
        // In flagged review this counts flagged questions with the same filter as
        // getNumberOfFlaggedQuestions; otherwise it is the full test size, whatever the list mode.
        if (mTest.isFlaggedReview()) {
            return getNumberOfFlaggedQuestions();
        }
        return mTest.getQuestions().size();
    }

    public int getNumberOfUnattemptedQuestions() {
        // Counts over the whole test; after checkTest none remain, since 0 is rewritten to -1.
        int unattemptedQuestions = 0;
        for (QuestionResult questionResult : mTest.getQuestionResults()) {
            if (questionResult.getResult() == 0) {
                unattemptedQuestions++;
            }
        }

        return unattemptedQuestions;
    }

    public int getNumberOfFlaggedQuestions() {
        int flaggedQuestions = 0;

        // In Practice a flagged question counts only once it was asked, matching the Flagged view
        // in updateQuestionsList.
        int checkAsked = mTest.getType() == TestType.Practice ? 1 : 0;

        for (QuestionResult questionResult : mTest.getQuestionResults()) {
            if (questionResult.isFlagged() && (checkAsked == 0 || questionResult.isAsked())) {
                flaggedQuestions++;
            }
        }

        return flaggedQuestions;
    }

    /**
     * Called when user clicks answer option
     */
    public Set<Action> clickAnswer(int number) {
        // number is the option's display position. The returned actions tell the UI what to do
        // next: for example, a third pick on a two-answer question returns SHOW_MESSAGE, and
        // completing the last question in the view returns LAST_QUESTION_WAS_ANSWERED.
        QuestionsSource questionsSource = QuestionsSource.instance(mContext);

        Question question = questionsSource.getQuestion(getQuestionIndex(mCurrentQuestion));
        QuestionResult questionResult = mQuestionResults.get(mCurrentQuestion);

        // Positions beyond the option count are ignored before anything is recorded.
        if (question.getAnswers().size() <= number) {
            return Collections.singleton(Action.NOTHING);
        }

        // The click time is stored even when a used hint or a locked answer makes the click do
        // nothing below.
        long timeAnswered = System.currentTimeMillis();
        questionResult.setTimeAnswered(timeAnswered);

        // From here, number is the answer id kept in the result, which checkNormalQuestion uses as
        // an index into the question's answers.
        number = questionResult.getAnswerId(number);
        if (questionResult.isHintUsed()) {
            return Collections.singleton(Action.NOTHING);
        }

        if (questionResult.isAnswered()) {
            return Collections.singleton(Action.NOTHING);
        }

        if (questionResult.getAnswers().contains(number)) {
            // Integer.valueOf makes List.remove drop this value rather than the element at that
            // index. Deselecting works even when all slots are full, because this check comes
            // before the limit check.
            questionResult.getAnswers().remove(Integer.valueOf(number));
            checkQuestion(question, questionResult);
            return Collections.singleton(Action.NOTHING);
        }

        // Multi-answer questions refuse further picks once as many options are chosen as there are
        // correct answers.
        if (question.getNumberOfCorrectAnswers() == questionResult.getAnswers().size() && question.getNumberOfCorrectAnswers() > 1) {
            return Collections.singleton(Action.SHOW_MESSAGE);
        }

        // Single-answer questions behave like radio buttons: a new pick replaces the old one.
        if (question.getNumberOfCorrectAnswers() == 1) {
            if (questionResult.getAnswers().size() == 1) {
                questionResult.getAnswers().clear();
            }
        }

        Set<Action> action = new HashSet<>();
        questionResult.getAnswers().add(number);

        checkQuestion(question, questionResult);

        // Locking the answer here makes later clicks on this question return NOTHING.
        if (showResultAfterAnswerClick && question.getNumberOfCorrectAnswers() == questionResult.getAnswers().size()) {
            action.add(Action.SHOW_RESULT);
            questionResult.setAnswered(true);
        }

        if (question.getNumberOfCorrectAnswers() == questionResult.getAnswers().size()) {
            // Last is judged within the current view, not the full test.
            if (mCurrentQuestion + 1 == mQuestions.size()) {
                action.add(Action.LAST_QUESTION_WAS_ANSWERED);
                return action;
            } else {
                action.add(isAutoMove ? Action.SHOW_QUESTION : Action.NOTHING);
            }
        } else {
            action.add(Action.NOTHING);
        }
        return action;
    }

    /**
     * Marks hint as used for the current question
     * @return string with hint
     */
    public String hintUsed() {
        // A used hint scores the question as wrong at once and blocks later clicks in clickAnswer;
        // the hint id is resolved to text through QuestionsSource.
        QuestionResult questionResult = mQuestionResults.get(mCurrentQuestion);
        questionResult.setHintUsed(true);
        questionResult.setResult(-1);

        QuestionsSource questionsSource = QuestionsSource.instance(mContext);

        String hintStringId = questionsSource.getQuestion(getQuestionIndex(mCurrentQuestion)).getHint();
        return questionsSource.getString(hintStringId, mContext);
    }

    public boolean isFlagged() {
        return isFlagged(mCurrentQuestion);
    }

    public boolean isFlagged(int questionIndex) {
        // questionIndex is a view position, as in every index-taking method here.
        return mQuestionResults.get(questionIndex).isFlagged();
    }

    public boolean isFlaggedReview() {
        return mTest.isFlaggedReview();
    }

    public void setFlaggedReview(boolean flaggedReview) {
        mTest.setFlaggedReview(flaggedReview);
    }

    public boolean changeFlagged() {
        QuestionResult questionResult = mQuestionResults.get(mCurrentQuestion);

        // changeFlagged returns the new flag state.
        boolean result = questionResult.changeFlagged();

        Question currentQuestion = getCurrentQuestion();

        // Flagging also stars the question in statistics and marks it asked, so Practice flagged
        // lists and counts include it; unflagging unstars it but leaves asked set.
        if (result) {
            statistics.starQuestion(currentQuestion.getIdentifier());
            questionResult.setAsked(true);
        } else {
            statistics.unstarQuestion(currentQuestion.getIdentifier());
        }

        return result;
    }

    public int getQuestionStatistics(int questionIndex) {
        // Returns the stored statistics result for this question, not its score in the current
        // test.
        Question question = QuestionsSource.instance(mContext).getQuestion(getQuestionIndex(questionIndex));
        return statistics.getQuestionResult(question.getIdentifier());
    }

    public boolean isFirstQuestion() {
        return isFirstQuestion(mCurrentQuestion);
    }

    public boolean isFirstQuestion(int questionIndex) {
        return questionIndex == 0;
    }

    public boolean isLastQuestion() {
        return isLastQuestion(mCurrentQuestion);
    }

    public boolean isLastQuestion(int questionIndex) {
        // Relative to the filtered view.
        return questionIndex == mQuestions.size() - 1;
    }

    /**
     * Returns available questions lists modes. Possible modes: All Questions, Unattempted Questions,
     * Flagged Questions, Correct Questions, Incorrect Questions
     * @return Hash map with available modes as a key and number of questions in list as a value
     */
    public HashMap<QuestionsListMode, Integer> getAvailableModes() {
        // Counts run over every result in the test, not over the current view.
        HashMap<QuestionsListMode, Integer> availableModes = new HashMap<>();
        int all = 0;
        int flagged = 0;
        int unattempted = 0;
        int correct = 0;
        int incorrect = 0;
        for (int i = 0; i < mTest.getQuestionResults().size(); i++) {
            all++;
            if (mTest.getQuestionResults().get(i).isFlagged()) {
                flagged++;
            }
            if (mTest.getQuestionResults().get(i).getResult() == 1) {
                correct++;
            }
            if (mTest.getQuestionResults().get(i).getResult() == -1) {
                incorrect++;
            }
            if (mTest.getQuestionResults().get(i).getResult() == 0) {
                unattempted++;
            }
        }
        // During flagged review only Flagged is offered, and modes with zero questions are left
        // out.
        if (all > 0 && !mTest.isFlaggedReview()) {
            availableModes.put(QuestionsListMode.All, all);
        }
        if (unattempted > 0 && !mTest.isFlaggedReview()) {
            availableModes.put(QuestionsListMode.Unattempted, unattempted);
        }
        if (flagged > 0) {
            availableModes.put(QuestionsListMode.Flagged, flagged);
        }
        if (correct > 0 && !mTest.isFlaggedReview()) {
            availableModes.put(QuestionsListMode.Correct, correct);
        }
        if (incorrect > 0 && !mTest.isFlaggedReview()) {
            availableModes.put(QuestionsListMode.Wrong, incorrect);
        }
        return availableModes;
    }

    /**
     * Returns true if mode was successfully set
     */
    public boolean setQuestionsListMode(QuestionsListMode mode) {
        // The view stays fixed while flagged questions are being reviewed.
        if (mTest.isFlaggedReview()) {
            return false;
        }

        if (!getAvailableModes().containsKey(mode)) {
            // A mode that is not available, including one with zero questions, falls back to All.
            mode = QuestionsListMode.All;
        }

        mTest.setQuestionsListMode(mode);
        // The view is rebuilt before repositioning, because repositioning reads the new view.
        updateQuestionsList();
        updateCurrentQuestionIndex();

        return true;
    }

    public QuestionsListMode getQuestionsListMode() {
        return mTest.getQuestionsListMode();
    }

    /**
     * Returns index in questions data source of the question
     */
    private int getQuestionIndex(int questionNumber) {
        // Example: with mQuestions [1, 4] and test questions [10, 20, 30, 40, 50], view position 1
        // gives test position 4 and source index 50.
        return mTest.getQuestions().get(mQuestions.get(questionNumber));
    }

    private void updateQuestionsList() {
        // Rebuilds both view lists in one pass so their indices stay paired. Flagged applies the
        // Practice asked rule, and any other mode leaves the view empty.
        List<Integer> allQuestions = mTest.getQuestions();

        mQuestions.clear();
        mQuestionResults.clear();

        for (int i = 0; i < allQuestions.size(); i++) {
            if (mTest.getQuestionsListMode() == QuestionsListMode.All) {
                mQuestions.add(i);
                mQuestionResults.add(mTest.getQuestionResults().get(i));
            } else if (mTest.getQuestionsListMode() == QuestionsListMode.Flagged) {
                if (mTest.getQuestionResults().get(i).isFlagged() &&
                        (mTest.getType() != TestType.Practice || mTest.getQuestionResults().get(i).isAsked())) {
                    mQuestions.add(i);
                    mQuestionResults.add(mTest.getQuestionResults().get(i));
                }
            } else if (mTest.getQuestionsListMode() == QuestionsListMode.Unattempted) {
                if (mTest.getQuestionResults().get(i).getResult() == 0) {
                    mQuestions.add(i);
                    mQuestionResults.add(mTest.getQuestionResults().get(i));
                }
            } else if (mTest.getQuestionsListMode() == QuestionsListMode.Correct) {
                if (mTest.getQuestionResults().get(i).getResult() == 1) {
                    mQuestions.add(i);
                    mQuestionResults.add(mTest.getQuestionResults().get(i));
                }
            } else if (mTest.getQuestionsListMode() == QuestionsListMode.Wrong) {
                if (mTest.getQuestionResults().get(i).getResult() == -1) {
                    mQuestions.add(i);
                    mQuestionResults.add(mTest.getQuestionResults().get(i));
                }
            }
        }
    }

    private void updateCurrentQuestionIndex() {
        // Keeps the stored question if the view still holds it; otherwise it moves to the first
        // question of the view and writes that back to the Test, which needs a non-empty view.
        if (mQuestions.contains(mTest.getCurrentQuestion())) {
            mCurrentQuestion = mQuestions.indexOf(mTest.getCurrentQuestion());
        } else {
            mCurrentQuestion = 0;
            mTest.setCurrentQuestion(mQuestions.get(mCurrentQuestion));
        }
    }

    private void checkQuestion(Question question, QuestionResult questionResult) {
        // Any other question type keeps its previous result.
        switch (question.getQuestionType()) {
            case Normal:
            case YesNo:
                checkNormalQuestion(question, questionResult);
                break;
            case EnterValue:
                checkOpenQuestion(question, questionResult);
                break;
        }
    }

    private void checkNormalQuestion(Question question, QuestionResult questionResult) {
        // Scores 1 for correct, -1 for wrong and 0 for incomplete; for example, a question with 2
        // correct answers and 1 pick scores 0, and 2 picks with one incorrect score -1.
        if (questionResult.getAnswers().size() != question.getNumberOfCorrectAnswers()) {
            questionResult.setResult(0);
            return;
        }

        for (int i = 0, size = questionResult.getAnswers().size(); i < size; i++) {
            if (!question.getAnswers().get(questionResult.getAnswers().get(i)).isCorrect()) {
                questionResult.setResult(-1);
                return;
            }
        }

        questionResult.setResult(1);
    }

    private void checkOpenQuestion(Question question, QuestionResult questionResult) {
        QuestionsSource questionsSource = QuestionsSource.instance(mContext);
        // The expected text is the string for the first answer. The comparison ignores case but
        // not surrounding spaces, and any mismatch scores -1, so an open question never stays at 0
        // once checked.
        String correctAnswer = questionsSource.getString(question.getAnswers().get(0).getText(), mContext);
        String providedAnswer = questionResult.getOpenAnswer();

        if (correctAnswer.equalsIgnoreCase(providedAnswer)) {
            questionResult.setResult(1);
        } else {
            questionResult.setResult(-1);
        }
    }

    public void setQuestionScrolling(boolean isQuestionScrolling) {
        mIsQuestionScrolling = isQuestionScrolling;
    }

    public boolean isQuestionScrolling() {
        return mIsQuestionScrolling;
    }

    public boolean needToShowPrevButtonInMock() {
        return true;
    }

    public boolean canFlagQuestion() {
        return true;
    }

    public boolean isCheckEnabled(int questionIndex) {
        Question question = QuestionsSource.instance(mContext).getQuestion(getQuestionIndex(questionIndex));
        QuestionResult questionResult = mQuestionResults.get(questionIndex);

        // Enabled once the number of picks equals the number of correct answers, whichever options
        // were picked.
        return question.getNumberOfCorrectAnswers() == questionResult.getAnswers().size();
    }

    public boolean isQuestionChecked() {
        QuestionResult questionResult = mQuestionResults.get(mCurrentQuestion);
        return questionResult.isAnswered();
    }

    public void checkQuestion() {
        QuestionsSource questionsSource = QuestionsSource.instance(mContext);
        Question question = questionsSource.getQuestion(getQuestionIndex(mCurrentQuestion));
        QuestionResult questionResult = mQuestionResults.get(mCurrentQuestion);

        // Scores and then locks the current question, after which clickAnswer ignores it.
        checkQuestion(question, questionResult);

        questionResult.setAnswered(true);
    }

    public void onReviewOpened() {
        // Kept on the Test rather than the controller, so another controller for the same Test
        // sees it.
        mTest.setReviewOpened(true);
    }

    public void onReviewClosed() {
        mTest.setReviewOpened(false);
    }

    public boolean isReviewOpened() {
        return mTest.isReviewOpened();
    }

    /**
     * Called when answer time for the current question expired
     * @return LAST_QUESTION_WAS_ANSWERED for the last question, otherwise SHOW_QUESTION
     */
    public Action questionTimeIsUp() {
        QuestionResult questionResult = getQuestionResult();
        Question question = getCurrentQuestion();

        // Handle cases when user didn't choose an option
        if (question.getQuestionType() == QuestionType.EnterValue && questionResult.getOpenAnswer().isEmpty()) {
            getQuestionResult().setLackOfQuestionTime(true);
        } else if (question.getQuestionType() != QuestionType.EnterValue && questionResult.getAnswers().size() == 0) {
            getQuestionResult().setLackOfQuestionTime(true);
        }

        // Last is judged within the current view.
        if (mCurrentQuestion + 1 == mQuestions.size()) {
            return Action.LAST_QUESTION_WAS_ANSWERED;
        } else {
            return Action.SHOW_QUESTION;
        }
    }

    public int getQuestionTimeLimit() {
        // The time limit is looked up in DutchMock for the current question.
        return DutchMock.INSTANCE.getQuestionDutchLimit(getCurrentQuestion());
    }

    public boolean hasQuestionTimeLimit() {
        return DutchMock.INSTANCE.hasQuestionDutchLimit(getCurrentQuestion());
    }

    public int getTestTimeLimit() {
        // The configured mock time is narrowed to int.
        return (int) ConfigImpl.INSTANCE.getMockTestTime();
    }

    private boolean canReviewFlaggedBeforeTestFinished() {
        return isDutchMock;
    }

    public boolean needToAskAboutFlaggedReviewBeforeFinish() {
        // Asks only when the Dutch mock resource flag is set and getNumberOfFlaggedQuestions finds
        // at least one flagged question.
        return canReviewFlaggedBeforeTestFinished() && getNumberOfFlaggedQuestions() > 0;
    }

}
