/*
 * Draws a DutchBarPlotView on this view's canvas. Each constructor creates the plot with this view
 * as its host, and onDraw hands the canvas to the plot after the default drawing. The height and
 * topic-count calls pass straight through to the plot.
 */
package com.midenia.theorytest.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Host View for DutchBarPlotView, the mock results by topic. getPlotHeight exposes the height the
 * plot needs for its rows.
 */
public class ByTopicsViewWrapper extends View {

    private StatisticsPlotView byTopicsView;

    public ByTopicsViewWrapper(Context context) {
        super(context);
        init();
    }

    public ByTopicsViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ByTopicsViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Every constructor calls this, so byTopicsView is set before the first draw or call.
        byTopicsView = new DutchBarPlotView(this);
    }

    public int getPlotHeight() {
        // This is the plot's own getHeight from StatisticsPlotView, not this view's measured
        // height.
        return byTopicsView.getHeight();
    }

    public void updateNumberOfUnlockTopics() {
        byTopicsView.updateNumberOfUnlockTopics();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        byTopicsView.onDraw(canvas);
    }
}
