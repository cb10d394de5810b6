package com.midenia.hpt.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.midenia.refactoring.data.hpt.video.model.Hazard;
import com.midenia.refactoring.data.hpt.video.model.VideoInfo;

import org.videolan.libvlc.MediaPlayer;

/**
 * Frame over the clip review that blinks while the player's time lies inside a hazard window,
 * the time in which a click scores. Like SeekBarView it polls the player on every frame.
 */
public class BlinkView extends View {
    private static final long BLINK_PERIOD_MS = 500;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MediaPlayer player;
    private VideoInfo mVideo;
    private boolean insideHazard;

    public BlinkView(Context context) {
        super(context);
        init();
    }

    public BlinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xffff0000);
        mPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    public void setMediaPlayer(MediaPlayer player) {
        this.player = player;
    }

    public void setVideo(VideoInfo videoInfo) {
        mVideo = videoInfo;
        updateClipStatus();
    }

    /**
     * Takes the player's current time again, e.g. after the review overlay was closed.
     */
    public void updateClipStatus() {
        insideHazard = player != null && mVideo != null && isInsideHazard(player.getTime());
        invalidate();
    }

    private boolean isInsideHazard(long time) {
        for (Hazard hazard : mVideo.getHazards()) {
            if (time >= Hazard.Companion.lowerBound(hazard) && time <= Hazard.Companion.upperBound(hazard)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (player != null && mVideo != null) {
            if (player.isPlaying()) {
                insideHazard = isInsideHazard(player.getTime());
            }
            // On for the first half of each period, off for the second.
            if (insideHazard && System.currentTimeMillis() % BLINK_PERIOD_MS < BLINK_PERIOD_MS / 2) {
                float inset = mPaint.getStrokeWidth() / 2;
                canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, mPaint);
            }
        }
        invalidate();
    }
}
