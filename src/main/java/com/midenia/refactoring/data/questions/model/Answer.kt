/*
 * One answer option: text, picture reference and whether it is correct.
 */
package com.midenia.refactoring.data.questions.model

data class Answer(val text: String, val picture: String, val isCorrect: Boolean)
