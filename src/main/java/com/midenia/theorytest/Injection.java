/*
 * Builds interactors and repositories for the theory-test screens by hand, taking shared services
 * from the AppModule held by the application object. Every provider reaches that module through
 * appModule, so the context's application must be a DeepRiverApplication. The interactor and
 * repository providers create a new instance on each call, while the access service and
 * preferences come straight from the module.
 */
package com.midenia.theorytest;

import android.content.Context;

import com.midenia.refactoring.DeepRiverApplication;
import com.midenia.refactoring.data.access.AccessService;
import com.midenia.refactoring.data.preferences.Preferences;
import com.midenia.refactoring.data.questions.QuestionsRepository;
import com.midenia.refactoring.di.AppModule;
import com.midenia.refactoring.interactor.coach.CoachInteractor;
import com.midenia.refactoring.interactor.coach.CoachInteractorImpl;
import com.midenia.refactoring.interactor.practice.settings.PracticeSettingsInteractor;
import com.midenia.refactoring.interactor.practice.settings.PracticeSettingsInteractorImpl;
import com.midenia.refactoring.interactor.practice.topics.PracticeTopicsInteractor;
import com.midenia.refactoring.interactor.practice.topics.PracticeTopicsInteractorsImpl;
import com.midenia.theorytest.coachmode.CoachModeInteractor;
import com.midenia.theorytest.coachmode.CoachModeInteractorImpl;
import com.midenia.theorytest.coachmode.CoachModeModel;
import com.midenia.theorytest.practice.PracticeTestInteractor;
import com.midenia.theorytest.practice.PracticeTestInteractorImpl;
import com.midenia.theorytest.practice.PracticeTestModel;
import com.midenia.theorytest.repository.CoachRepository;
import com.midenia.theorytest.repository.PracticeRepository;
import com.midenia.theorytest.statistics.StatisticsService;

public class Injection {
    /**
     * Wraps the practice model and the shared questions repository in a new PracticeRepository,
     * then pairs it with the statistics service.
     */
    public static PracticeTestInteractor providePracticeTestInteractor(Context context, PracticeTestModel practiceModel) {
        return new PracticeTestInteractorImpl(providePracticeRepository(appModule(context).getQuestionsRepository(), practiceModel), appModule(context).getStatisticsService());
    }

    /**
     * The statistics service goes to both the coach repository and the interactor, along with the
     * app preferences, which come from a different getter than the one providePreferences uses.
     */
    public static CoachModeInteractor provideCoachModeInteractor(Context context, CoachModeModel coachModel) {
        return new CoachModeInteractorImpl(provideCoachRepository(appModule(context).getQuestionsRepository(), appModule(context).getStatisticsService(), coachModel), appModule(context).getStatisticsService(), appModule(context).getAppPreferences());
    }

    public static PracticeRepository providePracticeRepository(QuestionsRepository questionsRepository, PracticeTestModel practiceModel) {
        return new PracticeRepository(questionsRepository, practiceModel);
    }

    public static CoachRepository provideCoachRepository(QuestionsRepository questionsRepository, StatisticsService statisticsService, CoachModeModel coachModel) {
        return new CoachRepository(questionsRepository, statisticsService, coachModel);
    }

    /**
     * This provider and provideCoachInteractor read statistics through the statistics repository
     * rather than the statistics service.
     */
    public static PracticeSettingsInteractor providePracticeSettingsInteractor(Context context) {
        return new PracticeSettingsInteractorImpl(appModule(context).getQuestionsRepository(), appModule(context).getStatisticsRepository());
    }

    public static CoachInteractor provideCoachInteractor(Context context) {
        return new CoachInteractorImpl(appModule(context).getQuestionsRepository(), appModule(context).getStatisticsRepository());
    }

    public static AccessService provideAccessService(Context context) {
        return appModule(context).getAccessService();
    }

    /**
     * Any Context works here, because it is reduced to the application context before the cast.
     */
    private static AppModule appModule(Context context) {
        return ((DeepRiverApplication)context.getApplicationContext()).getAppModule();
    }

    public static Preferences providePreferences(Context context) {
        return appModule(context).getPreferences();
    }

    /**
     * Unlike the other interactor providers, this one also takes the config and the preferences
     * returned by providePreferences.
     */
    public static PracticeTopicsInteractor practiceTopicsInteractor(Context context) {
        return new PracticeTopicsInteractorsImpl(appModule(context).getQuestionsRepository(),
                appModule(context).getStatisticsRepository(),
                appModule(context).getConfig(),
                providePreferences(context));
    }
}
