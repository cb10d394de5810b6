package com.midenia.refactoring.data.case_studies.videos

import com.google.gson.annotations.SerializedName

/**
 * A question of a video case study. identifier is unique and keys the statistics; hint is the
 * explanation.
 */
data class VideosCaseStudyQuestion(
    @SerializedName("id") val id: Int,
    @SerializedName("caseStudyId") val caseStudyId: Int,
    @SerializedName("text") val text: String,
    @SerializedName("numberOfCorrectAnswers") val numberOfCorrectAnswers: Int,
    @SerializedName("hint") val hint: String,
    @SerializedName("answers") val answers: List<Answer>,
    @SerializedName("identifier") val identifier: String,
)
