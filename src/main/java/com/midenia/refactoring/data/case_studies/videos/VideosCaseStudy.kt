package com.midenia.refactoring.data.case_studies.videos

import com.google.gson.annotations.SerializedName

/**
 * One video case study: its name in the list, the base name of its video in the assets (played as
 * video + ".mp4") and its questions.
 */
data class VideosCaseStudy(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("video") val video: String,
    @SerializedName("questionVideos") val questionVideos: List<VideosCaseStudyQuestion>,
)
