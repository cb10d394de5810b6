/*
 * Draws a circular gauge for a test score: a 270 degree arc that starts at 135 degrees. It is
 * split into a correct-coloured part proportional to the result and a wrong-coloured remainder,
 * plus an optional tick and label marking the pass mark. A setter stores the score, pass
 * percentage and label text, and onDraw renders from those fields; neither setter redraws the view
 * itself.
 */
package com.midenia.theorytest.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.midenia.theorytest.R;
import com.midenia.theorytest.utils.Utils;

public class TestResultView extends AppCompatImageView {
    private int correctPercent;
    private int result;

    /**
     * Canvas angles run clockwise from the 3 o'clock direction, so the gauge opens at the bottom,
     * running from lower left round to lower right.
     */
    private static final int ARC_ANGLE = 270;
    private static final int START_ANGLE = 135;
    private Paint correctPaint;
    private Paint wrongPaint;
    private String correctPercentText = "";
    private String passText;
    private int bigTextSize;
    private Paint linePaint;
    private boolean showCorrectPercent;
    private int smallTextSize;
    private RectF rectF;
    private int radius;
    private int topPadding;
    private int lineWidth;
    private boolean isScoreForMock;
    private int scoreForCorrectMock;

    public TestResultView(Context context) {
        super(context);
        init(context);
    }

    public TestResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        correctPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        correctPaint.setColor(Utils.getColor(context, R.attr.app_accent_text_color));
        correctPaint.setStyle(Paint.Style.STROKE);
        wrongPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wrongPaint.setColor(Utils.getColor(context, R.attr.answer_wrong));
        wrongPaint.setStyle(Paint.Style.STROKE);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Utils.getColor(context, R.attr.app_text_color));
        linePaint.setStrokeWidth(2);
        linePaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + context.getString(R.string.Montserrat_Bold)));
        linePaint.setColor(Utils.getColor(context, R.attr.app_text_color));
        bigTextSize = context.getResources().getDimensionPixelSize(R.dimen.test_results_diagram_big_text_size);
        smallTextSize = context.getResources().getDimensionPixelSize(R.dimen.test_results_diagram_small_text_size);
        lineWidth = context.getResources().getDimensionPixelOffset(R.dimen.test_results_diagram_line_with);
        radius = context.getResources().getDimensionPixelOffset(R.dimen.test_results_diagram_radius);
        topPadding = context.getResources().getDimensionPixelOffset(R.dimen.test_results_diagram_top_padding);
        correctPaint.setStrokeWidth(lineWidth);
        wrongPaint.setStrokeWidth(lineWidth);
        passText = context.getString(R.string.PASS);
        rectF = new RectF();
    }

    public void setResult(int result, int correctPercent, boolean showCorrectPercent) {
        this.result = result;
        this.correctPercent = correctPercent;
        this.correctPercentText = correctPercent + "%";
        this.showCorrectPercent = showCorrectPercent;
    }

    /**
     * Works like setResult, but the label beside the pass tick shows minScore; the tick position
     * still comes from correctPercent.
     */
    public void setMinScoreResult(int result, int correctPercent, int minScore, boolean showCorrectPercent) {
        this.result = result;
        this.correctPercent = correctPercent;
        this.correctPercentText = "" + minScore;
        this.showCorrectPercent = showCorrectPercent;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX= getWidth()/2;
        // The circle is centred horizontally, with its top edge topPadding below the top of the
        // view.
        int centerY= radius + topPadding;

        // The product is divided as integers before widening: result 75 gives 20250/100 = 202
        // degrees, not 202.5.
        float sweep = result * ARC_ANGLE / 100;
        rectF.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // The remainder starts one degree before the end of the correct arc so no gap shows;
        // result 75 gives 135+202-1 = 336 with a rest sweep of 67.
        float startAngle = START_ANGLE + sweep - 1;
        float restSweep = (100 - result) * ARC_ANGLE / 100;
        // At 100% there is no remainder to draw; the correct arc is drawn last so it covers the
        // one-degree overlap.
        if (restSweep > 0) canvas.drawArc(rectF, startAngle, restSweep, false, wrongPaint);
        canvas.drawArc(rectF, START_ANGLE, sweep, false, correctPaint);

        if (showCorrectPercent) {
            double passAngle = START_ANGLE + correctPercent * ARC_ANGLE / 100;
            double passAngleInRadians = Math.toRadians(passAngle);
            double sinA = Math.sin(passAngleInRadians);
            double cosA = Math.cos(passAngleInRadians);

            // The tick runs along the radius at the pass angle, from the inner edge of the stroke
            // to 0.8 stroke widths outside the circle.
            double firstX = (centerX + (radius - lineWidth / 2) * cosA);
            double firstY = (centerY + (radius - lineWidth / 2) * sinA);
            double secondX = centerX + ((radius + lineWidth * 0.8f) * cosA);
            float secondY = (float) (centerY + ((radius + lineWidth * 0.8f) * sinA));

            canvas.drawLine((float) firstX, (float) firstY, (float) secondX, secondY, linePaint);
            // Labels start half the small text size right of the tick's outer end, with the big
            // value level with that end and the pass text one big-text height below.
            float startSecondTextX = (float) (smallTextSize / 2 + secondX);

            linePaint.setTextSize(bigTextSize);
            canvas.drawText(correctPercentText, startSecondTextX, secondY, linePaint);

            linePaint.setTextSize(smallTextSize);
            canvas.drawText(passText, startSecondTextX, secondY + bigTextSize, linePaint);

        }

    }

}
