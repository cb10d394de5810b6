package com.midenia.refactoring.data.case_studies.videos

import com.google.gson.annotations.SerializedName

/**
 * Root of the video case studies asset; each item's id is its index.
 */
data class VideoCaseStudies(
    @SerializedName("items") val items: List<VideosCaseStudy>,
)
