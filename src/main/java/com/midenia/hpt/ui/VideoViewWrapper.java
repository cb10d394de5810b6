package com.midenia.hpt.ui;

/**
 * What ResultCircleView needs of the screen that plays the clip: the playback position in ms,
 * whether it plays, and the size of the video's container.
 */
public interface VideoViewWrapper {
    int getCurrentPosition();

    int getContainerHeight();

    int getContainerWidth();

    boolean isPlaying();
}
