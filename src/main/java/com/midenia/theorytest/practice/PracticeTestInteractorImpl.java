package com.midenia.theorytest.practice;

import com.midenia.theorytest.repository.PracticeRepository;
import com.midenia.theorytest.statistics.StatisticsService;
import com.midenia.theorytest.test.TestInteractorImpl;

/**
 * A practice test runs the common test logic over its own questions.
 */
public class PracticeTestInteractorImpl extends TestInteractorImpl implements PracticeTestInteractor {

    public PracticeTestInteractorImpl(PracticeRepository practiceRepository, StatisticsService statisticsService) {
        super(practiceRepository, statisticsService);
    }
}
