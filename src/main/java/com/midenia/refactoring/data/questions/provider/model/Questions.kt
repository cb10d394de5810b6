/*
 * Gson model pairing the question list with its topic list, under the JSON keys "questions" and
 * "topics".
 */
package com.midenia.refactoring.data.questions.provider.model

import com.midenia.theorytest.model.Question
import com.google.gson.annotations.SerializedName

data class Questions(
    @SerializedName("questions")
    val questions: List<Question>,

    @SerializedName("topics")
    val topics: List<Topic>
)
