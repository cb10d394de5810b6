/*
 * Draws nothing. While the libVLC player plays, it redraws every frame to measure how many
 * milliseconds have passed since the player's reported time last changed. Callers read that gap
 * through getDelta to smooth between coarse position updates. startVideo resets the clock when
 * playback starts.
 */
package com.midenia.hpt.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import org.videolan.libvlc.MediaPlayer;

public class TimerVideoView extends View {
    private long lastPositionTime;
    private long delta;
    private MediaPlayer player;
    private int videoPosition;

    public TimerVideoView(Context context) {
        super(context);
    }

    public TimerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (player != null && player.isPlaying()) {
            boolean changed = updateTimePosition();
            long currentTime = System.currentTimeMillis();
            if (changed) {
                lastPositionTime = currentTime;
            }
            // Left unchanged while the player is paused, so getDelta then returns the last value
            // measured during playback.
            delta = currentTime - lastPositionTime;
        }
        invalidate();
    }

    private boolean updateTimePosition() {
        int time = (int) player.getTime();
        if (time == videoPosition) {
            return false;
        }
        videoPosition = time;
        return true;
    }

    public void setMediaPlayer(MediaPlayer player) {
        this.player = player;
    }

    public void startVideo() {
        lastPositionTime = System.currentTimeMillis();
        delta = 0;
    }

    public long getDelta() {
        return delta;
    }
}
