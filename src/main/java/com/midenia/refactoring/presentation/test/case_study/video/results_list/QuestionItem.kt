/*
 * A question row whose view type 1 picks the adapter's question layout.
 */
package com.midenia.refactoring.presentation.test.case_study.video.results_list

data class QuestionItem(
    val text: String,
    val isCorrect: Boolean,
    val isFlagged: Boolean,
    val index : Int
) : Item() {
    override val viewType: Int = 1
}
