/*
 * Draws a horizontal bar per question topic on a host View's canvas, showing a weighted average of
 * each topic's score across all stored mock results. The constructor reads sizes, colours, fonts,
 * topic names and the pass mark once. Each onDraw pass recomputes the averages with
 * getResultsByTopic, skips the hazard topic and hands each remaining row to drawTopicName and
 * drawBar. getHeight reserves 3.75 text heights per topic plus top padding.
 * updateNumberOfUnlockTopics must run before bars show percentages instead of padlocks.
 */
package com.midenia.theorytest.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.midenia.dutch.DutchTopic;
import com.midenia.refactoring.data.config.ConfigImpl;
import com.midenia.refactoring.utils.ExtensionsKt;
import com.midenia.refactoring.utils.LocalizationUtil;
import com.midenia.theorytest.R;
import com.midenia.theorytest.mock.Mock;
import com.midenia.theorytest.questions.QuestionsSource;
import com.midenia.theorytest.statistics.Statistics;
import com.midenia.theorytest.utils.Utils;

import java.util.Locale;

public class DutchBarPlotView implements StatisticsPlotView {
    /**
     * Row pitch in text heights; getHeight and onDraw both use it, so one value keeps the reserved
     * height and the row spacing in step.
     */
    private static final float BARS_IN_LINE_COEFFICIENT = 3.75f;
    private Paint barBgPaint;
    private Paint barCorrectPaint;
    private Paint barWrongPaint;
    private RectF rectF;
    private Paint textPaint;
    private Paint textPercentPaint;
    private int textSize;
    /**
     * Topic names in the current app language, indexed by topic position in the same order as the
     * array from getResultsByTopic.
     */
    private String[] texts;
    private float barHeight;
    private float topPadding;
    private Statistics statistics;
    /**
     * Pass mark read once at construction; a topic whose weighted score is at or above it gets the
     * correct colours.
     */
    private int correctPercent;
    private QuestionsSource source;
    private DisplayMetrics metrics;
    /**
     * Stays 0 until updateNumberOfUnlockTopics runs, so until then every topic index is at or
     * above it and every bar shows the padlock instead of a percentage.
     */
    private int numberOfUnlockTopics;
    private Drawable lockImage;
    private View view;

    public DutchBarPlotView(View view) {
        this.view = view;
        init();
    }

    private Context getContext(){
        return view.getContext();
    }

    private int getWidth() {
        return view.getWidth();
    }

    private void invalidate() {
        view.invalidate();
    }

    @Override
    public int getHeight() {
        // Example: 8 topics, a text size of 40 px and padding of 60 px give 8 * 3.75 * 40 + 60 =
        // 1260 px.
        return (int) ((QuestionsSource.instance(getContext()).getNumberOfTopics() * BARS_IN_LINE_COEFFICIENT *
                getContext().getResources().getDimensionPixelSize(R.dimen.mock_bar_plot_text_size)) +
                getContext().getResources().getDimensionPixelSize(R.dimen.mock_plot_top_padding));
    }

