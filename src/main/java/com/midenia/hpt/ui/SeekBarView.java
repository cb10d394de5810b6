/*
 * Draws a result timeline for a clip. Red ticks in the top quarter mark each user click, with a
 * shaded bar below. Five coloured bands span each hazard's window from its lower to its upper
 * bound, and a black cursor shows the current time. That time is the libVLC player's last reported
 * time plus the milliseconds since it last changed, and the view redraws by invalidating each
 * frame. Nothing is drawn until both the player and the video are set. Clicks are read from the
 * result, so setResult must have been called by then.
 */
package com.midenia.hpt.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.midenia.hpt.model.ClipResult;
import com.midenia.refactoring.data.hpt.video.model.Hazard;
import com.midenia.refactoring.data.hpt.video.model.VideoInfo;

import org.videolan.libvlc.MediaPlayer;

public class SeekBarView extends View {
    private Paint mPaint;
    private Paint mCursorPaint;
    private Paint mClicksPaint;

    /**
     * Vertical colour stops for the bar background, running from the top of the lower three
     * quarters to the bottom.
     */
    private static final int[] mBackgroundColor = new int[] {
            -1, -1118482, -2236963, -1118482, -1
    };
    /**
     * One five-stop vertical gradient per band. Bands are drawn left to right across a hazard
     * window in this order.
     */
    private static final int[][] mColors = new int[][] {
            new int[] {-11423151, -13595088, -14516958, -13595088, -11423151},
            new int[] {-10694308, -12798404, -15035366, -12798404, -10694308},
            new int[] {-12129978, -14430173, -16141815, -14430173, -12129978},
            new int[] {-8392577, -11610290, -13646801, -11610290, -8392577},
            new int[] {-6488164, -10556322, -12987079, -10556322, -6488164}
    };
    /**
     * Static, so all SeekBarView instances share the gradients built by the most recent init call.
     */
    private static LinearGradient mBackgroundGradient;
    private static final LinearGradient[] mGradients = new LinearGradient[5];
    private ClipResult mResult;
    private VideoInfo mVideo;

    private int videoPosition;
    private MediaPlayer player;
    private long lastPositionTime;
    private long delta;

    public SeekBarView(Context context) {
        super(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCursorPaint = new Paint();
        mClicksPaint = new Paint();
        // Built here with the current height, which is 0 before layout. onSizeChanged rebuilds the
        // gradients with the real height.
        init();
    }

    public SeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCursorPaint = new Paint();
        mClicksPaint = new Paint();
        init();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (player != null && mVideo != null) {
            if (player.isPlaying()) {
                boolean changed = updateTimePosition();
                long currentTime = System.currentTimeMillis();
                if (changed) {
                    lastPositionTime = currentTime;
                }
                delta = currentTime - lastPositionTime;
            }
            long videoTime = videoPosition + delta;
            float width = getWidth();
            float height = getHeight();
            // Pixels per time unit: a 1000-pixel bar for a 20000 ms clip gives 0.05, so a click at
            // 6000 ms sits at x 300.
            float scale = width / mVideo.getDuration();
            mClicksPaint.setColor(0xffff0000);
            mClicksPaint.setStrokeWidth(2);

            float topMargin = height * 0.25f;

            for (int i = 0; i < mResult.getClicks().size(); ++i) {
                float x = scale * (mResult.getClicks().get(i));
                canvas.drawLine(x, 0, x, topMargin, mClicksPaint);
            }

            mPaint.setShader(mBackgroundGradient);
            canvas.drawRect(0, topMargin, width, height, mPaint);

            for (Hazard hazard : mVideo.getHazards()) {
                float left = (float) Hazard.Companion.lowerBound(hazard) * scale;
                float right = (float) Hazard.Companion.upperBound(hazard) * scale;
                // The hazard window is split into one equal band per gradient; a window from 300
                // to 400 pixels gives five 20-pixel bands.
                float markWidth = (right - left) / mColors.length;
                for (int i = 0; i < mColors.length; ++i) {
                    mPaint.setShader(mGradients[i]);
                    canvas.drawRect(left + markWidth * i, topMargin, left + markWidth * (i + 1),
                            height, mPaint);
                }
            }
            mCursorPaint.setColor(0xff000000);
            mCursorPaint.setStrokeWidth(2);
            // Uses the same scale as the ticks, but with the extrapolated time so the cursor moves
            // between player updates.
            float cursorPosition = videoTime / (float) mVideo.getDuration() * getWidth();
            canvas.drawLine(cursorPosition, topMargin, cursorPosition, height, mCursorPaint);
        }
        invalidate();
    }

    public void setTimePosition(int position) {
        videoPosition = position;
        lastPositionTime = System.currentTimeMillis();
        delta = 0;
    }

    /**
     * Resets the extrapolation clock but not videoPosition. That value stays until setTimePosition
     * is called or the player reports a new time.
     */
    public void setVideo(VideoInfo videoInfo) {
        mVideo = videoInfo;
        lastPositionTime = System.currentTimeMillis();
        delta = 0;
    }

    public void setResult(ClipResult result) {
        mResult = result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        init();
    }

    private void init() {
        mBackgroundGradient = new LinearGradient(0, getHeight() * 0.25f,
                0, getHeight(), mBackgroundColor, null, Shader.TileMode.CLAMP);
        for (int i = 0; i < mColors.length; ++i) {
            mGradients[i] = new LinearGradient(0, getHeight() * 0.25f,
                    0, getHeight(), mColors[i], null, Shader.TileMode.CLAMP);
        }
    }

    /**
     * Returns true only when the player's time differs from the stored one, which restarts the
     * extrapolation clock.
     */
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
}
