/*
 * Implements the shared parts of a test repository over two parallel lists. Subclasses supply the
 * identifier list, the result list and the position. This class counts the questions and joins
 * each question with its result and topic name. It reads the lists through the abstract methods on
 * every call, so a subclass that fills them lazily is filled before use.
 */
package com.midenia.theorytest.repository;

import com.midenia.refactoring.data.questions.QuestionsRepository;
import com.midenia.theorytest.model.QuestionResult;

import java.util.List;

import io.reactivex.Single;

/**
 * A test repository over a list of question identifiers, a result for each and a position, as
 * the practice and coach models hold them.
 */
abstract class ListTestRepository implements TestRepository {
    protected final QuestionsRepository questionsRepository;

    ListTestRepository(QuestionsRepository questionsRepository) {
        this.questionsRepository = questionsRepository;
    }

    protected abstract List<String> questions();

    protected abstract List<QuestionResult> questionResults();

    @Override
    public int getNumberOfQuestions() {
        return questions().size();
    }

    @Override
    public Single<TestInternalModel> getCurrentQuestionModel() {
        return getQuestionModel(getCurrentPosition());
    }

    @Override
    public Single<TestInternalModel> getQuestionModel(int position) {
        // Runs at call time, not on subscription, so a position out of range throws here rather
        // than through the Single.
        QuestionResult questionResult = questionResults().get(position);
        return questionsRepository.getQuestion(questions().get(position)).flatMap(question ->
                questionsRepository.getTopicName(question.getTopicId()).map(topicName ->
                        new TestInternalModel(question, questionResult, topicName)));
    }
}
