/*
 * Adapts a PracticeTestModel to the test repository. The identifier list, result list and position
 * all live in the model, so every change made through this repository is part of what the model
 * writes to its Parcel.
 */
package com.midenia.theorytest.repository;

import com.midenia.refactoring.data.questions.QuestionsRepository;
import com.midenia.theorytest.model.QuestionResult;
import com.midenia.theorytest.practice.PracticeTestModel;

import java.util.List;

/**
 * The questions of a practice test, as its model holds them.
 */
public class PracticeRepository extends ListTestRepository {
    private final PracticeTestModel model;

    public PracticeRepository(QuestionsRepository questionsRepository, PracticeTestModel model) {
        super(questionsRepository);
        this.model = model;
    }

    @Override
    protected List<String> questions() {
        return model.questions;
    }

    @Override
    protected List<QuestionResult> questionResults() {
        return model.questionResults;
    }

    @Override
    public int getCurrentPosition() {
        return model.currentPosition;
    }

    @Override
    public void setCurrentPosition(int position) {
        // No range check is made; the caller keeps the position inside the list.
        model.currentPosition = position;
    }
}
