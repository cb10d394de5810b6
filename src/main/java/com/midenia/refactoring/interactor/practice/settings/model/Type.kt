/*
 * Names four values matching the four sets held by QuestionsByTypesModel.
 */
package com.midenia.refactoring.interactor.practice.settings.model

enum class Type {
    All,
    Wrong,
    New,
    NewWrong;
}
