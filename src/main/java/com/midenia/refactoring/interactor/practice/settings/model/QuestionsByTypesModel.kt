/*
 * Holds four string sets named all, wrong, new and newWrong.
 */
package com.midenia.refactoring.interactor.practice.settings.model

data class QuestionsByTypesModel(
    val all: Set<String>,
    val wrong: Set<String>,
    val new: Set<String>,
    val newWrong: Set<String>
) {
    companion object {
        /**
         * Builds the model from toSet copies, so later changes to a mutable set the caller passed
         * in do not reach it.
         */
        fun from(
            all: Set<String>,
            wrong: Set<String>,
            new: Set<String>,
            newWrong: Set<String>,
        ) = QuestionsByTypesModel(
            all = all.toSet(),
            wrong = wrong.toSet(),
            new = new.toSet(),
            newWrong = newWrong.toSet()
        )
    }
}
