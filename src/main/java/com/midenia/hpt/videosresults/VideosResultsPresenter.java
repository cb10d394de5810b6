/*
 * Connects the results view to the Test. Each subscribe pushes the test's results to the view, and
 * a tap selects a result on the test before opening it. Mail is sent only while the test's
 * resultWasSent flag is false and the config allows it; the flag is set once the mail goes out.
 */
package com.midenia.hpt.videosresults;

import com.midenia.hpt.Test;
import com.midenia.refactoring.data.config.Config;

public class VideosResultsPresenter implements VideosResultsContract.Presenter {

    private VideosResultsContract.View view;
    private Test test;
    private Config config;

    public VideosResultsPresenter(VideosResultsContract.View view, Test test, Config config) {
        this.view = view;
        this.test = test;
        this.config = config;
    }

    @Override
    public void subscribe() {
        view.showResults(test.getResults());
    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void onResultClick(int index) {
        test.startViewResults(index);
        view.showResult(test);
    }
    @Override
    public void onSendResults() {
        if(!test.resultWasSent && config.getSendHptMailResult()) {
            view.sendResults(test);
            test.resultWasSent = true;
        }
    }
}
