/*
 * Defines the roles for the video results screen: the presenter drives the view's results list,
 * the opening of a single result and the sending of results by mail.
 */
package com.midenia.hpt.videosresults;

import com.midenia.hpt.Test;
import com.midenia.hpt.model.ClipResult;

import java.util.List;

public interface VideosResultsContract {
    interface View {
        void showResults(List<ClipResult> results);

        void showResult(Test test);

        void sendResults(Test test);
    }

    interface Presenter {
        void subscribe();

        void unsubscribe();

        void onResultClick(int index);

        void onSendResults();
    }
}
