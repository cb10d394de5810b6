/*
 * A clip entry with lock and selection state, usable wherever a ClipItem is expected.
 */
package com.midenia.refactoring.data.hpt.video.model

data class VideoItem(
   val name: String,
   val isLocked: Boolean,
   val isSelected: Boolean
) : ClipItem()
