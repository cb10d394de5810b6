/*
 * Runs a practice mode that serves questions in blocks, favouring those the user scored lowest on.
 * Each block is drawn from questions whose stored statistics result is below a threshold set by
 * the current level, lowest results first, and then shuffled. The activity drives clickAnswer,
 * nextQuestion and prevQuestion, and the controller calls back to show questions, a level change
 * or a limit message. CoachMode holds the session's global ids, an index-aligned list of results
 * and the current index; every lookup maps a position through getGlobalIndex into the shared
 * QuestionsSource. Grading writes to Statistics, which later blocks read, and running out of
 * questions advances the level stored in preferences.
 */
package com.midenia.theorytest.coachmode;

import android.content.Context;

import com.midenia.refactoring.data.access.AccessService;
import com.midenia.refactoring.data.config.AppType;
import com.midenia.refactoring.data.config.ConfigImpl;
import com.midenia.refactoring.data.preferences.AppPreferences;
import com.midenia.refactoring.data.questions.QuestionsRepository;
import com.midenia.theorytest.model.Answer;
import com.midenia.theorytest.model.Question;
import com.midenia.theorytest.model.QuestionResult;
import com.midenia.theorytest.questions.QuestionsSource;
import com.midenia.theorytest.statistics.Statistics;
import com.midenia.theorytest.ui.coachtest.CoachModeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class CoachModeController {

    /**
     * Questions added per generation: 5 for the ForkFitApp type, 30 otherwise.
     */
    private final static int BLOCK_SIZE = (ConfigImpl.INSTANCE.getAppType() == AppType.ForkFitApp) ? 5 : 30;

    /**
     * Returned as a set by clickAnswer, so NOTHING may come together with SHOW_RESULT.
     */
    public enum Action {
        NOTHING,
        SHOW_QUESTION,
        SHOW_MESSAGE,
        SHOW_RESULT
    }

    /**
     * Loaded from preferences in the constructor; only nextQuestion changes it, and it saves the
     * new value back.
     */
    private Level mLevel;

    private CoachModeActivity activity;

    private Statistics statistics;
    private Context mContext;

    private CoachMode coachMode;

    private QuestionsRepository questionsRepository;

    private AccessService accessService;

    private AppPreferences appPreferences;

    public CoachModeController(Context context, AppPreferences appPreferences, QuestionsRepository questionsRepository, AccessService accessService) {
        this.appPreferences = appPreferences;
        this.questionsRepository = questionsRepository;
        this.accessService = accessService;

        // The context must be a CoachModeActivity, otherwise this cast throws ClassCastException.
        activity = (CoachModeActivity)context;
        mContext = context;
        mLevel = getLevel();

        statistics = Statistics.instance(mContext);
    }

    /**
     * Either this or setCoachMode must run before anything else, since every other method
     * dereferences coachMode.
     */
    public void init() {
        coachMode = new CoachMode();
        generateQuestions();
        coachMode.currentQuestion = 0;

    }

    public int getNumberOfQuestions() {
        return coachMode.questions.size();
    }

    public void setCoachMode(CoachMode coachMode) {
        this.coachMode = coachMode;
    }

    public CoachMode getCoachMode() {
        return coachMode;
    }

    /**
     * The position indexes this session's list and is mapped to the question's global id.
     */
    public Question getQuestion(int position) {
        return QuestionsSource.instance(mContext).getQuestion(getGlobalIndex(position));
    }

    public Question getQuestion() {
        return QuestionsSource.instance(mContext).getQuestion(getGlobalIndex(coachMode.currentQuestion));
    }

    public QuestionResult getQuestionResult(int position) {
        return coachMode.questionResults.get(position);
    }

    public QuestionResult getQuestionResult() {

        return coachMode.questionResults.get(coachMode.currentQuestion);
    }

    public String getHint() {
        Question question = getQuestion();
        return QuestionsSource.instance(mContext).getString(question.getHint(), mContext);
    }

    /**
     * Reads the stored result as it stands now; checkQuestion updates it once an answer is
     * complete.
     */
    public int getPreviouslyStatistics(int position) {
        Question question = QuestionsSource.instance(mContext).getQuestion(getGlobalIndex(position));
        return Statistics.instance(mContext).getQuestionResult(question.getIdentifier());
    }

    /**
     * Toggles one answer on the current question. Answered questions and out-of-range indexes
     * yield NOTHING. The index is the displayed position, mapped through the result to the real
     * answer id. When the number of selections reaches the number of correct answers, the question
     * is graded and SHOW_RESULT is added.
     */
    public Set<Action> clickAnswer(int index) {
        QuestionResult questionResult = coachMode.questionResults.get(coachMode.currentQuestion);

        Set<Action> actions = new HashSet<>();

        if (questionResult.isAnswered()) {
            actions.add(Action.NOTHING);
            return actions;
        }

        Question question = QuestionsSource.instance(mContext).getQuestion(getGlobalIndex(coachMode.currentQuestion));

        if (question.getAnswers().size() <= index) {
            return Collections.singleton(Action.NOTHING);

        }
        int answer = questionResult.getAnswerId(index);

        if (questionResult.getAnswers().contains(answer)) {
            // The Integer cast selects remove(Object), removing the value rather than the element
            // at that index.
            questionResult.getAnswers().remove((Integer)answer);
        } else {
            // For example, with 2 correct answers and 2 already chosen, a third pick returns
            // SHOW_MESSAGE and changes nothing.
            if (question.getNumberOfCorrectAnswers() == questionResult.getAnswers().size() && question.getNumberOfCorrectAnswers() > 1) {
                return Collections.singleton(Action.SHOW_MESSAGE);
            }

            if (question.getNumberOfCorrectAnswers() == 1 && questionResult.getAnswers().size() == 1) {
                questionResult.getAnswers().clear();
            }

            questionResult.getAnswers().add(answer);

            if (question.getNumberOfCorrectAnswers() == questionResult.getAnswers().size()) {
                checkQuestion();
                actions.add(Action.SHOW_RESULT);
            }

        }

        actions.add(Action.NOTHING);

        return actions;
    }

    /**
     * Returns -1 if the question's global id is not in this session.
     */
    public int getQuestionPosition(Question question) {
        return coachMode.questions.indexOf(question.getGlobalId());
    }

    public int getCount() {
        return coachMode.questions.size();
    }

    public boolean isShowingResult() {
        return coachMode.questionResults.get(coachMode.currentQuestion).isAnswered();
    }

    /**
     * Marking the result answered makes later clicks return NOTHING. Statistics get 1 only for a
     * result of 1, so a count mismatch (0) is stored as -1 like a wrong answer.
     */
    public void checkQuestion() {

        Question question = QuestionsSource.instance(mContext).getQuestion(getGlobalIndex(coachMode.currentQuestion));
        QuestionResult questionResult = coachMode.questionResults.get(coachMode.currentQuestion);

        checkQuestion(question, questionResult);

        questionResult.setAnswered(true);

        boolean isCorrectAnswer = questionResult.getResult() == 1;
        setQuestionStatistics(question, isCorrectAnswer);
    }

    /**
     * On the last question, or with an empty list, this does not advance. In ForkFitApp with
     * locked topics it shows the limit message. Otherwise it raises FIRST to SECOND or SECOND to
     * THIRD, leaves THIRD as is, saves the level and notifies the activity.
     */
    public void nextQuestion() {
        if (coachMode.currentQuestion == coachMode.questions.size() - 1 || coachMode.questions.isEmpty()) {

            if (accessService.hasLockedTopics() && ConfigImpl.INSTANCE.getAppType() == AppType.ForkFitApp) {
                activity.showReachedForkliftQuestionsLimit();
                return;
            }

            if (mLevel == Level.FIRST) {
                mLevel = Level.SECOND;
            }
            else
            if (mLevel == Level.SECOND) {
                mLevel = Level.THIRD;
            }

            saveLevel(mLevel);

            activity.levelChanged(mLevel);

            return;

        }

        coachMode.currentQuestion++;

        // Reaching the last index appends another block. The end case above is therefore hit only
        // when a block added nothing or the first block had at most one question.
        if (coachMode.currentQuestion == coachMode.questions.size() - 1) {
            generateQuestions();
        }
        activity.showNextQuestion();
    }

    /**
     * At the first question this does nothing.
     */
    public void prevQuestion() {
        if(coachMode.currentQuestion > 0) {
            coachMode.currentQuestion--;
            activity.showPrevQuestion();
        }
    }

    public int getCurrentQuestion() {
        return coachMode.currentQuestion;
    }

    public boolean isFlagged() {
        return getQuestionResult().isFlagged();
    }

    /**
     * Mirrors the new flag in statistics as starred or unstarred, and returns it.
     */
    public boolean changeFlagged() {
        QuestionResult questionResult = getQuestionResult();
        Question question = getQuestion();
        
        final boolean newFlagged = questionResult.changeFlagged();
        if (newFlagged) {
            statistics.starQuestion(question.getIdentifier());
        }
        else {
            statistics.unstarQuestion(question.getIdentifier());
        }

        return newFlagged;
    }

    public boolean isFirstQuestion() {
        return coachMode.currentQuestion == 0;
    }

    private Level getLevel() {
        return appPreferences.getCoachLevel();
    }

    private void saveLevel(Level level) {
        appPreferences.saveCoachLevel(level);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the session list.
     */
    private int getGlobalIndex(int position) {
        return coachMode.questions.get(position);
    }

    /**
     * Takes groups in ascending result order, shuffles each and takes as many as fit, until
     * BLOCK_SIZE is reached. With BLOCK_SIZE 30 and groups of 20 and 15, all 20 come from the
     * first group and 10 from the second. Ids and their results are appended together, so both
     * lists stay index-aligned.
     */
    private void generateQuestions() {
        List<Integer> results = new ArrayList<>();

        Map<Integer, List<Integer>> questions = filterQuestionsByGroups();

        for(int groupLevel: questions.keySet()) {
            if (results.size() == BLOCK_SIZE) {
                break;
            }

            Collections.shuffle(questions.get(groupLevel));

            int size = questions.get(groupLevel).size() > BLOCK_SIZE - results.size() ? BLOCK_SIZE - results.size() : questions.get(groupLevel).size();

            results.addAll(questions.get(groupLevel).subList(0, size));
        }

        Collections.shuffle(results);

        coachMode.questions.addAll(results);

        QuestionsSource questionsSource = QuestionsSource.instance(mContext);

        for(int i = 0; i < results.size(); i++) {
            int position = results.get(i);
            Question question = questionsSource.getQuestion(position);
            QuestionResult result = new QuestionResult(position);
            coachMode.questionResults.add(result);

            // For unordered questions a random permutation of answer indexes is stored on the
            // result; clickAnswer maps displayed positions through it with getAnswerId.
            if (!question.isOrdered()) {
                ArrayList<Integer> shuffledAnswers = new ArrayList<>();
                for(int j = 0; j < question.getAnswers().size(); j++) {
                    shuffledAnswers.add(j);
                }

                Collections.shuffle(shuffledAnswers);
                result.setAnswersShuffle(shuffledAnswers);
            }
        }
    }

    /**
     * Groups global ids by stored result and skips any at or above the level threshold; for
     * example, FIRST keeps only results below 1. Copying into a TreeMap makes iteration run in
     * ascending result order.
     */
    private Map<Integer, List<Integer>> filterQuestionsByGroups() {
        Map<Integer, List<Integer>> result = new HashMap<>();

        Statistics statistics = Statistics.instance(mContext);

        int maxResult = levelToResult();
        List<Question> questions = questionsRepository.unsafeGetQuestions();
        for(Question question: questions) {
            String id = question.getIdentifier();
            int questionResult = statistics.getQuestionResult(id);

            if (questionResult >= maxResult) {
                continue;
            }

            if (!result.containsKey(questionResult)) {
                result.put(questionResult, new ArrayList<>());
            }

            result.get(questionResult).add(question.getGlobalId());
        }

        return new TreeMap<>(result);
    }

    /**
     * Question types other than these three are left without a result here.
     */
    private void checkQuestion(Question question, QuestionResult questionResult) {

        switch (question.getQuestionType()) {
            case Normal:
            case YesNo: checkNormalQuestion(question, questionResult);
                        break;
            case EnterValue: checkOpenQuestion(question, questionResult);
                        break;
        }
    }

    /**
     * Sets 0 when the number of selections differs from the number of correct answers, -1 when any
     * selected answer is incorrect, and 1 when all are correct. Selections are indexes into the
     * question's answers.
     */
    private void checkNormalQuestion(Question question, QuestionResult questionResult) {
        int answers = questionResult.getAnswers().size();
        int correctAnswers = question.getNumberOfCorrectAnswers();

        if (answers != correctAnswers) {
            questionResult.setResult(0);
            return;
        }

        for(int i = 0, size = questionResult.getAnswers().size(); i < size; i++) {
            if (!question.getAnswers().get(questionResult.getAnswers().get(i)).isCorrect()) {
                questionResult.setResult(-1);
                return;
            }
        }

        questionResult.setResult(1);
    }

    /**
     * The expected value is the first answer's text resolved through the questions source. The
     * comparison ignores case, so "Abc" matches "abc", and a null open answer scores -1.
     */
    private void checkOpenQuestion(Question question, QuestionResult questionResult) {

        QuestionsSource questionsSource = QuestionsSource.instance(mContext);

        String correctAnswer = questionsSource.getString(question.getAnswers().get(0).getText(), mContext);

        if (correctAnswer.equalsIgnoreCase(questionResult.getOpenAnswer())) {
            questionResult.setResult(1);
        } else {
            questionResult.setResult(-1);
        }
    }

    /**
     * THIRD, or any other level, maps to Integer.MAX_VALUE, so no question is excluded.
     */
    private int levelToResult() {
        if (mLevel == Level.FIRST) {
            return 1;
        }

        if (mLevel == Level.SECOND) {
            return 2;
        }

        return Integer.MAX_VALUE;
    }

    private void setQuestionStatistics(Question question, boolean isCorrect) {

        Statistics.instance(mContext).setQuestionsStat(question, isCorrect ? 1 : -1);
    }
}
