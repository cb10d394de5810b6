/*
 * Draws one row per stored mock result on a host View's canvas, each with a time label, a
 * percentage and a rounded bar, plus a vertical pass-mark line with a label across the rows.
 * Scores come from index 1 of each statistics entry, and timestamps from a separate list aligned
 * from its end. Rows run in reverse storage order, so the last entry is at the top. When there are
 * fewer timestamps than results, the bottom rows are labelled with the prior-to-update text.
 * Sizes, paints and the pass-mark label width are prepared once at construction.
 */
package com.midenia.theorytest.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;

import com.midenia.refactoring.data.config.ConfigImpl;
import com.midenia.refactoring.utils.ExtensionsKt;
import com.midenia.theorytest.R;
import com.midenia.theorytest.mock.Mock;
import com.midenia.theorytest.questions.QuestionsSource;
import com.midenia.theorytest.statistics.Statistics;
import com.midenia.theorytest.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MockOverallPlotView implements StatisticsPlotView {
    private View view;

    private Paint barBgPaint;
    private Paint barCorrectPaint;
    private Paint barWrongPaint;
    private RectF rectF;
    private Paint textPaint;
    private Paint linePaint;
    private Paint textPercentPaint;
    private float barHeight;
    private float topPadding;
    private Statistics statistics;
    private DisplayMetrics metrics;
    /**
     * Formats row labels as weekday, month, day and 12-hour time with an AM/PM marker in the
     * default locale.
     */
    private SimpleDateFormat dateFormat;
    /**
     * One Date object is reused for every row by resetting its time before formatting.
     */
    private Date date;
    private int correctPercent;
    /**
     * Reused by getResults and cleared on each call, so repeated draws do not make it grow.
     */
    private ArrayList<Integer> results;
    private ArrayList<Long> times;
    private QuestionsSource source;
    /**
     * Measured once with linePaint, the paint used to draw the label, and used to offset the label
     * from the pass-mark line.
     */
    private float correctPercentTextWidth;
    private float[] textWidths;
    private String correctPercentText;
    private String priorToUpdate;

    public MockOverallPlotView(View view){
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

    private void init() {
        metrics = getContext().getResources().getDisplayMetrics();
        statistics = Statistics.instance(getContext());
        topPadding = getContext().getResources().getDimensionPixelSize(R.dimen.mock_plot_top_padding);
        dateFormat = new SimpleDateFormat("EEE, MMM dd, hh:mm a", Locale.getDefault());
        date = new Date();
        results = new ArrayList<>();
        times = new ArrayList<>();
        source = QuestionsSource.instance(getContext());
        barHeight = getContext().getResources().getDimensionPixelSize(R.dimen.mock_bar_plot_text_size);
        int textSize = getContext().getResources().getDimensionPixelSize(R.dimen.mock_bar_plot_text_size);
        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + getContext().getString(R.string.Helvetica_Neue_Medium)));
        textPaint.setColor(Utils.getColor(getContext(), R.attr.app_text_color));

        barBgPaint = new Paint();
        barBgPaint.setStyle(Paint.Style.FILL);
        barBgPaint.setColor(Utils.getColor(getContext(), R.attr.mock_bar_plot_graph_strip_background));

        barCorrectPaint = new Paint();
        barCorrectPaint.setStyle(Paint.Style.FILL);
        barCorrectPaint.setColor(Utils.getColor(getContext(), R.attr.mock_bar_plot_correct_color));

        barWrongPaint = new Paint();
        barWrongPaint.setStyle(Paint.Style.FILL);
        barWrongPaint.setColor(Utils.getColor(getContext(), R.attr.mock_bar_plot_wrong_color));

        textPercentPaint = new Paint();
        textPercentPaint.setTextSize(textSize);
        textPercentPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + getContext().getString(R.string.Helvetica_Neue_Medium)));

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(2); // set the width
        linePaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + getContext().getString(R.string.Montserrat_Bold)));

        linePaint.setColor(Utils.getColor(getContext(),R.attr.app_accent_text_color));
        linePaint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.test_results_diagram_small_text_size));


        rectF = new RectF();

        correctPercent = Mock.getCorrectPercent(ConfigImpl.INSTANCE, ExtensionsKt.appModule(getContext()).getAppPreferences());
        // Gives the pass mark, a percent sign and the localized pass word, for example 88 %
        // followed by that word.
        correctPercentText = correctPercent + " % " + getContext().getString(R.string.Pass);
        correctPercentTextWidth = 0F;
        textWidths = new float[correctPercentText.length()];
        linePaint.getTextWidths(correctPercentText, textWidths);
        for (int i = 0; i < textWidths.length; i++) {
            correctPercentTextWidth += textWidths[i];
        }
        priorToUpdate = getContext().getString(R.string.Prior_to_update);
    }

    @Override
    public int getHeight() {
        // Gives 2.5 text heights per stored result plus the top padding. Results without a
        // timestamp get a row of their own too.
        return (int) (Statistics.instance(getContext()).getMockStatistics().size() * 2.5f *
                getContext().getResources().getDimensionPixelSize(R.dimen.mock_bar_plot_text_size)) +
                getContext().getResources().getDimensionPixelSize(R.dimen.mock_plot_top_padding);
    }

    @Override
    public void updateNumberOfUnlockTopics() {
        //do nothing
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (statistics.getMockStatistics().size() != 0) {
            // The track takes 40% of the width and ends barHeight / 2 from the right edge to leave
            // room for its rounded cap; the percentage text starts 3.5 bar heights left of the
            // track.
            float barsWidth = 0.4f * getWidth();
            float percentTextLeftPadding = getWidth() - barsWidth - (barHeight * 3.5f);
            float left = getWidth() - barsWidth - barHeight / 2;
            float right = getWidth() - barHeight / 2;
            ArrayList<Integer> res = getResults();
            ArrayList<Long> resTimes = getTimes();
            for (int j = 0; j < res.size(); j++) {
                // Rows are 2.5 bar heights apart, matching the spacing getHeight reserves.
                float yPosition = topPadding + (barHeight * 2.5f * j);
                // Timestamps are matched from the end; with 3 results and 2 times, row 0 uses time
                // 1, row 1 uses time 0, and row 2 gets index -1 and the prior-to-update label.
                int index = resTimes.size() - 1 - j;
                String key;
                if (index < 0) {
                    key = priorToUpdate;
                }
                else {
                    date.setTime(resTimes.get(index));
                    key = dateFormat.format(date);
                }
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(key, 0, yPosition, textPaint);
                // Reads results from the end so the top row shows the last stored entry, paired
                // with the timestamp chosen above.
                int percent = res.get(res.size() - 1 - j);
                boolean pass = percent >= correctPercent;
                textPercentPaint.setColor(Utils.getColor(getContext(),pass ? R.attr.mock_bar_plot_correct_percent_text_color : R.attr.mock_bar_plot_wrong_percent_text_color));
                canvas.drawText(String.format(Locale.getDefault(), "%d%%", percent), percentTextLeftPadding, yPosition, textPercentPaint);
                canvas.drawRect(left, yPosition - barHeight, right, yPosition, barBgPaint);
                // The fill length is barsWidth * percent / 100 in integer arithmetic on the
                // percent, starting at the track's left edge.
                canvas.drawRect(left, yPosition - barHeight, left + barsWidth * percent / 100, yPosition, pass ? barCorrectPaint : barWrongPaint);
                rectF.set(right - (barHeight / 2), yPosition - barHeight, right + (barHeight / 2), yPosition);
                canvas.drawArc(rectF, -90, 180, true, barBgPaint);
                // The right cap takes the result colour only at exactly 100; the left cap below
                // does so once the score is above 0.
                if (percent == 100) {
                    canvas.drawArc(rectF, -90, 180, true, pass ? barCorrectPaint : barWrongPaint);
                }

                rectF.set(left - (barHeight / 2), yPosition - barHeight, left + (barHeight / 2), yPosition);
                canvas.drawArc(rectF, 90, 180, true, barBgPaint);
                if (percent > 0) {
                    canvas.drawArc(rectF, 90, 180, true, pass ? barCorrectPaint : barWrongPaint);
                }

            }
            // The pass-mark x position falls on the track at the correctPercent share of its
            // length, running from 1.7 bar heights above the first row's baseline down to the last
            // row's baseline.
            int startX = (int) (left  + barsWidth * correctPercent / 100);
            canvas.drawLine(startX, topPadding - (barHeight * 1.7f), startX, topPadding + (barHeight * 2.5f) * (res.size() - 1), linePaint);
            // The label starts 0.8 of its own width left of the line, so the line crosses near its
            // right end, and sits just above the line's top.
            canvas.drawText(correctPercentText, startX - correctPercentTextWidth*0.8f, topPadding - (barHeight * 1.9f), linePaint);
        }
        invalidate();
    }

    /**
     * Collects the value at index 1 of each statistics entry, which onDraw shows as the row's
     * percentage and compares with the pass mark.
     */
    private ArrayList<Integer> getResults() {
        results.clear();
        for (int i = 0; i < statistics.getMockStatistics().size(); i++) {
            results.add(statistics.getMockStatistics().get(i)[1]);
        }
        return results;
    }

    /**
     * The field ends up referring to the list returned by statistics, which onDraw reads from its
     * end to label rows.
     */
    private ArrayList<Long> getTimes() {
        times.clear();
        times = statistics.getMockItemsTime();
        return times;
    }
}
