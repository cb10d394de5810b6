package com.midenia.theorytest;

import android.os.CountDownTimer;

import java.util.Locale;

/**
 * Countdown that reports the time left on the thread that started it (the UI thread) and
 * remembers it, so a paused test can restart from getTimeUntilFinished().
 */
public class Timer {
    private static final long TICK_INTERVAL = 100;

    public interface Listener {
        void timeIsUp();

        void timeTick(long milliseconds);
    }

    private final CountDownTimer countDownTimer;
    private long timeUntilFinished;

    public Timer(long milliseconds, Listener listener) {
        timeUntilFinished = milliseconds;
        countDownTimer = new CountDownTimer(milliseconds, TICK_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeUntilFinished = millisUntilFinished;
                listener.timeTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                timeUntilFinished = 0;
                listener.timeIsUp();
            }
        };
    }

    public void start() {
        countDownTimer.start();
    }

    public void cancel() {
        countDownTimer.cancel();
    }

    public long getTimeUntilFinished() {
        return timeUntilFinished;
    }

    /**
     * "mm:ss", counting a started second as a whole one: 61000 ms and 60001 ms give "01:01".
     */
    public static String millsToString(long milliseconds) {
        long seconds = (milliseconds + 999) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Whole seconds left, as a countdown shows them: 2500 ms gives "3".
     */
    public static String millsToString1(long milliseconds) {
        return String.valueOf((milliseconds + 999) / 1000);
    }
}
