package com.midenia.refactoring.data.practical_videos

/**
 * A titled group of practical videos. The providers build it from sectionName and videos; the
 * list screen reads them as name and clips.
 */
class PracticalSection(sectionName: String, videos: List<PracticalVideoInfo>) {
    val name = sectionName
    val clips = videos
}
