package com.midenia.refactoring.data.case_studies

import com.google.gson.annotations.SerializedName

/**
 * One case study: its title in the list, the scenario text shown beside each question, and its
 * questions.
 */
data class CaseStudy(
        @SerializedName("id")
        val id: Int,
        @SerializedName("title")
        val title: String,
        @SerializedName("text")
        val text: String,
        @SerializedName("questions")
        val questions: List<CaseStudyQuestion>
)
