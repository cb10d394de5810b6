/*
 * An Android View that draws nothing itself, delegating height queries and drawing to a
 * MockOverallPlotView bound to this view.
 */
package com.midenia.theorytest.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class MockOverAllViewWrapper extends View {

    private StatisticsPlotView mockOverAllView;

    public MockOverAllViewWrapper(Context context) {
        super(context);
        init();
    }

    public MockOverAllViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MockOverAllViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The plot reads this view's context, width and invalidate, so it is built after the super
        // constructor in each constructor.
        mockOverAllView = new MockOverallPlotView(this);
    }

    /**
     * Gives the height the plot needs, which callers can use to size this view before layout.
     */
    public int getPlotHeight() {
        return mockOverAllView.getHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mockOverAllView.onDraw(canvas);
    }
}
