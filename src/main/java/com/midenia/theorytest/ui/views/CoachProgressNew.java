/*
 * Draws a progress ring: a full circle for the track and, over it, a clockwise arc from the top
 * for the percent set through setProgress. Colors come from theme attributes when the view is
 * built. Stroke width and bounds are worked out on every draw from the current size, so the ring
 * scales with the view.
 */
package com.midenia.theorytest.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.midenia.theorytest.R;
import com.midenia.theorytest.utils.Utils;

/**
 * Ring of the coach progress: the track, and an arc from the top for the percent done.
 */
public class CoachProgressNew extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public CoachProgressNew(Context context) {
        this(context, null);
    }

    public CoachProgressNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Utils.getColor(context, R.attr.mock_bar_plot_graph_strip_background));
        progressPaint.setStyle(Paint.Style.STROKE);
        // Round caps give the progress arc rounded ends; the track is a closed circle and needs
        // none.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Utils.getColor(context, R.attr.mock_bar_plot_correct_color));
    }

    /**
     * @param progress percent done, 0 to 100
     */
    public void setProgress(int progress) {
        this.progress = progress;
        // invalidate schedules onDraw, where the percent is turned into degrees.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a twelfth of the shorter side, so a 240 by 360 view gets a 20 px stroke.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        trackPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        // Each edge is inset by a full stroke, which keeps the stroke, centred on the oval's edge,
        // inside the view; with a width of 240, the oval runs from 20 to 220.
        rect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(rect, 0, 360, false, trackPaint);
        // -90 degrees is the top, and a positive sweep runs clockwise; 25 percent gives 25 × 3.6 =
        // 90 degrees, a quarter ring ending at the right.
        canvas.drawArc(rect, -90, progress * 3.6f, false, progressPaint);
    }
}
