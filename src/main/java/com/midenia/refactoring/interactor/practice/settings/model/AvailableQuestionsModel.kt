package com.midenia.refactoring.interactor.practice.settings.model

/**
 * Number of questions of each type in the chosen topics.
 */
data class AvailableQuestionsModel(
    val all: Int,
    val wrong: Int,
    val new: Int,
    val wrongNew: Int
)
