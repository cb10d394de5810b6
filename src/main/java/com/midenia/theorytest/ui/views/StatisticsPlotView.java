package com.midenia.theorytest.ui.views;

import android.graphics.Canvas;

/**
 * A mock statistics plot drawn into the View that hosts it.
 */
public interface StatisticsPlotView {
    /**
     * Height in pixels the plot needs for its rows.
     */
    int getHeight();

    void onDraw(Canvas canvas);

    void updateNumberOfUnlockTopics();
}