    private void init() {
        metrics = getContext().getResources().getDisplayMetrics();
        statistics = Statistics.instance(getContext());
        topPadding = getContext().getResources().getDimensionPixelSize(R.dimen.mock_plot_top_padding);

        source = QuestionsSource.instance(getContext());
        String currentLanguage = LocalizationUtil.INSTANCE.currentLanguage(getContext());
        texts = source.getTopicNames(currentLanguage);
        // The bar height and the text size come from the same dimension, so a bar is one text line
        // tall and the padlock square matches it.
        barHeight = getContext().getResources().getDimensionPixelSize(R.dimen.mock_bar_plot_text_size);
        textSize = getContext().getResources().getDimensionPixelSize(R.dimen.mock_bar_plot_text_size);
        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + getContext().getString(R.string.Helvetica_Neue_Medium)));
        textPaint.setColor(Utils.getColor(getContext(), R.attr.app_text_color));
        textPaint.setAntiAlias(true);

        barBgPaint = new Paint();
        barBgPaint.setStyle(Paint.Style.FILL);
        barBgPaint.setColor(Utils.getColor(getContext(), R.attr.mock_bar_plot_graph_strip_background));
        barBgPaint.setAntiAlias(true);

        barCorrectPaint = new Paint();
        barCorrectPaint.setStyle(Paint.Style.FILL);
        barCorrectPaint.setColor(Utils.getColor(getContext(), R.attr.mock_bar_plot_correct_color));
        barCorrectPaint.setAntiAlias(true);

        barWrongPaint = new Paint();
        barWrongPaint.setStyle(Paint.Style.FILL);
        barWrongPaint.setColor(Utils.getColor(getContext(), R.attr.mock_bar_plot_wrong_color));
        barWrongPaint.setAntiAlias(true);

        textPercentPaint = new Paint();
        textPercentPaint.setTextSize(textSize);
        textPercentPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + getContext().getString(R.string.Helvetica_Neue_Medium)));
        textPercentPaint.setAntiAlias(true);
        rectF = new RectF();

        correctPercent = Mock.getCorrectPercent(ConfigImpl.INSTANCE, ExtensionsKt.appModule(getContext()).getAppPreferences());

        lockImage = ContextCompat.getDrawable(getContext(), R.drawable.padlock);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With no stored mock results nothing is drawn and getResultsByTopic is never called.
        if (!statistics.getMockStatistics().isEmpty()) {
            float[] results = getResultsByTopic();
            float barsWidth = 0.7f * getWidth();
            // Ends the track at width - barHeight / 2 so the rounded right cap, radius barHeight /
            // 2, reaches the view edge exactly; width 1000 and barHeight 40 give barsWidth 700,
            // left 280, right 980.
            float left = getWidth() - barsWidth - barHeight / 2;
            // k counts only the rows actually drawn, so skipping the hazard topic leaves no empty
            // gap.
            for (int i = 0, k = 0; i < source.getNumberOfTopics(); i++) {
                boolean isHazard = i == DutchTopic.hazard.getId();
                float yPosition = topPadding + (barHeight * BARS_IN_LINE_COEFFICIENT * k);
                float percent = results[i];
                if (!isHazard) {
                    drawTopicName(canvas, texts[i], yPosition);
                    // The bar's bottom sits 1.35 bar heights below the topic name's baseline.
                    drawBar(canvas,  left, yPosition + (barHeight * 1.35f), barsWidth, percent, correctPercent,
                            i >= numberOfUnlockTopics);
                }
                if (!isHazard) {
                    k++;
                }
            }
        }
        // Requests another frame after every pass, including the empty case, so the plot keeps
        // redrawing while it is shown.
        invalidate();
    }

    private void drawTopicName(Canvas canvas, String text, float yPosition) {
        textPaint.setTextAlign(Paint.Align.LEFT);
        float width = 0f;
        String fitText = null;

        // Adds glyph widths until the running total reaches the view width at character i, then
        // keeps the first i - 3 characters plus "..."; with 10 px glyphs in a 300 px view, i is 29
        // and 26 characters remain.
        float[] textWidths = new float[text.length()];
        textPaint.getTextWidths(text, textWidths);

        for (int i = 0; i < text.length(); i++) {
            width += textWidths[i];
            if (width >= getWidth()) {
                fitText = text.substring(0, i - 3) + "...";
                break;
            }
        }

        // Only a name that fits gets the trailing colon.
        canvas.drawText(fitText != null ? fitText : text + ":", 0, yPosition, textPaint);
    }

    private void drawBar(Canvas canvas, float left, float yPosition, float barsWidth, float percent, int correctPercent, boolean locked) {
        boolean passed = percent >= correctPercent;
        float right = left + barsWidth;

        // The percentage text or padlock starts 3.5 bar heights left of the track.
        float percentLeft = left - (barHeight * 3.5f);
        textPercentPaint.setColor(Utils.getColor(getContext(), passed ? R.attr.mock_bar_plot_correct_percent_text_color : R.attr.mock_bar_plot_wrong_percent_text_color));

        if (!locked) {
            canvas.drawText(String.format(Locale.getDefault(), "%d%%", (int) percent), percentLeft, yPosition, textPercentPaint);
        }
        else {
            // The padlock is a textSize square whose bottom edge rests on the bar's baseline.
            lockImage.setBounds((int) percentLeft, (int) yPosition - textSize, textSize + (int)percentLeft, (int) yPosition);
            lockImage.draw(canvas);
        }

        canvas.drawRect(left, yPosition - barHeight, right, yPosition, barBgPaint);
        // The fill length scales with percent; barsWidth 700 and percent 40 fill 280 px from left.
        canvas.drawRect(left, yPosition - barHeight, left + barsWidth * percent / 100, yPosition, passed ? barCorrectPaint : barWrongPaint);

        // The right cap is the half circle from -90 to 90 degrees around the track's end; it takes
        // the result colour only at exactly 100, so any lower score leaves the end in the
        // background colour.
        rectF.set(right - (barHeight / 2), yPosition - barHeight, right + (barHeight / 2), yPosition);
        canvas.drawArc(rectF, -90, 180, true, barBgPaint);
        if (percent == 100) {
            canvas.drawArc(rectF, -90, 180, true, passed ? barCorrectPaint : barWrongPaint);
        }

        // The left cap spans 90 to 270 degrees and takes the result colour once the score is above
        // 0.
        rectF.set(left - (barHeight / 2), yPosition - barHeight, left + (barHeight / 2), yPosition);
        canvas.drawArc(rectF, 90, 180, true, barBgPaint);
        if (percent > 0) {
            canvas.drawArc(rectF, 90, 180, true, passed ? barCorrectPaint : barWrongPaint);
        }
    }

    /**
     * Entry j gets weight 0.7^(mocks - j), so the last entry weighs most; sums are divided by the
     * weight total. Two entries scoring 50 then 80 give (50 * 0.49 + 80 * 0.7) / 1.19 ≈ 67.647,
     * rounded to 67.65. A topic's score sits at index i + 2 of each entry.
     */
    protected float[] getResultsByTopic() {
        float[] results = new float[QuestionsSource.instance(getContext()).getNumberOfTopics()];
        int mocks = statistics.getMockStatistics().size();
        float[] weights = new float[mocks];
        float weightsSum = 0;

        //create weights array
        for (int i = 0; i < mocks; i++) {
            weightsSum += (weights[i] = (float) Math.pow(0.7f, i + 1));
        }

        float weightsNorm = 1f / weightsSum;

        for (int i = 0; i < QuestionsSource.instance(getContext()).getNumberOfTopics(); i++) {
            results[i] = 0;
            for (int j = 0; j < mocks; j++) {
                // An entry too short to hold topic i adds nothing, but its weight stays in
                // weightsSum, so it pulls that topic's average down.
                if (statistics.getMockStatistics().get(j).length > i + 2) {
                    results[i] += statistics.getMockStatistics().get(j)[i + 2] * (weights[mocks - (j + 1)]);
                }
            }
            results[i] = round(results[i] * weightsNorm, 2);
        }
        return results;
    }

    @Override
    public void updateNumberOfUnlockTopics() {
        // The count ends equal to the number of topics, so after this call no bar is drawn as
        // locked.
        numberOfUnlockTopics = 0;
        for (int i = 0; i < source.getNumberOfTopics(); i++) {
            numberOfUnlockTopics++;
        }
    }

    /**
     * Rounds half up at the given number of decimals: with decimal 2, k is 100, and 67.647 becomes
     * 6764.7, whose fraction 0.7 rounds up to 6765, giving 67.65.
     */
    private float round(float d, int decimal) {
        int k = 10;
        for (int i = 1; i < decimal; i++) {
            k *= 10;
        }
        float tempVar = d * k;
        tempVar = (tempVar - ((int) tempVar)) >= 0.5 ? ((int) tempVar + 1) : (int) tempVar;
        return tempVar / k;
    }
}
