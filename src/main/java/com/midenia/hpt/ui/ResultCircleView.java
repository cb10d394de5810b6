/*
 * Overlays red outline circles that follow hazards on a playing video. Once per video it works out
 * where the video sits inside its container, keeping the video's ratio. On each frame it estimates
 * playback time as the wrapper's last reported position plus the milliseconds since that position
 * changed. For every coordinate segment containing that time, it draws a circle interpolated
 * between the segment's endpoints. Callers must call setVideo before setVideoSize, because
 * setVideo clears the ratio and measuring waits for a non-zero one.
 */
package com.midenia.hpt.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.midenia.refactoring.data.hpt.video.model.Coordinate;
import com.midenia.refactoring.data.hpt.video.model.Hazard;
import com.midenia.refactoring.data.hpt.video.model.VideoInfo;

import java.util.List;

public class ResultCircleView extends View {
    public static final float LINE_WIDTH_DP = 2;
    private Paint paint;

    private VideoInfo video;
    private int videoPosition;

    /**
     * Video width divided by height. A value of 0 means unknown and keeps measureParams from
     * running.
     */
    private float videoRatio;
    private float videoWidth, videoHeight;
    private float xPadding, yPadding;
    /**
     * Set once the video rectangle has been computed. Only setVideo clears it.
     */
    private boolean measured;

    private VideoViewWrapper videoViewWrapper;

    private long lastPositionTime;
    private long delta;

    public ResultCircleView(Context context) {
        super(context);
        init(context);
    }

    public ResultCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Converts 2 dp to pixels by rounding: at density 1.5 this gives 3.5, which truncates to
        // 3.
        int lineWidth = (int) (LINE_WIDTH_DP * scale + 0.5f);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        measureParams();
        if (videoViewWrapper != null) {

            // The reported position changes only in steps, so the wall-clock time since the last
            // change is added to keep circles moving. While the video is paused, delta keeps its
            // last value.
            if (videoViewWrapper.isPlaying()) {
                boolean changed = updateTimePosition();
                long currentTime = System.currentTimeMillis();
                if (changed) {
                    lastPositionTime = currentTime;
                }
                delta = currentTime - lastPositionTime;
            }

            if (video != null) {
                long videoTime = videoPosition + (int) delta;
                for (Hazard hazard: video.getHazards()) {
                    for (List<Coordinate> coordinates: hazard.getCoordinates()) {
                        // Each segment covers [start, next start), so at a shared keyframe time
                        // only the later segment draws. A list of fewer than two points draws
                        // nothing.
                        for (int i = 0; i < coordinates.size() - 1; ++i) {
                            if (videoTime >= coordinates.get(i).getTime() &&
                                    videoTime < coordinates.get(i + 1).getTime()) {
                                drawCircle(canvas, coordinates, i, videoTime);
                            }
                        }
                    }
                }
            }
        }
        // Requests another frame at once, so the overlay keeps redrawing while it is shown.
        invalidate();
    }

    /**
     * Coordinates are fractions of the video size. With keyframes at 1000 ms (x 0.2) and 2000 ms
     * (x 0.4), time 1500 gives x 0.3, drawn at xPadding plus 0.3 times videoWidth. The diameter is
     * also a fraction of video width and is halved to give the radius.
     */
    private void drawCircle(Canvas canvas, List<Coordinate> coordinates, int i, double videoTime) {
        double timeDelta = coordinates.get(i + 1).getTime() - coordinates.get(i).getTime();
        double xDelta = (coordinates.get(i + 1).getX() - coordinates.get(i).getX()) / timeDelta;
        double yDelta = (coordinates.get(i + 1).getY() - coordinates.get(i).getY()) / timeDelta;
        double diameterDelta =
                (coordinates.get(i + 1).getDiameter() - coordinates.get(i).getDiameter()) / timeDelta;
        double deltaTime = videoTime - coordinates.get(i).getTime();
        canvas.drawCircle(
                xPadding + (float) (coordinates.get(i).getX() + xDelta * deltaTime) *
                        videoWidth,
                yPadding + (float) (coordinates.get(i).getY() + yDelta * deltaTime) *
                        videoHeight,
                videoWidth / 2 *
                        (float) (coordinates.get(i).getDiameter() + diameterDelta * deltaTime),
                paint);
    }

    public void setVideo(VideoInfo video) {
        videoRatio = 0;
        videoPosition = 0;
        lastPositionTime = System.currentTimeMillis();
        delta = 0;
        measured = false;

        this.video = video;
    }

    public void setVideoPosition(int position) {
        videoPosition = position;
        lastPositionTime = System.currentTimeMillis();
        delta = 0;
    }

    public void setVideoSize(int width, int height) {
        videoRatio = (float) width / height;
    }

    private void measureParams() {
        if (!measured && videoViewWrapper != null && videoRatio != 0) {
            int videoWrapperHeight = videoViewWrapper.getContainerHeight();
            float videoWrapperWidth = videoViewWrapper.getContainerWidth();

            // A 16:9 video in a 1000x800 container is relatively wider, so it takes width 1000 and
            // height 562. The spare height is split equally above and below as yPadding.
            if (videoRatio > videoWrapperWidth / videoWrapperHeight) {
                videoWidth = videoWrapperWidth;
                videoHeight = (int) (videoWidth / videoRatio);
            } else {
                videoHeight = videoWrapperHeight;
                videoWidth = (int) (videoHeight * videoRatio);
            }
            xPadding = (getWidth() - videoWidth) / 2;
            yPadding = (getHeight() - videoHeight) / 2;

            measured = true;
        }
    }

    /**
     * Returns true only when the wrapper reports a new position, which restarts the extrapolation
     * clock in onDraw.
     */
    private boolean updateTimePosition() {
        int time = videoViewWrapper.getCurrentPosition();
        if (time == videoPosition) {
            return false;
        }
        videoPosition = time;
        return true;
    }

    public void setVideoViewWrapper(VideoViewWrapper videoViewWrapper) {
        this.videoViewWrapper = videoViewWrapper;
    }
}
