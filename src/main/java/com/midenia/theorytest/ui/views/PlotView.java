/*
 * Draws a line chart of mock test scores, one point per entry of the shared Statistics mock list
 * (element 1 of each entry read as a percentage), with the area under the line filled in two
 * colours depending on whether each stretch lies above or below the pass percentage. Construction
 * reads the pass percentage and the results. Layout values, paints and fonts are built on the
 * first draw after construction or after update(), because they need the measured width. onDraw
 * then fills the area segment by segment, splitting at each crossing of the pass level, and
 * overlays the pass line with its label, the axes, tick marks and a ten-step percentage grid.
 */
package com.midenia.theorytest.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.midenia.refactoring.data.config.ConfigImpl;
import com.midenia.refactoring.utils.ExtensionsKt;
import com.midenia.theorytest.R;
import com.midenia.theorytest.mock.Mock;
import com.midenia.theorytest.statistics.Statistics;
import com.midenia.theorytest.utils.Utils;

import java.util.ArrayList;

public class PlotView extends View {
    private float strokeSize;
    private float topPadding;
    private float bottomPadding;
    private float leftPadding;
    private float plotHeight;
    private float plotWidth;
    private float plotLinesWidth;
    private float plotGreedWidth;
    private Paint greedPaint;
    private Paint passTextPaint;
    private Paint barPaint;
    private Path barpath;
    //corners coordiantes
    private float x0, x1,x2,x3;
    /**
     * Index 0 is bottom-left, 1 top-left, 2 top-right and 3 bottom-right; y grows downward, so y0
     * and y3 are the baseline.
     */
    private float y0, y1,y2,y3;
    private float step;
    private ArrayList <Integer> results = new ArrayList<>();
    private int correctPercent;
    private float correctLevelY;
    private Context context;
    private int numberOfTests;
    private Statistics statistics;
    /**
     * Set once geometry and paints have been built in onDraw; update() clears it so the next draw
     * rebuilds them for the new number of points.
     */
    boolean isWidthDefines;
    public PlotView(Context context) {
        super(context);
        this.context=context;
        init();
    }

