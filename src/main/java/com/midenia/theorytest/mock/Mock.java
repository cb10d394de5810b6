/*
 * Builds a timed mock Test from a list of question indices, picking a strategy from the configured
 * app type. create dispatches: Caribbean and Cbr types use their own mock builders; a pointed
 * configuration with no locked topics takes a fixed count per topic; courier and CiecaDemo types
 * take the first N indices; forklift with locked topics takes every repository question; otherwise
 * generateQuestions spreads the configured count over open topics in proportion to their sizes via
 * largestRemainderMethod, favouring questions with a negative recorded result. Each path except
 * the first two sets the countdown to cfg.getMockTestTime(). getCorrectPercent gives the pass
 * percentage, again with a Caribbean case.
 */
package com.midenia.theorytest.mock;

import android.content.Context;

import androidx.annotation.NonNull;

import com.midenia.caribbean.CaribMock;
import com.midenia.dutch.DutchMock;
import com.midenia.refactoring.data.access.AccessService;
import com.midenia.refactoring.data.config.AppType;
import com.midenia.refactoring.data.config.Config;
import com.midenia.refactoring.data.preferences.AppPreferences;
import com.midenia.refactoring.data.questions.QuestionsRepository;
import com.midenia.theorytest.model.Question;
import com.midenia.theorytest.model.Test;
import com.midenia.theorytest.model.TestType;
import com.midenia.theorytest.questions.QuestionsSource;
import com.midenia.theorytest.statistics.Statistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Mock {

    /**
     * Order matters: Caribbean and Cbr are tested before the pointed-mock check, so those types
     * never reach createPointedTest even when isPointedMock is true.
     */
    public static Test create(final Context c, final Config cfg, final AccessService accessService, AppPreferences prefs, QuestionsRepository questionsRepository) {
        if (cfg.getAppType() == AppType.Caribbean) {
            return CaribMock.INSTANCE.createTest(c, cfg, prefs.getCurrentIsland(), accessService);
        }
        if (cfg.getAppType() == AppType.Cbr) {
            return DutchMock.INSTANCE.createTest(c, accessService, cfg);
        }
        if (cfg.isPointedMock() && !accessService.hasLockedTopics()) {
            return createPointedTest(c, cfg);
        }

        if (cfg.getAppType() == AppType.CourierHP) {
            return createMockTestForCourier(c, cfg);
        }

        if (cfg.getAppType() == AppType.ForkFitApp) {
            return createMockTestForForklift(c, cfg, accessService, questionsRepository);
        }

        if (cfg.getAppType() == AppType.CiecaDemo) {
            return createMockTestForCourier(c, cfg);
        }

        return createSimpleTest(c, cfg, accessService);
    }

    @NonNull
    private static Test createMockTestForForklift(Context c, Config cfg, AccessService accessService, QuestionsRepository questionsRepository) {
        // With every topic open the usual proportional draw is used; only with locked topics is
        // every repository question taken, by global id, in repository order and unshuffled.
        if (!accessService.hasLockedTopics()) {
            return createSimpleTest(c, cfg, accessService);
        }

        List<Integer> questions = new ArrayList<>();
        // blockingGet waits on the calling thread until the repository's Single delivers the list.
        List<Question> allQuesList = questionsRepository.getQuestions().blockingGet();
        for (Question allQuesList1 : allQuesList) {
            questions.add(allQuesList1.getGlobalId());
        }
        long time = cfg.getMockTestTime();
        Test test = Test.create(c, TestType.Mock, questions);
        test.setTimeUntilFinished(time);
        return test;
    }

    @NonNull
    private static Test createMockTestForCourier(Context c, Config cfg) {
        List<Integer> questions = new ArrayList<>();
        // Always indices 0 to N-1 in order, so these tests hold the same first N questions with no
        // randomness.
        for (int i = 0; i < cfg.getMockTestNumberOfQuestions(); i++) {
            questions.add(i);
        }
        long time = cfg.getMockTestTime();
        Test test = Test.create(c, TestType.Mock, questions);
        test.setTimeUntilFinished(time);

        return test;
    }

    @NonNull
    private static Test createSimpleTest(Context c, Config cfg, AccessService accessService) {
        ArrayList<Integer> questions = generateQuestions(c, cfg, accessService);
        long time = cfg.getMockTestTime();
        Test test = Test.create(c, TestType.Mock, questions);
        test.setTimeUntilFinished(time);

        return test;
    }

    private static ArrayList<Integer> generateQuestions(Context c, Config cfg, AccessService accessService) {
        ArrayList<Integer> questions = new ArrayList<>();

        int numberOfQuestions = cfg.getMockTestNumberOfQuestions();

        QuestionsSource qSource = QuestionsSource.instance(c);
        Statistics statistics = Statistics.instance(c);

        // Topic indices the access service reports as available; locked topics contribute no
        // questions.
        List<Integer> openTopics = new ArrayList<>();
        for (int i = 0; i < qSource.getNumberOfTopics(); i++) {
            if (accessService.isTopicAvailable(i)) {
                openTopics.add(i);
            }
        }

        // Holds each open topic's question count; largestRemainderMethod only needs the
        // proportions between them.
        double[] openTopicsQuestionsPercent = new double[openTopics.size()];

        for (int i = 0; i < openTopics.size(); i++) {
            openTopicsQuestionsPercent[i] = qSource.getNumberOfQuestions()[openTopics.get(i)];
        }

        // Each entry is a whole number of questions for that open topic; for counts {30, 10} and
        // 20 questions it yields {15, 5}.
        double[] numbers = largestRemainderMethod(openTopicsQuestionsPercent, numberOfQuestions);
        ArrayList<Integer> tempList = new ArrayList<>();
        int globalCounter;

        for (int i = 0; i < openTopics.size(); i++) {
            tempList.clear();
            // The open topic's questions start after those of every topic before it, open or not.
            globalCounter = 0;
            for (int t = 0; t < openTopics.get(i); t++) {
                globalCounter += qSource.getNumberOfQuestions()[t];
            }
            for (int j = 0; j < QuestionsSource.instance(c).getNumberOfQuestions()[openTopics.get(i)]; j++) {
                // Looks up the recorded result for the question at this global index, using its
                // identifier.
                final int result = statistics.getQuestionResult(qSource.getQuestion(globalCounter).getIdentifier());

                // Questions with a negative result are added twice so they are picked more often
                tempList.add(globalCounter);
                if (result < 0) {
                    tempList.add(globalCounter);
                }
                globalCounter++;

            }
            Collections.shuffle(tempList);


            // Walking the shuffled list and skipping repeats draws numbers[i] distinct random
            // entries for this topic.
            int taken = 0;
            for (int k = 0; k < tempList.size() && taken < (int) numbers[i]; k++) {
                if (!questions.contains(tempList.get(k))) {
                    questions.add(tempList.get(k));
                    taken++;
                }
            }
        }

        // Topics were added one after another, so a final shuffle mixes them in the test.
        Collections.shuffle(questions);

        return questions;
    }

    private static Test createPointedTest(final Context c, final Config cfg) {
        List<Integer> questions = new ArrayList<>();
        List<Integer> tempList = new ArrayList<>();

        // Needs at least numberOfTopics entries, and each must not exceed that topic's question
        // count or tempList.get throws IndexOutOfBoundsException.
        int[] questionsForTopic = cfg.getMockTestNumberOfQuestionsForTopic();
        int numberOfTopics = cfg.getNumberOfTopicsInFull();

        // Indices run through topics 0 to numberOfTopics-1 in order, so topic i's block begins
        // after every earlier topic's questions.
        int globalIterator = 0;
        for (int i = 0; i < numberOfTopics; i++) {
            tempList.clear();
            for (int j = 0; j < QuestionsSource.instance(c).getNumberOfQuestions()[i]; j++) {
                tempList.add(globalIterator);
                globalIterator++;
            }
            Collections.shuffle(tempList);

            for (int j = 0; j < questionsForTopic[i]; j++) {
                questions.add(tempList.get(j));
            }
        }

        Collections.shuffle(questions);

        long time = cfg.getMockTestTime();
        Test test = Test.create(c, TestType.Mock, questions);
        test.setTimeUntilFinished(time);
        return test;
    }

    /**
     * Splits n into whole shares proportional to a, adding leftover units to the largest
     * fractional parts. For a = {30, 10, 5} and n = 10: sum 45, each share 4.5, raw 6.67, 2.22,
     * 1.11, floors {6, 2, 1} total 9, one left goes to the 0.67 remainder, giving {7, 2, 1}.
     */
    public static double[] largestRemainderMethod(double[] a, double n) {
        double[] numbers = new double[a.length];

        double sum = 0;
        for (double b : a) {
            sum += b;
        }

        double round = sum / n;
        double[] mod = new double[a.length];

        sum = 0;
        for (int i = 0; i < a.length; i++) {
            double temp = a[i] / round;
            numbers[i] = Math.floor(temp);
            mod[i] = temp - numbers[i];
            sum += numbers[i];
        }

        double left = n - sum;

        // Each pass gives one unit to the largest remaining fraction and zeroes it so it cannot
        // win twice; strict > sends ties to the lowest index.
        for (int i = 0; i < left; i++) {
            double maxMod = 0;
            int indexOfMax = 0;
            for (int j = 0; j < a.length; j++) {
                if (mod[j] > maxMod) {
                    maxMod = mod[j];
                    indexOfMax = j;
                }
            }
            numbers[indexOfMax]++;
            mod[indexOfMax] = 0;
        }

        return numbers;
    }

    /**
     * For Caribbean the pass percentage depends on the currently chosen island.
     */
    public static int getCorrectPercent(Config cfg, AppPreferences prefs) {
        if (cfg.getAppType() == AppType.Caribbean) {
            return CaribMock.INSTANCE.percentForCorrectMock(prefs.getCurrentIsland());
        }
        return cfg.getPercentForCorrectMock();
    }
}
