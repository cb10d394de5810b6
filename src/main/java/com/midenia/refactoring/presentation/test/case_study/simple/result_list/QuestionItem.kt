/*
 * Result-list row for one question; viewType 1 marks question rows.
 */
package com.midenia.refactoring.presentation.test.case_study.simple.result_list

data class QuestionItem(
		val text: String,
		val isCorrect: Boolean,
		val isFlagged: Boolean,
		val index: Int
) : Item() {
	override val viewType: Int = 1
}
