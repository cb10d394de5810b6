package com.midenia.refactoring.data.questions.provider.model

import com.google.gson.annotations.SerializedName

/**
 * A topic of questions.json; name_nl is its Dutch name.
 */
data class Topic(
    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("name_nl")
    val name_nl: String?,

    @SerializedName("picture")
    val picture: String
)
