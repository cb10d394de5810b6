package com.midenia.theorytest.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.midenia.theorytest.R;
import com.midenia.theorytest.utils.Utils;

/**
 * Bar of the time left: the part of the width that is still to go is filled.
 */
public class TimerView extends View {
    private final Paint paint = new Paint();
    private float progress = 1f;

    public TimerView(Context context) {
        this(context, null);
    }

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Utils.getColor(context, R.attr.app_accent_text_color));
    }

    /**
     * @param progress share of the time left, from 1 (all) to 0 (none)
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth() * progress, getHeight(), paint);
    }
}
