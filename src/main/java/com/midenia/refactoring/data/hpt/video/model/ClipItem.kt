package com.midenia.refactoring.data.hpt.video.model

/**
 * An entry of a video section: a clip (VideoItem) or the upgrade advertisement.
 */
sealed class ClipItem
