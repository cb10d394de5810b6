/*
 * Runs a question-by-question test session on top of a TestRepository and returns a TestModel
 * snapshot of the current question after each navigation, check or flag change. Selecting and
 * checking answers change the QuestionResult objects that the repository hands out. Checking also
 * records the outcome in StatisticsService. Two BehaviorSubjects broadcast QuestionModel updates
 * that listeners filter by position: one when answers change or a question is checked, the other
 * when a position is opened directly. Subclasses inherit testRepository and can override
 * checkQuestion to grade differently.
 */
package com.midenia.theorytest.test;

import com.midenia.theorytest.model.Question;
import com.midenia.theorytest.model.QuestionResult;
import com.midenia.theorytest.repository.TestRepository;
import com.midenia.theorytest.statistics.StatisticsService;
import com.midenia.theorytest.test.model.CurrentQuestionModel;
import com.midenia.theorytest.test.model.QuestionModel;
import com.midenia.theorytest.test.model.TestModel;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

public abstract class TestInteractorImpl implements TestInteractor {
    protected TestRepository testRepository;
    private StatisticsService statisticsService;
    /**
     * Receives a fresh QuestionModel whenever a question's answers or result change; being a
     * BehaviorSubject, it replays its last emission to each new subscriber before the position
     * filter is applied.
     */
    private BehaviorSubject<QuestionModel> questionsModelSubject;
    private BehaviorSubject<QuestionModel> questionOpenedSubject;

    public TestInteractorImpl(TestRepository testRepository, StatisticsService statisticsService) {
        this.testRepository = testRepository;
        this.statisticsService = statisticsService;

        questionsModelSubject = BehaviorSubject.create();
        questionOpenedSubject = BehaviorSubject.create();
    }

    @Override
    public Single<TestModel> getTestModel() {
        return currentTestModel();
    }

    @Override
    public Single<TestModel> setCurrentPosition(int position) {
        // Only direct jumps emit an open event; moving to the next or previous question changes
        // the position without notifying questionOpenedSubject.
        testRepository.setCurrentPosition(position);
        emitQuestionOpenEvent(position);
        return currentTestModel();
    }

    @Override
    public Single<TestModel> moveToNextQuestion() {
        // Clamps at the last index: with 10 questions at position 9, the test 9+1 < 10 fails and
        // the position stays 9.
        if (testRepository.getCurrentPosition() + 1 < testRepository.getNumberOfQuestions()) {
            testRepository.setCurrentPosition(testRepository.getCurrentPosition() + 1);
        }
        return currentTestModel();
    }

    @Override
    public Single<TestModel> moveToPrevQuestion() {
        // Clamps at 0, so moving back from the first question returns the same snapshot.
        if (testRepository.getCurrentPosition() > 0) {
            testRepository.setCurrentPosition(testRepository.getCurrentPosition() - 1);
        }
        return getTestModel();
    }

    @Override
    public Single<TestModel> checkQuestion() {
        return testRepository.getCurrentQuestionModel().flatMap(testInternalModel -> {
                    Question question = testInternalModel.getQuestion();
                    QuestionResult questionResult = testInternalModel.getQuestionResult();

                    // Grading writes the result into questionResult, so the value read below is
                    // already the new one.
                    checkQuestion(question, questionResult);

                    // Marks the question answered before emitting, so the pushed model and any
                    // later onAnswerSelected call treat it as locked.
                    questionResult.setAnswered(true);
                    // Statistics keep 1 for correct and 0 for both a wrong answer (-1) and a wrong
                    // number of selections (0).
                    int result = questionResult.getResult() == 1 ? 1 : 0;
                    statisticsService.updateQuestionResult(question.getIdentifier(), result);

                    emitNewQuestionModel(testRepository.getCurrentPosition());
                    return currentTestModel();
                }
        );
    }

    @Override
    public Single<TestModel> changeFlagged() {
        return testRepository.getCurrentQuestionModel().flatMap(testInternalModel -> {
            // changeFlagged toggles the flag on the in-memory result and returns the new state,
            // which is then mirrored into statistics under the question's identifier.
            boolean isFlagged = testInternalModel.getQuestionResult().changeFlagged();
            statisticsService.setFlagged(testInternalModel.getQuestion().getIdentifier(), isFlagged);

            return currentTestModel();
        });
    }

    @Override
    public Observable<QuestionModel> subscribeToQuestionModelChanges(int position) {
        // All positions share one subject, so the filter drops every emission except those for the
        // subscriber's own position.
        return questionsModelSubject.filter(questionModel -> questionModel.getPosition() == position);
    }

    @Override
    public Observable<QuestionModel> subscribeToQuestionOpenEvents(int position) {
        return questionOpenedSubject.filter(questionModel -> questionModel.getPosition() == position);
    }

    @Override
    public Single<QuestionModel> getQuestionModel(int position) {
        // Combines the repository's question and in-session result with the stored statistics
        // result for that question's identifier.
        return testRepository.getQuestionModel(position).map(testInternalModel ->
                new QuestionModel(
                        position,
                        testInternalModel.getQuestion(),
                        testInternalModel.getQuestionResult(),
                        statisticsService.getQuestionResult(testInternalModel.getQuestion().getIdentifier())));
    }

