package com.midenia.theorytest.coachmode;

import com.midenia.refactoring.data.preferences.AppPreferences;
import com.midenia.theorytest.repository.CoachRepository;
import com.midenia.theorytest.statistics.StatisticsService;
import com.midenia.theorytest.test.TestInteractorImpl;
import com.midenia.theorytest.test.model.TestModel;

import io.reactivex.Single;

/**
 * A coach test runs the common test logic; after its last question the coach level rises
 * (FIRST to SECOND to THIRD) and the completed level is reported as an error.
 */
public class CoachModeInteractorImpl extends TestInteractorImpl implements CoachModeInteractor {
    private final AppPreferences appPreferences;

    public CoachModeInteractorImpl(CoachRepository coachRepository, StatisticsService statisticsService, AppPreferences appPreferences) {
        super(coachRepository, statisticsService);
        this.appPreferences = appPreferences;
    }

    @Override
    public Single<TestModel> moveToNextQuestion() {
        if (testRepository.getCurrentPosition() + 1 < testRepository.getNumberOfQuestions()) {
            return super.moveToNextQuestion();
        }
        Level level = appPreferences.getCoachLevel();
        if (level == Level.FIRST) {
            appPreferences.saveCoachLevel(Level.SECOND);
            return Single.error(new AllQuestionsAnsweredCorrectlyException());
        }
        if (level == Level.SECOND) {
            appPreferences.saveCoachLevel(Level.THIRD);
            return Single.error(new AllQuestionsAnsweredCorrectlyTwiceException());
        }
        return super.moveToNextQuestion();
    }
}
