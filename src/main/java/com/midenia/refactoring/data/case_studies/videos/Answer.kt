/*
 * Holds one answer's text and its correctness flag, read from JSON by Gson.
 */
package com.midenia.refactoring.data.case_studies.videos

import com.google.gson.annotations.SerializedName

data class Answer(
    @SerializedName("text") val text: String,
    @SerializedName("isCorrect") val isCorrect: Boolean,
)