    public PlotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public PlotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        init();
    }

    private  void  init(){
        // The pass percentage is read only here; update() refreshes the results but not this
        // value.
        correctPercent = Mock.getCorrectPercent(ConfigImpl.INSTANCE, ExtensionsKt.appModule(getContext()).getAppPreferences());
        statistics = Statistics.instance(context);
        setUpResults();
    }

    /**
     * Layout must be recomputed as well as the results, because step depends on the number of
     * points.
     */
    public void update(){
        setUpResults();
        isWidthDefines = false;
        invalidate();
    }

    private void setUpResults(){
        results.clear();
        // A single result is added twice so the chart has two points and step divides by one
        // instead of zero, giving a flat line across the full width.
        if (statistics.getMockStatistics().size() == 1){
            results.add(statistics.getMockStatistics().get(0)[1]);
            results.add(statistics.getMockStatistics().get(0)[1]);
        }else {
            for (int i = 0, resultsSize = statistics.getMockStatistics().size(); i < resultsSize; i++) {
                results.add(statistics.getMockStatistics().get(i)[1]);
            }
        }
        numberOfTests = results.size();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isWidthDefines) {
            topPadding = getResources().getDimensionPixelSize(R.dimen.mock_plot_top_padding);
            bottomPadding = getResources().getDimensionPixelSize(R.dimen.mock_plot_bottom_padding);
            leftPadding = getResources().getDimensionPixelSize(R.dimen.mock_plot_left_padding);
            plotHeight = getResources().getDimensionPixelSize(R.dimen.mock_plot_view_height) - topPadding - bottomPadding;
            plotLinesWidth = getResources().getDimensionPixelSize(R.dimen.mock_plot_lines_width);
            plotGreedWidth = 1;
            // The width is only known once the view is laid out, which is why this setup runs in
            // onDraw rather than in init.
            plotWidth = getWidth() - leftPadding * 2;
            strokeSize = getResources().getDimensionPixelSize(R.dimen.mock_plot_stroke_size);
            x0 = leftPadding;
            y0 = topPadding + plotHeight;
            x1 = leftPadding;
            y1 = topPadding;
            x2 = leftPadding + plotWidth;
            y2 = topPadding;
            x3 = leftPadding + plotWidth;
            y3 = topPadding + plotHeight;
            // Maps a percentage to y with 100 at topPadding and 0 at the baseline: topPadding 20,
            // plotHeight 200 and a pass mark of 86 give 20 + 14*200/100 = 48.
            correctLevelY = topPadding + (100-correctPercent)*plotHeight/100;
            step = plotWidth / (numberOfTests - 1);
            isWidthDefines=true;
            Typeface typeface =  Typeface.createFromAsset(context.getAssets(), "fonts/" + context.getString(R.string.Helvetica_Neue_Regular));
            Typeface boldTypeface =  Typeface.createFromAsset(context.getAssets(), "fonts/" + context.getString(R.string.Helvetica_Neue_Bold));
            greedPaint= new Paint();
            greedPaint.setTypeface(typeface);
            int greedFontSize = getResources().getDimensionPixelSize(R.dimen.mock_plot_numbers_text_size);
            greedPaint.setTextSize(greedFontSize);
            passTextPaint= new Paint();
            passTextPaint.setTypeface(boldTypeface);
            passTextPaint.setTextSize(greedFontSize);
            passTextPaint.setColor(Utils.getColor(context, R.attr.plot_correct_color));
            barPaint = new Paint();
            barPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            barPaint.setColor(Utils.getColor(context, R.attr.plot_wrong_color));
            barpath = new Path();
        }
        // With no results nothing is drawn, not even the axes or grid.
        if (results.size() == 0) return;
        float endLineX = 0;
        barpath.reset();
        barpath.moveTo(x0,y0);
        barpath.lineTo(x0,y0);
        float barFinishX = x0;

        // Colour state of the current segment; a score equal to the pass mark counts as passing.
        boolean isPass = numberOfTests > 0 && results.get(0) >= correctPercent;

        for (int i = 0; i < numberOfTests; i++) {
            int value = results.get(i);
            endLineX = leftPadding + step * i;
            float endLineY = topPadding + ((100-value)*plotHeight/100);
            // the line crosses the pass level: close the current bar at the crossing point
            if (i > 0 && (value >= correctPercent) != isPass) {
                float y = topPadding + ((100-results.get(i-1))*plotHeight/100);
                // Linear interpolation between the previous and current point: previous y 80,
                // current y 20, level 50 and step 100 give (50-80)*100/(20-80) = 50 px right of
                // the previous point. One point passes and the other fails, so their y values
                // differ and the divisor is never zero.
                float x = leftPadding  + step * (i-1) + (correctLevelY-y)*step/(endLineY-y);
                barpath.lineTo(x,correctLevelY);
                barpath.lineTo(x,y0);
                barpath.lineTo(barFinishX,y0);


                int color;
                if (isPass)
                    color = Utils.getColor(context, R.attr.plot_correct_color);
                else color = Utils.getColor(context, R.attr.plot_wrong_color);
                barPaint.setColor(color);

                canvas.drawPath(barpath, barPaint);

                // The next segment starts on the baseline under the crossing and rises to the pass
                // level, so both filled shapes meet at the same x.
                barpath.reset();
                barpath.moveTo(x,y0);
                barpath.lineTo(x,y0);
                barpath.lineTo(x,correctLevelY);
                barpath.lineTo(endLineX,endLineY);
                barFinishX = x;
                isPass = !isPass;
                continue;
            }
            //continue line
                barpath.lineTo(endLineX,endLineY);
        }
        // Closes the last segment straight down to the baseline below the final point and back
        // along the baseline to where the segment began.
        barpath.lineTo(endLineX,y0);
        barpath.lineTo(barFinishX,y0);
        int color;
        if (isPass)
            color = Utils.getColor(context, R.attr.plot_correct_color);
        else color = Utils.getColor(context, R.attr.plot_wrong_color);
        barPaint.setColor(color);
        canvas.drawPath(barpath, barPaint);
        greedPaint.setColor(Utils.getColor(context, R.attr.plot_correct_color));
        greedPaint.setStrokeWidth(plotLinesWidth);
        greedPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawLine(x0,correctLevelY,x2+0,correctLevelY,greedPaint);
        // The label sits a quarter of the text size right of the plot's right edge, with the
        // percentage a little over a line below it.
        canvas.drawText(context.getString(R.string.Pass),x3 + passTextPaint.getTextSize()/4,correctLevelY + passTextPaint.getTextSize()*0.3F,passTextPaint);
        canvas.drawText(correctPercent+"%",x3 + passTextPaint.getTextSize()/4,correctLevelY + passTextPaint.getTextSize()*1.5F,passTextPaint);

        greedPaint.setColor(Utils.getColor(context, R.attr.app_text_color));
        greedPaint.setStrokeWidth(plotLinesWidth);
        canvas.drawLine(leftPadding+0,topPadding,leftPadding+0,topPadding+plotHeight+2,greedPaint);
        canvas.drawLine(leftPadding+0,topPadding+plotHeight,x2+0,  topPadding+plotHeight,greedPaint);
        for (int i = 0; i < numberOfTests; i++) {
            // One tick under each data point, strokeSize long, hanging below the baseline.
            canvas.drawLine(x0+i*step,y0,x0+i*step,y0+strokeSize,greedPaint);
        }

        greedPaint.setStrokeWidth(plotGreedWidth);
        // Ten thin lines from the top at 10% intervals, labelled 100 down to 10; the baseline gets
        // the % sign instead of a 0.
        for (int i = 0; i < 10; i++) {
            canvas.drawLine(leftPadding+0,topPadding+(float) (plotHeight*i*0.1),x2+0,topPadding+(float) (plotHeight*i*0.1),greedPaint);
                greedPaint.setAntiAlias(true);
                greedPaint.setStyle(Paint.Style.FILL);
                // The 100 label starts at the left edge while the others are indented 7 px.
                float paddingLeft = i == 0? 0:7;
                canvas.drawText(String.valueOf(100-i*10),paddingLeft,(float) (plotHeight*i*0.1+10)+topPadding,greedPaint);
        }
        canvas.drawText("%",7,(float) (plotHeight*10*0.1+5)+topPadding,greedPaint);
    }
}
