/*
 * One Gson-parsed answer option: its text and whether it is correct.
 */
package com.midenia.refactoring.data.case_studies

import com.google.gson.annotations.SerializedName

data class Answer(
        @SerializedName("text")
        val text: String,
        @SerializedName("isCorrect")
        val isCorrect: Boolean
)
