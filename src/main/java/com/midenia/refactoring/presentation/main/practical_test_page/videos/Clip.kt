/*
 * Row model for one video clip in the practical videos list, drawn with view type 2.
 */
package com.midenia.refactoring.presentation.main.practical_test_page.videos

import com.midenia.refactoring.data.practical_videos.PracticalVideoInfo

data class Clip(
    val data: PracticalVideoInfo,
    val number: Int,
    val image: String,
    val isLocked: Boolean
) : Item() {
    override val viewType: Int = 2
}
