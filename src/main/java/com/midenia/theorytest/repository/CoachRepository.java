/*
 * Supplies the questions of a coach test, built lazily into the saved CoachModeModel so that a
 * restored test keeps its order and results. On the first call with an empty model, the questions
 * from the questions repository are shuffled and then sorted by their stored result. Every later
 * call returns that same list.
 */
package com.midenia.theorytest.repository;

import com.midenia.refactoring.data.questions.QuestionsRepository;
import com.midenia.theorytest.coachmode.CoachModeModel;
import com.midenia.theorytest.model.Question;
import com.midenia.theorytest.model.QuestionResult;
import com.midenia.theorytest.statistics.StatisticsService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The questions of a coach test: on first use every accessible question, the weakest first (lowest
 * stored result), in random order among equals.
 */
public class CoachRepository extends ListTestRepository {
    private final StatisticsService statisticsService;
    private final CoachModeModel model;

    public CoachRepository(QuestionsRepository questionsRepository, StatisticsService statisticsService, CoachModeModel model) {
        super(questionsRepository);
        this.statisticsService = statisticsService;
        this.model = model;
    }

    @Override
    protected List<String> questions() {
        if (model.questions.isEmpty()) {
            List<Question> questions = new ArrayList<>(questionsRepository.unsafeGetQuestions());
            // Collections.sort is stable, so shuffling first leaves questions with equal results
            // in random order; the ascending comparison puts lower values first, e.g. -1 before 0
            // before 2.
            Collections.shuffle(questions);
            Collections.sort(questions, (a, b) -> Integer.compare(
                    statisticsService.getQuestionResult(a.getIdentifier()),
                    statisticsService.getQuestionResult(b.getIdentifier())));
            for (Question question : questions) {
                model.questions.add(question.getIdentifier());
                model.questionResults.add(new QuestionResult(question.getIdentifier()));
            }
        }
        return model.questions;
    }

    @Override
    protected List<QuestionResult> questionResults() {
        // Makes sure both lists are built before the results are read, even if questions() has not
        // been called yet.
        questions();
        return model.questionResults;
    }

    @Override
    public int getCurrentPosition() {
        return model.currentPosition;
    }

    @Override
    public void setCurrentPosition(int position) {
        model.currentPosition = position;
    }
}
