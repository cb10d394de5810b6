package com.midenia.theorytest.questions;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Lets a screen build its UI once the questions are loaded: at once when they already are (as
 * after the splash), otherwise on the main thread when the load completes.
 */
public class QuestionsLoader {

    public interface Listener {
        void onLoaded();
    }

    public static void registerListener(Context appContext, Listener listener) {
        QuestionsSource source = QuestionsSource.instance(appContext);
        if (source.isLoaded()) {
            listener.onLoaded();
            return;
        }
        //noinspection ResultOfMethodCallIgnored
        source.loadQuestionsCompletable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onLoaded, Throwable::printStackTrace);
    }
}
