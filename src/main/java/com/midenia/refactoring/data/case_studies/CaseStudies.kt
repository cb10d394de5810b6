package com.midenia.refactoring.data.case_studies

import com.google.gson.annotations.SerializedName

/**
 * Root of the case studies asset. The scenario of a question is looked up as items[caseStudyId],
 * so each item's id is its index.
 */
data class CaseStudies(
        @SerializedName("items")
        val items: List<CaseStudy>
)
