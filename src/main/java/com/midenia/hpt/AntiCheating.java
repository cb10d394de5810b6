/*
 * Judges one clip's recorded click times for cheating and stores the verdict on the ClipResult.
 * checkResult runs three tests in order and stops at the first failure. The first caps the click
 * count. The second looks for evenly spaced clicks in any run of five. The third looks for evenly
 * spaced double clicks across five consecutive pairs. Both spacing tests use variationCoefficient,
 * the sample standard deviation of the intervals divided by their mean, so a low value means a
 * very regular rhythm.
 */
package com.midenia.hpt;

import com.midenia.hpt.model.ClipResult;

import java.util.List;

public class AntiCheating {
    public static final int NO_CHEATING = 0;
    public static final int TOO_MANY_CLICKS = 1;
    public static final int CLICKING_IN_PATTERN = 2;
    private static final int MAX_ALLOWED_NUMBER_OF_CLICKS = 25;
    private final double MINIMUM_VARIATION_FACTOR = 0.1;
    private final double MINIMUM_VARIATION_FACTOR_FOR_DOUBLE = 0.33;
    private final double MAX_TIME_DIFFERENCE_FOR_DOUBLE_CLICK = 250;

    private AntiCheating() {
        // empty
    }

    /**
     * Each call builds a new object, and no state is kept between checks.
     */
    public static AntiCheating getInstance() {
        return new AntiCheating();
    }

    /**
     * The third test runs only when the first two pass. If all three pass, no type is set here and
     * the result keeps whatever value it already had.
     */
    public void checkResult(ClipResult clipResult) {
        if (!firstCondition(clipResult.getClicks().size())) {
            clipResult.setCheatringType(TOO_MANY_CLICKS);
            return;
        }

        if (!secondCondition(clipResult.getClicks())) {
            clipResult.setCheatringType(CLICKING_IN_PATTERN);
            return;
        }

        if (!thirdCondition(clipResult.getClicks())) {
            clipResult.setCheatringType(CLICKING_IN_PATTERN);
        }
    }

    /**
     * Slides a window of five consecutive clicks (four intervals) along the list; with fewer than
     * five clicks there is no window and the result is true. Example: clicks 0,500,1000,1500,2000
     * give four intervals of 500 and factor 0, so false. Intervals 400,600,400,600 give mean 500,
     * sample deviation about 115 and factor about 0.23, which is above 0.1, so that window passes.
     */
    public boolean secondCondition(List<Integer> clicks) {
        for (int i = 0; i < clicks.size() - 4; i++) {
            double intervals[] = new double[4];
            intervals[0] = clicks.get(i + 1) - clicks.get(i);
            intervals[1] = clicks.get(i + 2) - clicks.get(i + 1);
            intervals[2] = clicks.get(i + 3) - clicks.get(i + 2);
            intervals[3] = clicks.get(i + 4) - clicks.get(i + 3);
            double variationFactor = variationCoefficient(intervals);
            if (variationFactor <= MINIMUM_VARIATION_FACTOR) {
                return false;
            }
        }

        return true;
    }

    public boolean thirdCondition(List<Integer> clicks) {
        // This measures the gap inside each of five click pairs, not the gap between pairs, and
        // all five must be under 250 to count. The loop needs at least 10 clicks to run.
        for (int i = 0; i < clicks.size() - 9; i++) {
            double intervals[] = new double[5];

            boolean isInterval1Double;
            intervals[0] = clicks.get(i + 1) - clicks.get(i);
            isInterval1Double = intervals[0] < MAX_TIME_DIFFERENCE_FOR_DOUBLE_CLICK;

            boolean isInterval2Double;
            intervals[1] = clicks.get(i + 3) - clicks.get(i + 2);
            isInterval2Double = intervals[1] < MAX_TIME_DIFFERENCE_FOR_DOUBLE_CLICK;

            boolean isInterval3Double;
            intervals[2] = clicks.get(i + 5) - clicks.get(i + 4);
            isInterval3Double = intervals[2] < MAX_TIME_DIFFERENCE_FOR_DOUBLE_CLICK;

            boolean isInterval4Double;
            intervals[3] = clicks.get(i + 7) - clicks.get(i + 6);
            isInterval4Double = intervals[3] < MAX_TIME_DIFFERENCE_FOR_DOUBLE_CLICK;

            boolean isInterval5Double;
            intervals[4] = clicks.get(i + 9) - clicks.get(i + 8);
            isInterval5Double = intervals[4] < MAX_TIME_DIFFERENCE_FOR_DOUBLE_CLICK;

            boolean isPairOfDoubleClicks = isInterval1Double && isInterval2Double && isInterval3Double
                && isInterval4Double && isInterval5Double;

            if (isPairOfDoubleClicks) {
                double variationFactor = variationCoefficient(intervals);
                // Example: five pairs whose inner gaps are all 100 give factor 0, at or below
                // 0.33, so false.
                if (variationFactor <= MINIMUM_VARIATION_FACTOR_FOR_DOUBLE) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Returns NaN for fewer than two values and divides the squared deviations by n - 1. If every
     * interval is 0, the mean is 0 and the result is NaN; NaN compared with <= is false, so
     * callers do not flag that window.
     */
    private double variationCoefficient(double[] x) {
        int n = x.length;
        if (n < 2) {
            return Double.NaN;
        }
        double avg = 0;
        double variance = 0;

        for (int i = 0; i < n; i++) {
            avg += x[i];
        }

        avg = avg / n;

        for (int i = 0; i < n; i++) {
            variance += (x[i] - avg) * (x[i] - avg);
        }

        variance = variance / (n - 1);

        return Math.sqrt(variance) / avg;
    }

    /**
     * Up to 25 clicks pass; a count of 26 makes this false.
     */
    public boolean firstCondition(int clicksSize) {
        return clicksSize <= MAX_ALLOWED_NUMBER_OF_CLICKS;
    }

}
