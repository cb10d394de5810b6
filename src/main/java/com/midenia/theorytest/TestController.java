package com.midenia.theorytest;

import android.content.Context;

import com.midenia.refactoring.data.preferences.AppPreferences;
import com.midenia.theorytest.model.QuestionResult;
import com.midenia.theorytest.model.Test;

import java.util.List;

/**
 * Controller of practice tests and of their results: MockTestController's logic, which already
 * switches on the test type, plus what the practice screens also ask for.
 */
public class TestController extends MockTestController {

    /**
     * What the screen does after an answer was clicked.
     */
    public enum Action {
        NOTHING,
        SHOW_QUESTION,
        SHOW_MESSAGE,
        SHOW_RESULT,
        LAST_QUESTION_WAS_ANSWERED
    }

    public TestController(Context context, Test test, AppPreferences preferences) {
        super(context, test, preferences);
    }

    /**
     * Results of the listed questions; the list is refilled in place when the mode changes.
     */
    public List<QuestionResult> getQuestionResults() {
        return mQuestionResults;
    }

    /**
     * Marks the question at this index of the list as asked, so it is kept by checkTest.
     */
    public void setQuestionAsked(int questionIndex) {
        getQuestionResult(questionIndex).setAsked(true);
    }
}