    @Override
    public Completable onAnswerSelected(int answerNum, int position) {
        return testRepository.getQuestionModel(position).doOnSuccess(testInternalModel -> {
            Question question = testInternalModel.getQuestion();
            QuestionResult questionResult = testInternalModel.getQuestionResult();

            // Nothing changes once the question is answered, or when answerNum is not below the
            // number of answers.
            if (!questionResult.isAnswered() && question.getAnswers().size() > answerNum) {
                // Tapping an already chosen answer deselects it; the cast to Integer makes remove
                // drop that value rather than the element at that index.
                if (questionResult.getAnswers().contains(answerNum)) {
                    questionResult.getAnswers().remove((Integer) answerNum);
                } else {
                    // With several correct answers, a selection beyond their count throws instead
                    // of adding. For example, with 2 correct and 2 already chosen, a third tap
                    // fails the returned Completable.
                    if (question.getNumberOfCorrectAnswers() == questionResult.getAnswers().size() &&
                            question.getNumberOfCorrectAnswers() > 1)
                        throw (new QuestionInteractor.TooMuchAnswersException(question.getNumberOfCorrectAnswers()));

                    // Single-answer questions act like radio buttons: the earlier choice is
                    // cleared before the new one is added.
                    if (question.getNumberOfCorrectAnswers() == 1 && questionResult.getAnswers().size() == 1)
                        questionResult.getAnswers().clear();

                    questionResult.getAnswers().add(answerNum);
                }
                // Emits only after an accepted change, so listeners on this position redraw the
                // selection.
                emitNewQuestionModel(position);
            }
        }).toCompletable();
    }

    @Override
    public void onAnswerEntered(String answer, int position) {
        // Stores the typed text on the result without emitting an update; checkOpenQuestion
        // compares against it when the question is checked.
        testRepository.getQuestionModel(position).subscribe(testInternalModel -> {
                    testInternalModel.getQuestionResult().setOpenAnswer(answer);
                });
    }

    private void emitNewQuestionModel(int position) {
        getQuestionModel(position).subscribe(questionModel -> questionsModelSubject.onNext(questionModel));
    }

    private void emitQuestionOpenEvent(int position) {
        getQuestionModel(position).subscribe(questionModel -> questionOpenedSubject.onNext(questionModel));
    }

    private Single<TestModel> currentTestModel() {
        // The question count is read while mapping, so it matches the repository at the moment the
        // snapshot is built.
        return getCurrentQuestionModel().map(currentQuestionModel ->
                new TestModel(
                        testRepository.getNumberOfQuestions(),
                        currentQuestionModel));
    }

    private Single<CurrentQuestionModel> getCurrentQuestionModel() {
        // The correct flag is result == 1, so both -1 and 0 show as not correct.
        return testRepository.getCurrentQuestionModel().map(testInternalModel ->
                new CurrentQuestionModel(
                        testInternalModel.getQuestion(),
                        testRepository.getCurrentPosition(),
                        testInternalModel.getQuestionResult().isAnswered(),
                        testInternalModel.getQuestionResult().getResult() == 1,
                        testInternalModel.getQuestionResult().isFlagged(),
                        testInternalModel.getTopicName()
                )
        );
    }

    protected void checkQuestion(Question question, QuestionResult questionResult) {
        // Question types other than YesNo, Normal and EnterValue leave the result as it was.
        switch (question.getQuestionType()) {
            case YesNo:
            case Normal:
                checkNormalQuestion(question, questionResult);
                break;
            case EnterValue:
                checkOpenQuestion(question, questionResult);
                break;
        }
    }

    // result: 1 correct, -1 wrong, 0 wrong number of answers selected
    private void checkNormalQuestion(Question question, QuestionResult questionResult) {
        // A count mismatch gives 0 without looking at which answers were chosen; for example, 2
        // correct answers with 1 selection gives 0.
        if (questionResult.getAnswers().size() != question.getNumberOfCorrectAnswers()) {
            questionResult.setResult(0);
        } else {
            int numAnswers = questionResult.getAnswers().size();
            for (int i = 0; i < numAnswers; i++) {
                // Selections are indices into question.getAnswers(), and any one that points at an
                // incorrect answer gives -1. When the count matches and no index repeats, all
                // choices being correct means exactly the correct set was picked.
                if (!question.getAnswers().get(questionResult.getAnswers().get(i)).isCorrect()) {
                    questionResult.setResult(-1);
                    return;
                }
            }
            questionResult.setResult(1);
        }
    }

    private void checkOpenQuestion(Question question, QuestionResult questionResult) {
        // Open questions keep the expected text in the first answer. The comparison ignores case
        // but not surrounding spaces, and a null open answer compares unequal, giving -1.
        if (question.getAnswers().get(0).getText().equalsIgnoreCase(questionResult.getOpenAnswer())) {
            questionResult.setResult(1);
        } else {
            questionResult.setResult(-1);
        }
    }
}
