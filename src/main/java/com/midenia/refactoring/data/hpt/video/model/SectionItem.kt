package com.midenia.refactoring.data.hpt.video.model

/**
 * A section as the videos screen shows it: its title and its clips with lock and selection.
 */
data class SectionItem(
   val name: String,
   val clips: List<ClipItem>
)
