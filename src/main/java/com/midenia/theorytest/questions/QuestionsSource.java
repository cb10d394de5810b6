package com.midenia.theorytest.questions;

import android.content.Context;

import com.midenia.refactoring.utils.ExtensionsKt;
import com.midenia.theorytest.model.Question;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Completable;

/**
 * The questions of the app, in topic order (globalId = index), filled once by
 * LegacyJsonQuestionsProvider when the questions repository first loads.
 */
public class QuestionsSource {
    private static QuestionsSource instance;

    private final Context context;
    private final Repository repository = new Repository();

    /**
     * The loaded questions; the provider writes its fields.
     */
    public static class Repository {
        public List<Question> questionsList = new ArrayList<>();
        /* identifier -> globalId */
        public Map<String, Integer> questionsMap = new HashMap<>();
        public int[] numberOfQuestions = {};
        public int numberOfTopics;
        public String[] topicNames = {};
        public String[] topicNames_nl = {};
        public String[] pictureNames = {};
        public int numberOfAvailableQuestions;
    }

    public static synchronized QuestionsSource instance(Context context) {
        if (instance == null) {
            instance = new QuestionsSource(context.getApplicationContext());
        }
        return instance;
    }

    private QuestionsSource(Context context) {
        this.context = context;
    }

    public Repository getRepository() {
        return repository;
    }

    public boolean isLoaded() {
        return repository.numberOfTopics > 0;
    }

    /**
     * Completes once the questions are in this source.
     */
    public Completable loadQuestionsCompletable() {
        return ExtensionsKt.appModule(context).getQuestionsRepository().getQuestions().ignoreElement();
    }

    public Question getQuestion(int globalId) {
        return repository.questionsList.get(globalId);
    }

    public Question getQuestion(String identifier) {
        return getQuestion(repository.questionsMap.get(identifier));
    }

    public List<Question> getQuestions() {
        return repository.questionsList;
    }

    public int getNumberOfTopics() {
        return repository.numberOfTopics;
    }

    /**
     * Number of questions of each topic, by topic position.
     */
    public int[] getNumberOfQuestions() {
        return repository.numberOfQuestions;
    }

    /**
     * Dutch names for "nl" where the file has them, English otherwise.
     */
    public String[] getTopicNames(String lang) {
        String[] names = repository.topicNames.clone();
        if ("nl".equals(lang)) {
            for (int i = 0; i < names.length && i < repository.topicNames_nl.length; i++) {
                if (repository.topicNames_nl[i] != null) {
                    names[i] = repository.topicNames_nl[i];
                }
            }
        }
        return names;
    }

    /**
     * A question text is either the name of a string resource or the text itself. A number is
     * text: getIdentifier would take it for a resource id.
     */
    public String getString(String text, Context context) {
        if (text == null) {
            return "";
        }
        int id = text.matches("\\d+") ? 0 : context.getResources().getIdentifier(text, "string", context.getPackageName());
        return id == 0 ? text : context.getString(id);
    }

    /**
     * The pool always holds every topic; locks are read from AccessService where questions are
     * picked, so the count needs no keeping here.
     */
    public void onNumberOfUnlockTopicsChanged(int numberOfUnlockedTopics) {
    }
}
